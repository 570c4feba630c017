/*
 * Forwards each change of this switch to BrowserHelper.setJavaEnabled, so the setting follows the
 * switch as soon as it flips.
 */
package www.prisario.browser.activities;

import android.widget.CompoundButton;

import www.prisario.browser.utils.BrowserHelper;

final class JavaSwitchListener implements CompoundButton.OnCheckedChangeListener {

	JavaSwitchListener(BaseSettingsActivity baseActivity) {
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked) {
		BrowserHelper.setJavaEnabled(isChecked);
	}
}
