/*
 * Selects the history page (page 0) of the favorites popup when its tab is tapped. It sets the
 * title and swaps the tab backgrounds and icons for day or night mode. The drawables match
 * TabChangeListener's branch for any index other than 1, so tapping and swiping give the same
 * look.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

final class HistoryTabClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final TextView titleView;

	HistoryTabClickListener(MainActivity mainActivity, TextView titleView) {
		activity = mainActivity;
		this.titleView = titleView;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.dataPager.setCurrentPage(0);
		titleView.setText(activity.getResources().getString(
				R.string.cl_history));
		// Here the history side gets the "down" drawables and the bookmark side the "up" or plain
		// ones, the reverse of BookmarkTabClickListener.
		if (BrowserHelper.isNightMode()) {
			MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.right_down_night));
			MainActivity.historyIcon
					.setImageDrawable(MainActivity.context.getResources()
							.getDrawable(R.drawable.title_history_down_night));
			MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.left_up_night));
			MainActivity.bookmarkIcon
					.setImageDrawable(MainActivity.context.getResources()
							.getDrawable(R.drawable.pop_bookmark_night));
		} else {
			MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.right_down));
			MainActivity.historyIcon.setImageDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.title_history_down));
			MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.left_up));
			MainActivity.bookmarkIcon.setImageDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.pop_bookmark));
		}
	}
}
