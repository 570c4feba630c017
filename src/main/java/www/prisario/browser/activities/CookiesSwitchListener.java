/*
 * Passes each change of the cookie switch straight to BrowserHelper, so the setting follows the
 * switch with no confirm step.
 */
package www.prisario.browser.activities;

import android.widget.CompoundButton;

import www.prisario.browser.utils.BrowserHelper;

final class CookiesSwitchListener implements CompoundButton.OnCheckedChangeListener {

	CookiesSwitchListener(BaseSettingsActivity baseActivity) {
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked) {
		BrowserHelper.setCookiesEnabled(isChecked);
	}

}
