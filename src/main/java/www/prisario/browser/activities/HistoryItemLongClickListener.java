/*
 * Starts edit mode when a list row is long-pressed. It locks pager swiping and the left tab and
 * shows checkboxes through the adapter. It also shows the edit bar and primary label, hides the
 * secondary label and sets MainActivity.editMode.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import www.prisario.browser.adapter.CheckableListAdapter;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final CheckableListAdapter adapter;
    private final TextView primaryLabel;
    private final TextView secondaryLabel;

    HistoryItemLongClickListener(MainActivity activity, CheckableListAdapter adapter, TextView primaryLabel, TextView secondaryLabel) {
        this.adapter = adapter;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainActivity.dataPager.setSwipeEnabled(false);
        // Only the left tab is disabled here. The exit paths re-enable both tabs.
        MainActivity.leftTabLayout.setEnabled(false);
        this.adapter.setShowRadio(true);
        MainActivity.editBar.setVisibility(View.VISIBLE);
        this.primaryLabel.setVisibility(View.VISIBLE);
        this.secondaryLabel.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        MainActivity.editMode = true;
        // Returning false leaves the long press unconsumed, so the list can still handle the event
        // as a normal item click.
        return false;
    }
}
