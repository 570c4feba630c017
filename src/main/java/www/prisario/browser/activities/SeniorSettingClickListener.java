/*
 * Moves the settings pager to its second page when the senior tab is tapped. It highlights that
 * tab's line and label and dims the normal tab. The colours match SettingsTabChangeListener's
 * branch for a nonzero index, so tapping and swiping end in the same state.
 */
package www.prisario.browser.activities;

import android.graphics.Color;
import android.view.View;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

final class SeniorSettingClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	SeniorSettingClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View view) {

		settingsActivity.viewPager.setCurrentPage(1);

		// Night mode uses the style_night colour for the highlight and font_color_night for the
		// other label. Day mode takes the highlight from the theme helpers and sets the other
		// label to a fixed hex grey.
		if (BrowserHelper.isNightMode()) {
			settingsActivity.seniorLine
					.setBackgroundResource(R.color.style_night);
			settingsActivity.seniorText
					.setTextColor(settingsActivity.context.getResources().getColor(
							R.color.style_night));
			settingsActivity.normalLine
					.setBackgroundResource(R.color.trans);
			settingsActivity.normalText
					.setTextColor(settingsActivity.context.getResources().getColor(
							R.color.font_color_night));
		} else {
			BrowserHelper.setThemeBackground(settingsActivity.seniorLine);
			BrowserHelper.setThemeTextColorStyle(settingsActivity.context,
					settingsActivity.seniorText);
			settingsActivity.normalLine
					.setBackgroundResource(settingsActivity.context.getResources()
							.getColor(R.color.trans));
			settingsActivity.normalText.setTextColor(Color
					.parseColor("#999999"));
		}

	}
}
