/*
 * Stores a check box click for one row of EditListAdapter and reports the new overall state.
 */
package www.prisario.browser.adapter;

import android.view.View;

final class EditListCheckListener implements View.OnClickListener {

    private final EditListHolder holder;
    private final int position;
    private EditListAdapter adapter;

    EditListCheckListener(EditListAdapter adapter, EditListHolder holder, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View v) {

        // A CheckBox toggles itself before calling onClick, so its current state is already the
        // new value.
        boolean checked = holder.checkBox.isChecked();
        adapter.checkedStates.set(position, checked);
        // Reports (true, true) when all are checked, (false, true) when some are, and (false,
        // false) when none are.
        if (adapter.isAllChecked()) {
            adapter.selectionListener.onCheckStateChanged(true, true);
        }
        else if (adapter.isAnyChecked()) {

            adapter.selectionListener.onCheckStateChanged(false, true);
        }
        else {

            adapter.selectionListener.onCheckStateChanged(false, false);
        }
    }
}
