/*
 * Ends edit mode without deleting anything. For the page shown in the pager, it hides the
 * checkboxes, the edit bar and the primary label. It then restores swiping, re-enables both tab
 * buttons and clears the checks in both adapters. The label handling matches
 * DeleteSelectedClickListener, but there is no dialog and no page reload.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import www.prisario.browser.adapter.CheckableListAdapter;

final class EditModeDoneClickListener implements View.OnClickListener {
    private final CheckableListAdapter adapter;
    private final TextView primaryLabel;
    private final CheckableListAdapter secondAdapter;
    private final TextView secondaryLabel;

    EditModeDoneClickListener(MainActivity activity, CheckableListAdapter historyAdapter, TextView primaryLabel, TextView secondaryLabel, CheckableListAdapter bookmarkAdapter) {
        this.adapter = historyAdapter;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.secondAdapter = bookmarkAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Page 0 uses the history adapter held in adapter; other pages use the bookmark adapter
        // held in secondAdapter.
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            this.adapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(View.GONE);
            this.primaryLabel.setVisibility(View.GONE);
            // Only the history page shows the secondary label again after edit mode.
            this.secondaryLabel.setVisibility(View.VISIBLE);
            this.adapter.notifyDataSetChanged();
        } else {
            this.secondAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(View.GONE);
            this.primaryLabel.setVisibility(View.GONE);
            this.secondaryLabel.setVisibility(View.GONE);
            this.secondAdapter.notifyDataSetChanged();
        }
        MainActivity.dataPager.setSwipeEnabled(true);
        MainActivity.leftTabLayout.setEnabled(true);
        MainActivity.rightTabLayout.setEnabled(true);
        MainActivity.editMode = false;
        // Both adapters are cleared, so checks do not survive a switch to the other page.
        this.secondAdapter.clearChecked();
        this.adapter.clearChecked();
    }
}
