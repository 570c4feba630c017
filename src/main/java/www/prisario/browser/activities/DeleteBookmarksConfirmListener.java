/*
 * Carries out a confirmed bookmark deletion for DeleteSelectedClickListener. It removes each
 * checked row and its saved bookmark. When no bookmarks remain, it swaps page 0 of the pager to
 * its empty-state background and leaves edit mode. It then refreshes the list and closes the
 * confirmation dialog.
 */
package www.prisario.browser.activities;

import android.view.View;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.CheckableListAdapter;
import www.prisario.browser.utils.BrowserHelper;

final class DeleteBookmarksConfirmListener implements View.OnClickListener {
    private DeleteSelectedClickListener parent;
    /**
     * Checked row indexes, as reported by the bookmark adapter when the delete button was pressed.
     */
    private final List selectedPositions;
    private final List bookmarkItems;
    private final CheckableListAdapter bookmarkAdapter;

    DeleteBookmarksConfirmListener(DeleteSelectedClickListener parent, List selectedPositions, List bookmarkItems, CheckableListAdapter bookmarkAdapter) {
        this.parent = parent;
        this.selectedPositions = selectedPositions;
        this.bookmarkItems = bookmarkItems;
        this.bookmarkAdapter = bookmarkAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Subtracting i makes up for the rows already removed, so the positions must be in
        // ascending order. For example, with positions [1, 3], row 1 is removed first, and the old
        // row 3 is then at index 2.
        for (int i = 0; i < this.selectedPositions.size(); i++) {
            this.bookmarkItems.remove(((Integer) this.selectedPositions.get(i)).intValue() - i);
            // The same shifted index is used on MainActivity.bookmarkUrls to find the URL passed
            // to removeBookmark.
            MainActivity.removeBookmark(MainActivity.bookmarkUrls[((Integer) this.selectedPositions.get(i)).intValue() - i]);
        }
        // Edit mode is left here only when the list is now empty. Otherwise the edit bar and the
        // disabled swipe and tabs stay as they are.
        if (this.bookmarkItems.size() == 0) {
            MainActivity.editBar.setVisibility(View.GONE);
            if (BrowserHelper.isNightMode()) {
                MainActivity.dataPager.getChildAt(0).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_bookmarks_night));
            } else {
                MainActivity.dataPager.getChildAt(0).setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R.drawable.no_data_bookmarks));
            }
            MainActivity.dataPager.setSwipeEnabled(true);
            MainActivity.leftTabLayout.setEnabled(true);
            MainActivity.rightTabLayout.setEnabled(true);
            MainActivity.editMode = false;
        }
        this.bookmarkAdapter.notifyDataSetChanged();
        // The dialog is read from the activity through parent, where DeleteSelectedClickListener
        // stored it before showing it.
        this.parent.activity.deleteConfirmDialog.dismiss();
    }
}
