/*
 * Binds one row's checkbox to the adapter. Each toggle stores the new state at the row's fixed
 * position, then reports through the adapter's callback: (true, true) when every row is checked,
 * (false, true) when only some are, and (false, false) when none are.
 */
package www.prisario.browser.View.draglistview;

import android.util.Log;
import android.widget.CompoundButton;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    private DragListAdapter adapter;
    private final int position;

    ItemCheckListener(DragListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("checkbox", isChecked + "");
        adapter.checkStates.set(position, isChecked);
        if (adapter.allChecked()) {
            adapter.selectionCallback.onCheckStateChanged(true, true);
        } else {
            if (adapter.anyChecked()) {
                adapter.selectionCallback.onCheckStateChanged(false, true);
            } else {
                adapter.selectionCallback.onCheckStateChanged(false, false);
            }
        }
    }
}
