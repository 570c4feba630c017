/*
 * Switches the settings pager to page 0 and restyles both tab headers to match. In night mode the
 * selected tab takes the fixed style_night colour. In day mode it follows the current theme
 * through BrowserHelper. It reads the pager and header views straight from BaseSettingsActivity's
 * fields, so they must be set before the first click.
 */
package www.prisario.browser.activities;

import android.graphics.Color;
import android.view.View;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

/**
 * Opens settings page 0 and highlights the normal tab while dimming the senior tab.
 */
final class NormalSettingClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	NormalSettingClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View view) {

		// Page 0 is the normal settings page; the senior listener presumably selects another
		// index.
		settingsActivity.viewPager.setCurrentPage(0);

		if (BrowserHelper.isNightMode()) {
			settingsActivity.normalLine
					.setBackgroundResource(R.color.style_night);
			settingsActivity.normalText
					.setTextColor(settingsActivity.context.getResources().getColor(
							R.color.style_night));
			settingsActivity.seniorLine
					.setBackgroundResource(R.color.trans);
			// Night mode dims the senior text with the night font colour, not the fixed colour
			// used by day.
			settingsActivity.seniorText
					.setTextColor(settingsActivity.context.getResources().getColor(
							R.color.font_color_night));
		} else {
			// The theme helpers pick the colour at click time, so a theme change shows on the next
			// click.
			BrowserHelper.setThemeBackground(settingsActivity.normalLine);
			BrowserHelper.setThemeTextColorStyle(settingsActivity.context,
					settingsActivity.normalText);
			settingsActivity.seniorLine
					.setBackgroundResource(R.color.trans);
			settingsActivity.seniorText.setTextColor(Color
					.parseColor("#999999"));
		}

	}
}
