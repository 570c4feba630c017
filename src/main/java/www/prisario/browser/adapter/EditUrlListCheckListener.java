/*
 * Records a click on one EditUrlListAdapter row's check box and tells the adapter's callback
 * whether all, some or none are now checked.
 */
package www.prisario.browser.adapter;

import android.view.View;

final class EditUrlListCheckListener implements View.OnClickListener {

    private final EditUrlListHolder holder;
    private final int position;
    private EditUrlListAdapter adapter;

    EditUrlListCheckListener(EditUrlListAdapter adapter, EditUrlListHolder holder, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View v) {

        // A CheckBox toggles itself before calling onClick, so isChecked already gives the new
        // state.
        boolean checked = holder.checkBox.isChecked();
        adapter.checkedStates.set(position, checked);
        // Callback pairs: (true, true) all checked, (false, true) some, (false, false) none.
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
