/*
 * Reset button handler that clears the picker's highlight by setting the selected index to -1 and
 * redrawing; it does not call BrowserHelper.setStyle.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ColorResetListener
  implements View.OnClickListener
{
  private ChangColorActivity activity;
  
  ColorResetListener(ChangColorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.colorAdapter.setSelectedIndex(-1);
    this.activity.colorAdapter.notifyDataSetChanged();
  }
}
