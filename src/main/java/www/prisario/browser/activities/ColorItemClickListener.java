/*
 * Applies a color tapped in the picker. It turns night mode off if it is on, stores the item
 * position as the theme style and repaints the title bar and the highlighted item. On KitKat or
 * later it also tints a translucent status bar with the new background.
 */
package www.prisario.browser.activities;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

final class ColorItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ChangColorActivity activity;
  
  ColorItemClickListener(ChangColorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Picking a color leaves night mode
    if (BrowserHelper.isNightMode())
    {
      BrowserHelper.setNightMode(false);
      this.activity.initViews();
    }
    // The grid position is used directly as the style index, so the order of the grid must match
    // the styles known to BrowserHelper.
    BrowserHelper.setStyle(position);
    BrowserHelper.setThemeBackground(this.activity.titleLayout);
    this.activity.colorAdapter.setSelectedIndex(position);
    this.activity.colorAdapter.notifyDataSetChanged();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      StatusBarHelper statusBarHelper = new StatusBarHelper(this.activity);
      statusBarHelper.setTranslucent(true);
      statusBarHelper.setBackground(BrowserHelper.getBackgroundDrawable(this.activity));
    }
  }
}
