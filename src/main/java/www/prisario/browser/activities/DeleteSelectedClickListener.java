/*
 * Reacts to the delete button in edit mode. It collects the checked rows of the page shown in the
 * pager: page 0 is history and any other page is bookmarks. For those rows it opens a
 * DeleteConfirmDialog whose confirm listener does the actual removal. Right after the dialog is
 * shown, it leaves edit mode, reloads the current web view and clears the checks in both adapters.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;

final class DeleteSelectedClickListener implements View.OnClickListener {
    /**
     * Package-visible, because the confirm listeners reach the activity and its
     * deleteConfirmDialog through this field.
     */
    final MainActivity activity;
    private final List bookmarkItems;
    private final CheckableListAdapter bookmarkAdapter;
    /**
     * Passed on to DeleteHistoryConfirmListener, together with the history list and adapter.
     */
    private final String[][] historyUrls;
    private final List historyItems;
    private final CheckableListAdapter historyAdapter;
    private final TextView primaryLabel;
    private final TextView secondaryLabel;

    DeleteSelectedClickListener(MainActivity activity, CheckableListAdapter historyAdapter, CheckableListAdapter bookmarkAdapter, TextView primaryLabel, TextView secondaryLabel, List historyItems, String[][] historyUrls, List bookmarkItems) {
        this.activity = activity;
        this.historyAdapter = historyAdapter;
        this.bookmarkAdapter = bookmarkAdapter;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.historyItems = historyItems;
        this.historyUrls = historyUrls;
        this.bookmarkItems = bookmarkItems;
    }

    @Override
    public final void onClick(View view) {
        List<Integer> checkedHistoryPositions = this.historyAdapter.getCheckedPositions();
        List<Integer> checkedBookmarkPositions = this.bookmarkAdapter.getCheckedPositions();
        // Page 0 is the history list; any other page is treated as bookmarks.
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            if (checkedHistoryPositions.size() == 0) {
                // With nothing checked there is no dialog, and the early return also skips the
                // exit from edit mode below. The user stays in selection mode.
                return;
            }
            // The dialog is stored on the activity so the confirm listener can dismiss it later.
            this.activity.deleteConfirmDialog = new DeleteConfirmDialog(MainActivity.context, this.activity.getResources().getString(R.string.delete_select_history), new DeleteHistoryConfirmListener(this, checkedHistoryPositions, this.historyItems, this.historyUrls, this.historyAdapter));
            this.activity.deleteConfirmDialog.show();
        } else {
            if (checkedBookmarkPositions.size() == 0) {
                return;
            }
            this.activity.deleteConfirmDialog = new DeleteConfirmDialog(MainActivity.context, this.activity.getResources().getString(R.string.delete_select_bookmark), new DeleteBookmarksConfirmListener(this, checkedBookmarkPositions, this.bookmarkItems, this.bookmarkAdapter));
            this.activity.deleteConfirmDialog.show();
        }
        // This point is reached only after a dialog was shown. Edit mode ends now, before the user
        // answers the dialog.
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            this.historyAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(View.GONE);
            this.primaryLabel.setVisibility(View.GONE);
            // On the history page the secondary label is shown again; on the bookmarks page both
            // labels are hidden.
            this.secondaryLabel.setVisibility(View.VISIBLE);
            this.historyAdapter.notifyDataSetChanged();
        } else {
            this.bookmarkAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(View.GONE);
            this.primaryLabel.setVisibility(View.GONE);
            this.secondaryLabel.setVisibility(View.GONE);
            this.bookmarkAdapter.notifyDataSetChanged();
        }
        MainActivity.dataPager.setSwipeEnabled(true);
        MainActivity.leftTabLayout.setEnabled(true);
        MainActivity.rightTabLayout.setEnabled(true);
        MainActivity.editMode = false;
        MainActivity.currentWebView.reload();
        // Both adapters are cleared, whichever page was active.
        this.bookmarkAdapter.clearChecked();
        this.historyAdapter.clearChecked();
    }
}
