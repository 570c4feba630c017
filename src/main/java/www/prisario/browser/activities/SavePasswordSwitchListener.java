/*
 * Passes each new state of the save-password switch straight to BrowserHelper.setPassWordEnabled;
 * the settings activity given to the constructor is not kept.
 */
package www.prisario.browser.activities;

import android.widget.CompoundButton;

import www.prisario.browser.utils.BrowserHelper;

final class SavePasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    SavePasswordSwitchListener(BaseSettingsActivity baseSettingsActivity) {
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BrowserHelper.setPassWordEnabled(isChecked);
    }
}
