/*
 * Opens a new search engine dialog on each tap.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ShowSearchEngineDialogClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	ShowSearchEngineDialogClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View view) {
		// The settings context is cast to BaseSettingsActivity, so it must be that activity or a
		// subclass, or a ClassCastException is thrown.
		SearchEngineDialog dialog = new SearchEngineDialog(
				(BaseSettingsActivity) settingsActivity.context);
		dialog.show();
	}
}
