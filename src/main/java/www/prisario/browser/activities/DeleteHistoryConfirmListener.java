package www.prisario.browser.activities;

import android.util.Log;
import android.view.View;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;
import www.prisario.browser.utils.BrowserHelper;

/**
 * Confirmed history deletion: removes the selected rows and deletes each one's URL from the
 * history database through BrowserHelper.
 */
final class DeleteHistoryConfirmListener implements View.OnClickListener {
    private DeleteSelectedClickListener parent;
    private final List selectedPositions;
    private final List historyItems;
    private final String[][] urls;
    private final CheckableListAdapter historyAdapter;

    DeleteHistoryConfirmListener(DeleteSelectedClickListener parent, List selectedPositions, List historyItems, String[][] urls, CheckableListAdapter historyAdapter) {
        this.parent = parent;
        this.selectedPositions = selectedPositions;
        this.historyItems = historyItems;
        this.urls = urls;
        this.historyAdapter = historyAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Positions are read in stored order; the shift below assumes they ascend.
        for (int i = 0; i < this.selectedPositions.size(); i++) {
            Log.i("history-ooo", "" + this.selectedPositions.get(i));
            // each earlier removal shifts the remaining items left by one
            String[][] removed = (String[][]) this.historyItems.remove(((Integer) this.selectedPositions.get(i)).intValue() - i);
            // The URL is the removed row's own; the array made when the popup opened is out of
            // step with the list after an earlier delete.
            BrowserHelper.deleteHistoryEntry(this.parent.activity, removed[0][1]);
        }
        this.historyAdapter.notifyDataSetChanged();
        // When the list is now empty, the empty-history background goes on and navigation is
        // unlocked.
        if (this.historyItems.size() == 0) {
            MainActivity.editBar.setVisibility(View.GONE);
            if (BrowserHelper.isNightMode()) {
                MainActivity.dataPager.getChildAt(1).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_history_night));
            } else {
                MainActivity.dataPager.getChildAt(1).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_history));
            }
            MainActivity.dataPager.setSwipeEnabled(true);
            MainActivity.leftTabLayout.setEnabled(true);
            MainActivity.rightTabLayout.setEnabled(true);
        }
        MainActivity.editMode = false;
        MainActivity.currentWebView.reload();
        this.parent.activity.deleteConfirmDialog.dismiss();
    }
}
