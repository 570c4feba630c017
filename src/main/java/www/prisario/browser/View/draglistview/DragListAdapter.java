/*
 * Supplies rows for the drag-sortable list, each showing two strings of a String[][] item next to
 * a checkbox. There are two item lists. items is what the list shows. pendingItems is a working
 * copy that DragListView fills with restoreItems when a drag starts, reorders through moveItem and
 * writes back with commitItems when the drag ends. A Boolean check state per item is rebuilt
 * whenever items are replaced, and changes are reported through the CheckStateCallback as (all
 * checked, any checked). DragListView also sets the held position, hide flag and slide direction
 * and distance that getView uses to draw the dragged row and its neighbours.
 */
package www.prisario.browser.View.draglistview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.ArrayList;
import java.util.List;

import www.prisario.browser.callback.CheckStateCallback;
import www.prisario.browser.utils.BrowserHelper;

public final class DragListAdapter extends BaseAdapter {
    // CheckStateCallback的实例
    CheckStateCallback selectionCallback;

    // 条目的checkBox的选择状态
    List checkStates;
    // 整个列表的Context
    private Context context;
    // 列表数据
    private ArrayList items;
    // 开始拖动时的position
    private int holdPosition = -1;
    /**
     * getView applies held-row hiding, check states and slide animations only while this is true;
     * moveItem sets it again.
     */
    private boolean animating = true;
    // 开始拖动时position的子项是否隐藏的游标
    private boolean holdHidden = false;
    // 数据更改后的数据ArrayList
    private ArrayList pendingItems = new ArrayList();
    /**
     * -1 means no slide. DragListView passes its lastDirection here: 0 while the finger moves to
     * higher positions and 1 while it moves to lower ones.
     */
    private int animationDirection = -1;
    /**
     * Slide distance in pixels, set from DragListView's measured spacing between rows.
     */
    private int animationDistance;


    // 构造函数
    public DragListAdapter(Context context, ArrayList items, CheckStateCallback callback) {
        this.context = context;
        this.items = items;
        this.checkStates = new ArrayList();// 用于保存checkBox的选择状态
        this.initCheckStates();
        this.selectionCallback = callback;
    }

    /**
     * Builds a 100 ms slide that moves a row vertically by height pixels and keeps it there after
     * it ends, with an accelerating interpolator.
     */
    private static Animation createSlideAnimation(int y, int height) {
        TranslateAnimation animation = null;
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, height);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Appends one false per item, so checkStates must be empty beforehand for its indexes to line
     * up with items.
     */
    private void initCheckStates() {
        for (int i = 0; i < this.items.size(); i++) {
            this.checkStates.add(false);
        }
    }

    /**
     * Reports (false, false) once, even when the list is empty.
     */
    public final void clearChecks() {
        for (int i = 0; i < this.checkStates.size(); i++) {
            this.checkStates.set(i, false);
        }
        this.selectionCallback.onCheckStateChanged(false, false);
    }

    public final void setHoldPosition(int holdPosition) {
        this.holdPosition = holdPosition;
    }

    /**
     * Edits only pendingItems, so the shown order changes only at commitItems. Example with
     * [A,B,C,D]: moveItem(1,3) inserts B at 4 and then removes index 1, giving [A,C,D,B].
     * moveItem(3,1) inserts D at 1 and then removes the old copy, now at 4, giving [A,D,B,C].
     * Items must be String[][] to pass the cast. Check states are not moved; endDrag clears them.
     */
    public final void moveItem(int start, int end) {
        System.out.println("" + start + "--" + end);
        Object itemTemp = this.pendingItems.get(start);
        System.out.println(start + "========" + end);
        Log.d("ON", "startPostion ==== " + start);
        Log.d("ON", "endPosition ==== " + end);
        if (start < end) {
            this.pendingItems.add(end + 1, (String[][]) itemTemp);
            this.pendingItems.remove(start);
        } else {
            this.pendingItems.add(end, (String[][]) itemTemp);
            this.pendingItems.remove(start + 1);
        }
        this.animating = true;
    }

    /**
     * Does not touch pendingItems or notify the list; every row starts unchecked.
     */
    public final void setItems(ArrayList listItemObjects) {
        items = listItemObjects;
        this.checkStates = new ArrayList();// 用于保存checkBox的选择状态
        this.initCheckStates();
    }

    public final void setHoldHidden(boolean hide) {
        holdHidden = hide;
    }

    // 并非所有条目都可用
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * If every row is checked, all are unchecked; otherwise all are checked. The callback fires
     * once per row. An empty list counts as all checked, so nothing is changed or reported.
     */
    public final void toggleAll() {
        if (this.allChecked()) {
            // 遍历一遍，设置所有条目的选中状态为false
            for (int i = 0; i < this.checkStates.size(); i++) {
                this.checkStates.set(i, false);
                this.selectionCallback.onCheckStateChanged(false, false);
            }
        }
        else {
            for (int i = 0; i < this.checkStates.size(); i++) {
                this.checkStates.set(i, true);
                this.selectionCallback.onCheckStateChanged(true, true);
            }
        }
    }

