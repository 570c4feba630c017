/*
 * Runs when the user confirms clearing history. It empties the history list, refreshes the
 * adapter, leaves edit mode and shows the empty-history background, then dismisses the dialog that
 * ClearHistoryClickListener stored on the activity.
 */
package www.prisario.browser.activities;

import android.view.View;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;
import www.prisario.browser.utils.BrowserHelper;

import java.util.List;

final class ClearHistoryConfirmListener implements View.OnClickListener {
    private final List historyList;
    private ClearHistoryClickListener parent;
    private final CheckableListAdapter historyAdapter;
    private final CheckableListAdapter bookmarkAdapter;

    ClearHistoryConfirmListener(ClearHistoryClickListener parent, List historyList, CheckableListAdapter historyAdapter, CheckableListAdapter bookmarkAdapter) {
        this.parent = parent;
        this.historyList = historyList;
        this.historyAdapter = historyAdapter;
        this.bookmarkAdapter = bookmarkAdapter;
    }

    public final void onClick(View view) {
        // The list is emptied before notifyDataSetChanged, so the refresh sees the cleared list.
        historyList.clear();
        BrowserHelper.upgradeDatabase(this.parent.activity);
        historyAdapter.notifyDataSetChanged();
        MainActivity.editBar.setVisibility(View.GONE);
        // Picks the night or day empty-state drawable for the pager's second child.
        if (BrowserHelper.isNightMode()) {
            MainActivity.dataPager.getChildAt(1).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_history_night));
        } else {
            MainActivity.dataPager.getChildAt(1).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_history));
        }
        // Undoes the edit-mode locks: swiping and both tab layouts are enabled again, and the
        // editMode flag is reset.
        MainActivity.dataPager.setSwipeEnabled(true);
        MainActivity.leftTabLayout.setEnabled(true);
        MainActivity.rightTabLayout.setEnabled(true);
        MainActivity.editMode = false;
        MainActivity.currentWebView.reload();
        // Both adapters drop their checked items, so no stale selection survives.
        this.bookmarkAdapter.clearChecked();
        this.historyAdapter.clearChecked();
        this.parent.activity.deleteConfirmDialog.dismiss();
    }
}
