/*
 * Handles the Flash setting switch. It saves the new mode, then checks whether the
 * com.adobe.flashplayer package is installed. If the option was turned on without that package, it
 * warns and reverts both the switch and the saved mode. If the package is present but the SDK is
 * newer than Jelly Bean MR1, it only warns and leaves the option on.
 */
package www.prisario.browser.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.SdkInfo;

final class FlashSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  private BaseSettingsActivity activity;
  
  FlashSwitchListener(BaseSettingsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    // The mode is saved first, as 1 or 0, and is set back to 0 below when the package is missing.
    BrowserHelper.setFlashMode(isChecked ? 1 : 0);
    boolean flashExists;
    try
    {
      // getApplicationInfo throws NameNotFoundException for an absent package, and the catch turns
      // that into false.
      flashExists = this.activity.getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0) != null;
    }
    catch (PackageManager.NameNotFoundException nameNotFoundException)
    {
      flashExists = false;
    }
    if ((!flashExists) && (isChecked))
    {
      // Flash player is missing: warn and switch the option back off
      BrowserHelper.showMessageDialog(this.activity, this.activity.getResources().getString(R.string.set_warning), this.activity.getResources().getString(R.string.set_dialog_adobe_not_installed));
      // setChecked(false) calls this listener again with false, which saves 0 and shows no dialog.
      compoundButton.setChecked(false);
      BrowserHelper.setFlashMode(0);
      return;
    }
    if ((SdkInfo.sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR1) && (isChecked))
    {
      BrowserHelper.showMessageDialog(this.activity, this.activity.getResources().getString(R.string.set_warning), this.activity.getResources().getString(R.string.set_dialog_adobe_unsupported));
      return;
    }
  }
}