    public final void setAnimationDirection(int animationDirection) {
        this.animationDirection = animationDirection;
    }

    public final void onSelectionChanged(boolean add) {

    }

    public final void setAnimationDistance(int animationDistance) {
        this.animationDistance = animationDistance;
    }

    public final boolean allChecked() {
        // 遍历所有条目是否全部勾选
        for (Object checkState : this.checkStates) {
            if (!(boolean) checkState) {
                return false;
            }
        }

        return true;
    }

    public final List getCheckStates() {
        return this.checkStates;
    }

    /**
     * Discards any earlier reordering; must run when a drag starts, before moveItem.
     */
    public final void restoreItems() {
        pendingItems.clear();
        for (Object item : items) {
            pendingItems.add(item);
        }
    }

    /**
     * Copies the pending order into items in place, so the list given to the constructor or
     * setItems is reordered. Calling it before any restoreItems empties items, since pendingItems
     * starts empty.
     */
    public final void commitItems() {
        items.clear();
        for (Object item : pendingItems) {
            items.add(item);
        }
    }

    public final boolean anyChecked() {
        // 遍历所有条目是否有条目被勾选
        for (Object checkState : this.checkStates) {
            if ((boolean) checkState) {
                return true;
            }
        }
        return false;
    }

    public final int getCount() {
        return items.size();
    }

    // 得到指定位置的内容（自定义内容）
    public final Object getItem(int position) {
        return items.get(position);
    }

    // 得到指定位置的内容id
    public final long getItemId(int position) {
        return position;
    }

    // 得到指定位置的视图
    @SuppressWarnings("unchecked")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row from the day or night layout.
        View drag_list_item;
        if (BrowserHelper.isNightMode()) {
            drag_list_item = LayoutInflater.from(context).inflate(R.layout.drag_list_item_night, null);
        } else {
            drag_list_item = LayoutInflater.from(context).inflate(R.layout.drag_list_item, null);
        }
        TextView drag_list_item_text = (TextView) drag_list_item.findViewById(R.id.drag_list_item_text);
        TextView drag_list_item_text2 = (TextView) drag_list_item.findViewById(R.id.drag_list_item_text2);
        drag_list_item.findViewById(R.id.drag_list_item_image);
        CheckBox checkBox = (CheckBox) drag_list_item.findViewById(R.id.check_del);
        BrowserHelper.setThemeCheckBox(context, checkBox);
        // Only the first inner array is read: its first string fills the upper text and its second
        // the lower text.
        String[][] item = (String[][]) (items.get(position));
        drag_list_item_text.setText(item[0][0]);
        drag_list_item_text2.setText(item[0][1]);

        if (animating) {
            Log.i("dev_user", "position == " + position);
            Log.i("dev_user", "holdPosition == " + holdPosition);

            // 如果该条目为开始拖动时的position
            if (position == holdPosition && !holdHidden) {
                // During a drag holdHidden is false, so the held row's contents are hidden and
                // only the floating image shows it; finishDrop sets holdPosition to -1 and
                // holdHidden to true to show the row again.
                drag_list_item.findViewById(R.id.drag_list_item_text).setVisibility(View.INVISIBLE);
                drag_list_item.findViewById(R.id.drag_list_item_text2).setVisibility(View.INVISIBLE);
                drag_list_item.findViewById(R.id.drag_list_item_image).setVisibility(View.INVISIBLE);
                checkBox.setVisibility(View.INVISIBLE);
                drag_list_item.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            Log.i("tester-check", checkStates.get(position) + "");
            // checkBox选择状态
            checkBox.setChecked((boolean) this.checkStates.get(position));

            // checkBox选择状态改变的监听器事件
            checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));
            // 当动画在非静止状态下
            if (this.animationDirection != -1) {
                // 如果是向上拖动的情况
                if (this.animationDirection == 1) {
                    // 对于position是在经过拖动项时上移的子项需要加一个向上偏移动画
                    if (position > this.holdPosition) {
                        // With animationDistance 120, rows after the held one start shifted up by
                        // 120 pixels; in the downward case, rows before it start shifted down by
                        // 120.
                        drag_list_item.startAnimation(createSlideAnimation(0, -this.animationDistance));
                    }
                }
                // 向下拖动的情况
                else if (this.animationDirection == 0) {
                    // 对于position是在经过拖动项时上移的子项需要加一个向下偏移动画
                    if (position < this.holdPosition) {
                        drag_list_item.startAnimation(createSlideAnimation(0, this.animationDistance));
                    }
                }
            }
        }
        return drag_list_item;
    }

    // 判断指定position是否可用（是否能点击）
    @Override
    public final boolean isEnabled(int position) {
        return true;
    }
}
