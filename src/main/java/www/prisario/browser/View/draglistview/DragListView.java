/*
 * A ListView whose rows can be dragged into a new order by pressing at or near a row's handle
 * image. On ACTION_DOWN, onInterceptTouchEvent records the pressed position and copies the row
 * into a bitmap shown in a separate overlay window. It also has the adapter hide the row and take
 * a pending copy of its items. onTouchEvent then calls moveDrag to move the overlay and
 * auto-scroll, reorders the pending list and animates each row crossed. On up or cancel it calls
 * endDrag, which commits the order and reports the old and new positions, then finishDrop to
 * redraw the held row. The adapter must be a DragListAdapter.
 */
package www.prisario.browser.View.draglistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import fast.internetbrowser.web.browser.R;

import www.prisario.browser.View.OnPositionChangeListener;

/**
 * 自定义ListView类，拥有拖动子项的功能
 */
public class DragListView extends ListView {

    // 在拖动时显示的位图
    private ImageView dragImageView;
    // 操作窗口的管理器
    private WindowManager windowManager;
    // 窗口布局参数
    private WindowManager.LayoutParams layoutParams;
    // 是否拖动标志
    private boolean dragActive = false;
    // 开始拖动的position，记录的是拖动项的position, 且首先为点击项的 position
    private int originPosition;
    // 当前的position,就是currentPosition, 开始的时候都一样，逐渐改变
    private int currentPosition;

    /**
     * Slot the dragged item occupies in the pending order. It starts at originPosition, moves one
     * step per row crossed, and endDrag reports it as the new position.
     */
    private int shiftPosition;
    // 按下点相对于子项顶部的y偏移
    private int touchOffsetY;
    // 点击位置与屏幕原始点的偏移量
    private int rawOffsetY;
    // 窗口的上边界
    private int upperBound;
    // 窗口的下边界
    private int lowerBound;
    // 自动滚动的速度
    private int scrollSpeed;
    // 是否自动向上滚动
    private boolean scrolling = false;
    // 拖动监听器
    private OnPositionChangeListener dragListener;
    // 拖动辅助类的实例
    private DragHelper helper;
    /**
     * Picks the animation for the next crossed row: true pushes a neighbour out of the way, false
     * slides back a row pushed earlier. It flips when the drag reverses.
     */
    private boolean shiftForward = true;
    /**
     * -1 before any row is crossed, 0 after crossing toward higher positions, 1 toward lower ones;
     * endDrag resets it to -1.
     */
    private int lastDirection = -1;
    private int targetIndex;
    /**
     * Vertical pixel distance between the first two visible rows, measured on the first press
     * only. It stays 0 when fewer than two rows are on screen, which makes every slide zero.
     */
    private int itemOffset = 0;
    private boolean initialized = false;

