/*
 * Forwards each change of the window switch to BrowserHelper.setWindowMode, so the mode follows
 * the switch as soon as it flips.
 */
package www.prisario.browser.activities;

import android.widget.CompoundButton;

import www.prisario.browser.utils.BrowserHelper;

final class WindowSwitchListener implements CompoundButton.OnCheckedChangeListener {

	WindowSwitchListener(BaseSettingsActivity baseActivity) {
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked) {
		BrowserHelper.setWindowMode(isChecked);
	}
}
