/*
 * Opens a new text size dialog on each tap, built on the settings context cast to
 * BaseSettingsActivity. Any other context type throws ClassCastException.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ShowTextSizeDialogClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	ShowTextSizeDialogClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View view) {
		TextSizeDialog dialog = new TextSizeDialog((BaseSettingsActivity) settingsActivity.context);
		dialog.show();
	}
}