    // 构造函数
    public DragListView(Context context, AttributeSet attributes) {
        super(context, attributes);
        new DragMessageHandler(this);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ViewConfiguration vc = ViewConfiguration.get(context);
        vc.getScaledTouchSlop();
        helper = new DragHelper();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    // 结束拖动
    public final void endDrag() {
        // Order matters. The overlay is removed and the state reset first. Checks are cleared and
        // animation turned off before commitItems writes the pending order. Only then is the
        // listener told (originPosition, shiftPosition), and that call needs setDragListener to
        // have been called.
        dragActive = false;
        // 将拖动时显示的图移除
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
        shiftForward = true;
        lastDirection = -1;
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.clearChecks(); // 清除所有checkbox的选中状态
        adapter.setAnimationDirection(lastDirection);
        adapter.commitItems();
        dragListener.onPositionChanged(originPosition, shiftPosition);
    }

    public final void moveDrag(int y) {
        // The overlay follows the finger only while y is at least touchOffsetY, so it stops moving
        // when the grabbed row's top would pass above the list. y minus touchOffsetY plus
        // rawOffsetY is that top in screen coordinates.
        int _offset = y - this.touchOffsetY;
        if (dragImageView != null && _offset >= 0) {
            this.layoutParams.alpha = 1.0F;
            this.layoutParams.y = y - this.touchOffsetY + this.rawOffsetY;
            this.windowManager.updateViewLayout(this.dragImageView, this.layoutParams);
        }

        // Example with height 900, so bounds 300 and 600: y=100 gives speed 21, y=800 gives
        // -(201)/10 = -20, and any y between the bounds gives 0.
        if (y < this.upperBound) {
            this.scrollSpeed = (this.upperBound - y) / 10 + 1;
        } else if (y > this.lowerBound) {
            this.scrollSpeed = -(y - this.lowerBound + 1) / 10;
        } else {
            this.scrollSpeed = 0;
        }

        // 滚动listView
        @SuppressWarnings("deprecation")
        View _child = getChildAt(this.currentPosition - this.getFirstVisiblePosition());
        // Moving the current row's top by scrollSpeed through setSelectionFromTop scrolls the
        // list: a positive speed pulls earlier rows into view, a negative speed later ones.
        @SuppressWarnings("deprecation")
        int _newTop = _child.getTop() + scrollSpeed;
        this.setSelectionFromTop(this.currentPosition, _newTop);
    }

    /**
     * 设置拖动监听器
     *
     * @param dragListener 传入监听器
     */
    public final void setDragListener(OnPositionChangeListener dragListener) {
        this.dragListener = dragListener;
    }

    public final void finishDrop(int y) {
        // Clearing the hold and setting holdHidden makes getView draw every row normally after
        // notifyDataSetChanged.
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.setHoldPosition(-1);
        adapter.setHoldHidden(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ACTION_DOWN is handled here. A press on a row returns false whether or not it starts a
     * drag, and onTouchEvent acts only once dragImageView is set.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 仅在MotionEvent.ACTION_DOWN时尝试拖动
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 得到原始点的x,y坐标
            int downX = (int) event.getX();
            // downX and downY are list coordinates; the row under them sets originPosition,
            // currentPosition and shiftPosition alike.
            int downY = (int) event.getY();
            // 根据原始点坐标获取相应position和view
            this.currentPosition = this.originPosition = this.shiftPosition = this.pointToPosition(downX, downY);
            // 如果没有点到任何子项，则交由父类拦截事件处理
            if (currentPosition == AdapterView.INVALID_POSITION) {
                return super.onInterceptTouchEvent(event);
            }

            if (!initialized) {
                initialized = true;
                // 用于拖动时判断边界的准备工作
                this.upperBound = this.getHeight() / 3;
                this.lowerBound = this.getHeight() * 2 / 3;
                int[] firstLocation = new int[2];
                int[] secondLocation = new int[2];
                ViewGroup firstItem = (ViewGroup) getChildAt(0);
                ViewGroup secondItem = (ViewGroup) getChildAt(1);
                if (firstItem != null) {
                    firstItem.getLocationOnScreen(firstLocation);
                    if (secondItem != null) {
                        secondItem.getLocationOnScreen(secondLocation);
                        itemOffset = Math.abs(secondLocation[1] - firstLocation[1]);
                    }
                }
            }

            // getChildAt counts visible rows only, so position 7 with first visible position 5 is
            // child 2.
            ViewGroup item = (ViewGroup) this.getChildAt(this.currentPosition - this.getFirstVisiblePosition());
            DragListAdapter adapter = (DragListAdapter) (this.getAdapter());
            adapter.getItem(this.currentPosition - this.getFirstVisiblePosition());
            // touchOffsetY is how far below the row top the press landed; rawOffsetY converts list
            // y to screen y for the overlay.
            this.touchOffsetY = downY - item.getTop();
            this.rawOffsetY = (int) (event.getRawY() - downY);

            View dragger = item.findViewById(R.id.drag_list_item_image);
            // A drag starts only when downX lies right of the handle's left edge minus 20 pixels;
            // with the handle's left edge at 900, any x above 880 qualifies.
            if (dragger != null) {
                // 如果点击在该拖动图标上，开始拖动
                if (downX > dragger.getLeft() - 20) {
                    item.destroyDrawingCache();
                    item.setDrawingCacheEnabled(true);
                    item.setBackgroundColor(0x55555555);
                    Bitmap bmp = Bitmap.createBitmap(item.getDrawingCache(true));

                    ((DragListAdapter) getAdapter()).setHoldHidden(false);
                    adapter.setHoldPosition(this.originPosition);
                    adapter.notifyDataSetChanged();
                    this.layoutParams = new WindowManager.LayoutParams();
                    this.layoutParams.gravity = Gravity.TOP;
                    this.layoutParams.x = 0;
                    this.layoutParams.y = downY - this.touchOffsetY + this.rawOffsetY;
                    this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The overlay takes neither focus nor touches, so events keep reaching this
                    // list. It starts at the row's screen top with alpha 0.8 until the first move
                    // sets 1.0.
                    this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    this.layoutParams.windowAnimations = 0; // 窗口所用的动画
                    this.layoutParams.alpha = 0.8f;
                    this.layoutParams.format = PixelFormat.TRANSLUCENT;

                    ImageView imgView = new ImageView(this.getContext());
                    imgView.setImageBitmap(bmp);
                    windowManager.addView(imgView, this.layoutParams);
                    this.dragImageView = imgView;

                    // restoreItems gives the adapter a pending copy for moveItem to reorder during
                    // the drag.
                    this.dragActive = false;
                    ((DragListAdapter) getAdapter()).restoreItems();
                }
            }
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有正在拖动的子项时交由父类处理
        if (this.dragImageView == null || currentPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // 弹起动作结束整个拖动操作
            case MotionEvent.ACTION_CANCEL:
            // endDrag runs first, so the order is committed and the overlay removed before
            // finishDrop refreshes the list.
            case MotionEvent.ACTION_UP:
                int upY = (int) event.getY();
                endDrag();
                finishDrop(upY);
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动屏幕上的图像和列表子项，变换动态图方式移动位置
                int y = (int) event.getY();
                moveDrag(y);

                DragListAdapter adapter = (DragListAdapter) getAdapter();
                // x 0 is used, so only the finger's height selects the row.
                int fingerPosition = this.pointToPosition(0, y);
                if (fingerPosition != AdapterView.INVALID_POSITION && fingerPosition != shiftPosition) {
                    this.getFirstVisiblePosition();
                    this.currentPosition = fingerPosition;

                    int dragPos = shiftPosition;
                    int dropPos = this.currentPosition;

                    DragListAdapter dataAdapter = (DragListAdapter) getAdapter();
                    if (dragPos != dropPos) {
                        // 用户当前应该处于的position与其原始position不相等时，数据交换
                        dataAdapter.moveItem(dragPos, dropPos);
                        Log.i("dev_user", "onChange");
                    }

                    // One loop step runs per row crossed. Each step animates one row and moves
                    // shiftPosition one slot toward the finger; shiftPosition 2 and finger 5 give
                    // three steps ending at 5.
                    int delta = fingerPosition - shiftPosition;
                    int count = Math.abs(delta);

                    for (int i = 1; i <= count; i++) {

                        int shiftDistance;
                        TranslateAnimation animation;
                        if (delta > 0) {

                            // Moving down: the first crossing sets direction 0 in push mode, and a
                            // switch from moving up flips the mode. Push mode slides the row below
                            // the slot upward. In the other mode the row at the slot slides back,
                            // unless originPosition is less than fingerPosition; then the row
                            // below is used and push mode resumes.
                            if (lastDirection == -1) {
                                lastDirection = 0;
                                shiftForward = true;
                            }
                            if (lastDirection == 1) {
                                lastDirection = 0;
                                shiftForward = !shiftForward;
                            }
                            if (shiftForward) {
                                targetIndex = shiftPosition + 1;
                            } else if (originPosition < fingerPosition) {
                                targetIndex = shiftPosition + 1;
                                shiftForward = !shiftForward;
                            } else {
                                targetIndex = shiftPosition;
                            }
                            shiftDistance = -itemOffset;
                            shiftPosition++;
                        } else {

                            // Moving up mirrors this. Direction becomes 1 and the row above the
                            // slot is pushed down by itemOffset. The other mode resumes push mode
                            // once originPosition is greater than fingerPosition.
                            if (lastDirection == -1) {
                                lastDirection = 1;
                                shiftForward = true;
                            }
                            if (lastDirection == 0) {
                                lastDirection = 1;
                                shiftForward = !shiftForward;
                            }

                            if (shiftForward) {
                                targetIndex = shiftPosition - 1;
                            } else if (originPosition > fingerPosition) {
                                targetIndex = shiftPosition - 1;
                                shiftForward = !shiftForward;
                            } else {
                                targetIndex = shiftPosition;
                            }
                            shiftDistance = itemOffset;
                            shiftPosition--;
                        }

                        Log.i("dev_user", "getFirstVisiblePosition() = " + getFirstVisiblePosition());
                        Log.i("dev_user", "getLastVisiblePosition() = " + getLastVisiblePosition());

                        // Passing distance and direction lets rows that getView rebuilds during
                        // the drag keep the same offset.
                        adapter.setAnimationDistance(itemOffset);
                        adapter.onSelectionChanged(shiftForward);
                        adapter.setAnimationDirection(lastDirection);
                        @SuppressWarnings("deprecation")
                        ViewGroup target = (ViewGroup) getChildAt(targetIndex - getFirstVisiblePosition());
                        // With itemOffset 120 and the finger moving down, push mode slides the
                        // target from rest to -120 and holds it there. The other mode starts it at
                        // +120 and brings it to rest, undoing a push made while moving up.
                        if (shiftForward) {
                            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.ABSOLUTE,
                                    shiftDistance);
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            animation.setFillAfter(true);
                            animation.setDuration(200);
                            animation.setInterpolator(new AccelerateInterpolator());
                        } else {
                            animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE,
                                    -shiftDistance,
                                    Animation.RELATIVE_TO_SELF, 0.0f);
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            animation.setFillAfter(true);
                            animation.setDuration(200);
                            animation.setInterpolator(new AccelerateInterpolator());
                        }
                        target.startAnimation(animation);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
