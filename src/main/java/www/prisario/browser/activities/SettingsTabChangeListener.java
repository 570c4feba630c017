/*
 * Keeps the underline and label colours of the two settings tabs in step with the pager: the
 * selected page's tab is highlighted and the other is dimmed. Page 0 is the normal tab, and every
 * other index counts as the senior tab.
 */
package www.prisario.browser.activities;

import android.graphics.Color;

import fast.internetbrowser.web.browser.R;
import lib.ui.pager.callback.OnPageSelectedListener;
import www.prisario.browser.utils.BrowserHelper;

final class SettingsTabChangeListener implements OnPageSelectedListener {
	private BaseSettingsActivity settingsActivity;

	SettingsTabChangeListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onPageSelected(int index) {
		// For index 0 the normal line and text are highlighted. Any other index, such as 1,
		// highlights the senior pair instead.
		if (0 == index) {
			// Night mode colours the highlight with style_night and the other label with
			// font_color_night, and sets the other line to the trans colour.
			if (BrowserHelper.isNightMode()) {
				settingsActivity.normalLine
						.setBackgroundResource(R.color.style_night);
				settingsActivity.normalText
						.setTextColor(settingsActivity.context.getResources().getColor(
								R.color.style_night));
				settingsActivity.seniorLine
						.setBackgroundResource(R.color.trans);
				settingsActivity.seniorText
						.setTextColor(settingsActivity.context.getResources().getColor(
								R.color.font_color_night));
			} else {
				// Day mode takes the highlight from BrowserHelper's theme helpers and sets the
				// other label to a fixed hex grey.
				BrowserHelper.setThemeBackground(settingsActivity.normalLine);
				BrowserHelper.setThemeTextColorStyle(settingsActivity.context,
						settingsActivity.normalText);
				settingsActivity.seniorLine
						.setBackgroundResource(settingsActivity.context.getResources()
								.getColor(R.color.trans));
				settingsActivity.seniorText.setTextColor(Color
						.parseColor("#999999"));
			}
		} else {
			// This branch repeats SeniorSettingClickListener's colours, so a swipe and a tap end
			// in the same look.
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
}
