/*
 * Saves the switch state as BrowserHelper's cache setting, which MainActivity.onDestroy reads to
 * clear the tabs' cache when the screen is finishing.
 */
package www.prisario.browser.activities;

import android.widget.CompoundButton;

import www.prisario.browser.utils.BrowserHelper;

final class CacheSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  CacheSwitchListener(BaseSettingsActivity activity) {}
  
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    BrowserHelper.setCacheEnabled(isChecked);
  }
}
