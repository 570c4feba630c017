package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;

/**
 * Delete button in edit mode: asks for confirmation, then leaves edit mode.
 */
final class DeleteSelectedClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final List bookmarkItems;
    private final CheckableListAdapter bookmarkAdapter;
    private final String[][] historyUrls;
    private final List historyItems;
    private final CheckableListAdapter historyAdapter;
    private final TextView primaryLabel;
    private final TextView secondaryLabel;

    DeleteSelectedClickListener(MainActivity activity2, CheckableListAdapter checkableListAdapter, CheckableListAdapter checkableListAdapter2, TextView textView, TextView textView2, List list, String[][] strArr, List list2) {
        this.activity = activity2;
        this.historyAdapter = checkableListAdapter;
        this.bookmarkAdapter = checkableListAdapter2;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
        this.historyItems = list;
        this.historyUrls = strArr;
        this.bookmarkItems = list2;
    }

    @Override
    public final void onClick(View view) {
        // Both selections are read before the page check; only the visible page's is used.
        List<Integer> checkedPositions = this.historyAdapter.getCheckedPositions();
        List<Integer> checkedPositions2 = this.bookmarkAdapter.getCheckedPositions();
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            // Nothing selected: returns while still in edit mode.
            if (checkedPositions.size() == 0) {
                return;
            }
            this.activity.deleteConfirmDialog = new DeleteConfirmDialog(MainActivity.context, this.activity.getResources().getString(R.string.delete_select_history), new DeleteHistoryConfirmListener(this, checkedPositions, this.historyItems, this.historyUrls, this.historyAdapter));
            this.activity.deleteConfirmDialog.show();
        } else {
            if (checkedPositions2.size() == 0) {
                return;
            }
            this.activity.deleteConfirmDialog = new DeleteConfirmDialog(MainActivity.context, this.activity.getResources().getString(R.string.delete_select_bookmark), new DeleteBookmarksConfirmListener(this, checkedPositions2, this.bookmarkItems, this.bookmarkAdapter));
            this.activity.deleteConfirmDialog.show();
        }
        // Runs right after the dialog is shown, so edit mode ends and the checkboxes hide before
        // the user confirms.
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            this.historyAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(8);
            this.primaryLabel.setVisibility(8);
            this.secondaryLabel.setVisibility(0);
            this.historyAdapter.notifyDataSetChanged();
        } else {
            this.bookmarkAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(8);
            this.primaryLabel.setVisibility(8);
            this.secondaryLabel.setVisibility(8);
            this.bookmarkAdapter.notifyDataSetChanged();
        }
        MainActivity.dataPager.setSwipeEnabled(true);
        MainActivity.leftTabLayout.setEnabled(true);
        MainActivity.rightTabLayout.setEnabled(true);
        MainActivity.editMode = false;
        MainActivity.currentWebView.reload();
        // Clearing the checked state does not empty the lists already handed to the dialog
        // listener.
        this.bookmarkAdapter.clearChecked();
        this.historyAdapter.clearChecked();
    }
}
