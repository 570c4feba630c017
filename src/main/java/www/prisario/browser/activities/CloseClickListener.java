/*
 * Finishes the settings activity when the bound view is tapped, which closes the settings screen.
 */
package www.prisario.browser.activities;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	CloseClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View view) {
		settingsActivity.finish();
	}
}
