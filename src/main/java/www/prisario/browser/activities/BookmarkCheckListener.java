/*
 * Reacts to check-state changes reported by the bookmark list. The first flag is copied onto the
 * select-all check box. The second flag sets the delete icon's background, with a night or day
 * variant chosen by BrowserHelper.isNightMode() on each call.
 */
package www.prisario.browser.activities;

import android.widget.CheckBox;
import android.widget.ImageView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.callback.CheckStateCallback;
import www.prisario.browser.utils.BrowserHelper;

final class BookmarkCheckListener
  implements CheckStateCallback
{
  private BookMarkEditActivity activity;
  private final CheckBox checkBox;
  private final ImageView imageView;
  
  BookmarkCheckListener(BookMarkEditActivity activity, CheckBox checkBox, ImageView imageView)
  {
    this.activity = activity;
    this.checkBox = checkBox;
    this.imageView = imageView;
  }
  
  @Override
  public final void onCheckStateChanged(boolean isClear, boolean checkable)
  {
    this.checkBox.setChecked(isClear);
    // True selects the plain delete drawable. False selects the drawable whose name ends in
    // _enable, which is the one BookmarkDeleteConfirmListener shows once no bookmarks remain.
    if (checkable)
    {
      if (BrowserHelper.isNightMode()) {
        this.imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_night));
      } else {
        this.imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.title_bookmark_delete));
      }
    }
    else if (BrowserHelper.isNightMode())
    {
      this.imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
    }
    else
    {
      this.imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
    }
  }
}
