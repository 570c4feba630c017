/*
 * Grid whose cells, except the first and last, can be long-pressed and dragged as a floating
 * translucent copy. The copy can be dropped to swap with another cell or dropped onto the main
 * activity's drop target. dispatchTouchEvent sees every touch. On down it records the touched
 * cell, its snapshot and its offsets, and arms a one-second long-press runnable; moving out of the
 * cell or lifting the finger first disarms it. Once that runnable sets dragging, onTouchEvent
 * handles all events itself: moves reposition the copy and drive auto-scroll, and up or cancel
 * ends the drag. Both runnables share this class's package-visible fields.
 */
package www.prisario.browser.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Field;

import www.prisario.browser.activities.MainActivity;

public class DragGridView extends GridView {
    /**
     * Touch points in grid coordinates: down is where the press began, and move is the last point
     * seen while dragging (0 when idle).
     */
    int downX, downY;
    int moveX, moveY;
    /**
     * Adapter position of the pressed cell, changed to the target cell after a swap;
     * INVALID_POSITION when the press missed every cell.
     */
    int position;
    /**
     * offsetX/Y are the finger's distance from the cell's top-left corner; rawOffsetX/Y turn grid
     * coordinates into screen coordinates for the floating copy.
     */
    int statusBarHeight, offsetY, rawOffsetY;
    int offsetX, rawOffsetX;
    int topScrollBound, bottomScrollBound;
    WindowManager windowManager;
    WindowManager.LayoutParams dragParams;
    Vibrator vibrator;
    /**
     * Set by DragStartRunnable once the long press fires; while it is true, onTouchEvent consumes
     * every event.
     */
    boolean dragging = false;

    View dragView = null;
    Bitmap dragBitmap;
    ImageView dragImage;
    Handler handler = new Handler();

    Rect hitRect;

    private long longPressDelay = 1000;

    private OnItemSwapListener itemSwapListener;
    private Runnable longPressRunnable = new DragStartRunnable(this);

    Runnable autoScrollRunnable = new AutoScrollRunnable(this);

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public DragGridView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
    }

    /**
     * context must be an Activity, or the cast throws. If both the visible frame and the fallback
     * fail, the result is 0.
     */
    private static int getStatusBarHeight(Context context) {
        Rect rectangle = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        // Frame not laid out yet: read the system status bar dimension instead
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public final void setOnItemSwapListener(OnItemSwapListener l) {
        itemSwapListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                position = pointToPosition(downX, downY);
                Log.i("changle", position + "");
                if (position == GridView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }

                // Armed before the snapshot is taken. It runs on this handler after one second
                // unless up, cancel or a move out of the cell removes it first.
                handler.postDelayed(longPressRunnable, longPressDelay);
                // The child index is the adapter position minus the first visible position; for
                // example, position 7 with 4 first visible is child 3.
                dragView = getChildAt(position - getFirstVisiblePosition());
                offsetY = downY - dragView.getTop();
                offsetX = downX - dragView.getLeft();
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                // The auto-scroll bands are the top and bottom quarters; a height of 800 gives
                // bounds of 200 and 600.
                topScrollBound = getHeight() / 4;
                bottomScrollBound = getHeight() * 3 / 4;
                // The cell is snapshotted now, while it is still visible, because
                // DragStartRunnable hides it before showing this bitmap.
                dragView.setDrawingCacheEnabled(true);
                dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
                dragBitmap.getHeight();
                dragBitmap.getWidth();
                dragView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(autoScrollRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                int newMoveX = (int) ev.getX();
                int newMoveY = (int) ev.getY();
                // The move point is compared with the pressed cell's bounds in grid coordinates;
                // having no recorded cell counts as being outside.
                boolean insideCell = dragView != null;
                if (insideCell) {
                    int childLeft = dragView.getLeft();
                    int childTop = dragView.getTop();
                    insideCell = newMoveX >= childLeft
                            && newMoveX <= childLeft + dragView.getWidth()
                            && newMoveY >= childTop
                            && newMoveY <= dragView.getHeight() + childTop;
                }

                if (!insideCell) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        // Without an active drag, events go to normal GridView handling, so scrolling and item
        // clicks keep working.
        if (dragging && dragImage != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The drop position comes from the last move point, not from the up event
                    // itself; a cancelled gesture drops nothing and only ends the drag.
                    int newPosition = ev.getAction() == MotionEvent.ACTION_UP ? pointToPosition(moveX, moveY) : position;
                    // A swap needs a valid, different target, and neither cell may be the first or
                    // last: with 10 items, only positions 1 to 8 can swap.
                    if (newPosition != position && newPosition != GridView.INVALID_POSITION) {
                        if (newPosition != 0 && newPosition != getAdapter().getCount() - 1
                                && position != 0 && position != getAdapter().getCount() - 1) {
                            if (itemSwapListener != null) {
                                itemSwapListener.onItemSwap(position, newPosition);
                            }
                            if (getChildAt(newPosition - getFirstVisiblePosition()) != null) {
                                getChildAt(newPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
                            }
                            // 原来的position处不能消失
                            if (getChildAt(position - getFirstVisiblePosition()) != null) {
                                getChildAt(position - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
                            }
                            position = newPosition;
                        }
                    }
                    // The drop target's hit rectangle is compared with the last move point;
                    // hitRect was created by DragStartRunnable.
                    MainActivity.dropTarget.getHitRect(hitRect);
                    if (ev.getAction() == MotionEvent.ACTION_UP && hitRect.contains(moveX, moveY)) {
                        MainActivity.onItemDropped(position);
                    }
                    // Cleanup runs for both up and cancel: the grid cell reappears, the floating
                    // copy is removed from the window manager, and dragging ends.
                    MainActivity.setDragging(false);
                    View itemView = getChildAt(position - getFirstVisiblePosition());
                    if (itemView != null) {
                        itemView.setVisibility(View.VISIBLE);
                    }
                    moveX = 0;
                    moveY = 0;
                    if (dragImage != null) {
                        windowManager.removeView(dragImage);
                        dragImage = null;
                    }
                    dragging = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    MainActivity.dropTarget.getHitRect(hitRect);
                    if (hitRect.contains(moveX, moveY)) {
                        MainActivity.setDropTargetHovered(true);
                    } else {
                        MainActivity.setDropTargetHovered(false);
                    }
                    onChangeView(moveX, moveY);
                    // Posted on every move in place of any pending run, so one chain scrolls; the
                    // runnable keeps re-posting itself only while the finger stays in a scroll band.
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.post(autoScrollRunnable);
                    break;
                default:
                    break;
            }
        } else {
            handled = super.onTouchEvent(ev);
        }
        return handled;
    }

    /**
     * Keeps the finger's grab point on the floating copy under the finger: offsetY 30, rawOffsetY
     * 200, status bar 50 and y 180 give 180 - 30 + 200 - 50 = 300.
     */
    private void onChangeView(int x, int y) {
        x -= offsetX;
        y -= offsetY;
        dragParams.x = x + rawOffsetX;
        dragParams.y = y + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImage, dragParams);
    }
}
