/*
 * Delete-button handler for the bookmark edit screen. It collects the URLs of the checked rows
 * into the activity's shared bookmarks list. If any were checked, it opens a DeleteConfirmDialog
 * whose confirm action is a BookmarkDeleteConfirmListener.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.View.draglistview.DragListAdapter;

final class BookmarkDeleteListener
  implements View.OnClickListener
{
  final BookMarkEditActivity activity;
  private final DragListAdapter adapter;
  private final ImageView imageView;
  private final CheckBox checkBox;
  
  BookmarkDeleteListener(BookMarkEditActivity activity, DragListAdapter adapter, ImageView imageView, CheckBox checkBox)
  {
    this.activity = activity;
    this.adapter = adapter;
    this.imageView = imageView;
    this.checkBox = checkBox;
  }
  
  @Override
  public final void onClick(View view)
  {
    List checkList = this.adapter.getCheckStates();
    activity.bookmarks = new ArrayList();
    // Check state i is paired with MainActivity.bookmarkUrls[i], so the adapter rows must stay in
    // the same order as that array.
    for (int i = 0; i < checkList.size(); i++) {
      if (((Boolean)checkList.get(i)).booleanValue()) {
        this.activity.bookmarks.add(MainActivity.bookmarkUrls[i]);
      }
    }
    // With nothing checked, no dialog appears; the list is still replaced with an empty one.
    if (this.activity.bookmarks.size() == 0) {
      return;
    }
    this.activity.deleteDialog = new DeleteConfirmDialog(this.activity, this.activity.getResources().getString(R.string.delete_bookmark), new BookmarkDeleteConfirmListener(this, imageView, checkBox, adapter));
    this.activity.deleteDialog.show();
  }
}
