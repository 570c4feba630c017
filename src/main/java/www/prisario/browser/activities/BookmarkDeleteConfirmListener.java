/*
 * Runs when the user confirms a bookmark deletion. It removes every URL that
 * BookmarkDeleteListener gathered into the activity's shared bookmarks list and clears the
 * select-all box. It then rebuilds the list to decide whether the box stays enabled and which
 * delete icon shows. Finally it refreshes the adapter and dismisses the dialog that the parent
 * listener created, reaching the activity through that parent.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.View.draglistview.DragListAdapter;
import www.prisario.browser.utils.BrowserHelper;

final class BookmarkDeleteConfirmListener
  implements View.OnClickListener
{
  private BookmarkDeleteListener parent;
  private final ImageView imageView;
  private final CheckBox checkBox;
  private final DragListAdapter adapter;
  
  BookmarkDeleteConfirmListener(BookmarkDeleteListener parent, ImageView imageView, CheckBox checkBox, DragListAdapter adapter)
  {
    this.parent = parent;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The parent fills this list just before showing the dialog, so it holds only the rows that
    // were checked at that moment.
    for (String url : (List<String>)this.parent.activity.bookmarks) {
      MainActivity.removeBookmark(url);
    }
    this.imageView.setBackground(this.parent.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
    this.checkBox.setChecked(false);
    // The list is built after the removals, so a size of 0 means nothing is left to select: the
    // box is disabled and the idle icon shown.
    if (BookMarkEditActivity.buildBookmarkList().size() > 0)
    {
      this.checkBox.setEnabled(true);
      if (BrowserHelper.isNightMode()) {
        this.imageView.setBackground(this.parent.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_night));
      } else {
        this.imageView.setBackground(this.parent.activity.getResources().getDrawable(R.drawable.title_bookmark_delete));
      }
    }
    else
    {
      this.checkBox.setEnabled(false);
      if (BrowserHelper.isNightMode()) {
        this.imageView.setBackground(this.parent.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
      } else {
        this.imageView.setBackground(this.parent.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
      }
    }
    // The adapter gets a list built after the deletions, so the removed rows disappear once
    // notifyDataSetChanged redraws.
    this.adapter.setItems(BookMarkEditActivity.buildBookmarkList());
    this.adapter.notifyDataSetChanged();
    if (this.parent.activity.deleteDialog != null) {
      this.parent.activity.deleteDialog.dismiss();
    }
  }
}
