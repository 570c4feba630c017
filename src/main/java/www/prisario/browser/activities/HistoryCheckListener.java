/*
 * Mirrors check-state changes from the history list onto the title bar. The select-all box and the
 * delete icon are updated with the same drawables and the same night or day choice as the bookmark
 * screen's check listener.
 */
package www.prisario.browser.activities;

import android.widget.CheckBox;
import android.widget.ImageView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.callback.CheckStateCallback;
import www.prisario.browser.utils.BrowserHelper;

final class HistoryCheckListener
  implements CheckStateCallback
{
  private CommonHistoryActivity activity;
  private final CheckBox checkBox;
  private final ImageView imageView;
  
  HistoryCheckListener(CommonHistoryActivity activity, CheckBox checkBox, ImageView imageView)
  {
    this.activity = activity;
    this.checkBox = checkBox;
    this.imageView = imageView;
  }
  
  @Override
  public final void onCheckStateChanged(boolean allChecked, boolean anyChecked)
  {
    // allChecked sets the select-all box; anyChecked picks the active or the disabled icon in the
    // night or day variant.
    this.checkBox.setChecked(allChecked);
    // Night mode is read on every call, so the icon follows a mode switch at the next check
    // change.
    if (anyChecked)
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
