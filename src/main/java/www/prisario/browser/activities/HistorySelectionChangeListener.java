/*
 * Receives the history adapter's check-state reports and mirrors them on the title. The select-all
 * checkbox follows allChecked, and the delete icon's drawable is chosen from anyChecked and night
 * mode.
 */
package www.prisario.browser.activities;

import android.widget.CheckBox;
import android.widget.ImageView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.callback.CheckStateCallback;
import www.prisario.browser.utils.BrowserHelper;

final class HistorySelectionChangeListener implements CheckStateCallback {
	private final CheckBox checkBox;
	private final ImageView deleteButton;
	/**
	 * Used only to reach resources for the delete icon drawables.
	 */
	private HistoryActivity activity;

	HistorySelectionChangeListener(HistoryActivity activity, CheckBox checkBox, ImageView deleteButton) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.deleteButton = deleteButton;
	}

	@Override
	public final void onCheckStateChanged(boolean allChecked, boolean anyChecked) {

		// The allChecked flag from the adapter drives the select-all checkbox directly.
		checkBox.setChecked(allChecked);
		// The anyChecked flag picks the plain icon; otherwise the enabled icon is used.
		if (anyChecked) {
			// Each branch picks the night variant when BrowserHelper reports night mode.
			if (BrowserHelper.isNightMode())
				deleteButton.setBackground(activity.getResources().getDrawable(R.drawable.title_bookmark_delete_night));
			else
				deleteButton.setBackground(activity.getResources().getDrawable(R.drawable.title_bookmark_delete));
		} else {
			if (BrowserHelper.isNightMode())
				deleteButton.setBackground(activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
			else
				deleteButton.setBackground(activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
		}
	}
}
