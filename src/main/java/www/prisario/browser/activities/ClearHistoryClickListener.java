/*
 * Handles the clear-history button. It acts only when the history list has entries and the pager
 * shows page 0, and then builds a confirmation dialog whose confirm button runs
 * ClearHistoryConfirmListener with the same list and adapters.
 */
package www.prisario.browser.activities;

import android.view.View;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;

import java.util.List;

final class ClearHistoryClickListener implements View.OnClickListener {
    /**
     * Package-private so ClearHistoryConfirmListener can reach the activity, and its
     * deleteConfirmDialog, through this listener.
     */
    final MainActivity activity;
    private final List historyList;
    private final CheckableListAdapter historyAdapter;
    private final CheckableListAdapter bookmarkAdapter;

    ClearHistoryClickListener(MainActivity mainActivity, List historyList, CheckableListAdapter historyAdapter, CheckableListAdapter bookmarkAdapter) {
        this.activity = mainActivity;
        this.historyList = historyList;
        this.historyAdapter = historyAdapter;
        this.bookmarkAdapter = bookmarkAdapter;
    }

    public final void onClick(View view) {
        // With an empty list or any other page, the click does nothing.
        if (this.historyList.size() != 0 && MainActivity.dataPager.getCurrentPage() == 0) {
            activity.deleteConfirmDialog = new DeleteConfirmDialog(MainActivity.context, this.activity.getResources().getString(R.string.clear3), this.activity.getResources().getString(R.string.clear_history), new ClearHistoryConfirmListener(this, this.historyList, this.historyAdapter, this.bookmarkAdapter));
            this.activity.deleteConfirmDialog.show();
        }
    }
}
