/*
 * Selects the bookmark page of the favorites popup when its tab is tapped. It sets the title and
 * swaps the tab backgrounds and icons for day or night mode. Page 1 is bookmarks and page 0 is
 * history, as in TabChangeListener, which applies the same drawables when the user swipes to this
 * page.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

final class BookmarkTabClickListener implements View.OnClickListener {
	private MainActivity activity;
	private final TextView titleView;

	BookmarkTabClickListener(MainActivity mainActivity, TextView titleView) {
		activity = mainActivity;
		this.titleView = titleView;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.dataPager.setCurrentPage(1);
		titleView.setText(activity.getResources().getString(
				R.string.cl_bookmark));
		// In both branches the bookmark side gets the "down" drawables and the history side the
		// plain or "up" ones, the reverse of HistoryTabClickListener.
		if (BrowserHelper.isNightMode()) {
			MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.right_up_night));
			MainActivity.historyIcon
					.setImageDrawable(MainActivity.context.getResources()
							.getDrawable(R.drawable.title_history_night));
			MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.left_down_night));
			MainActivity.bookmarkIcon.setImageDrawable(MainActivity.context
					.getResources().getDrawable(
							R.drawable.pop_bookmark_down_night));
		} else {
			MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.right_up));
			MainActivity.historyIcon.setImageDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.title_history));
			MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.left_down));
			MainActivity.bookmarkIcon.setImageDrawable(MainActivity.context
					.getResources().getDrawable(R.drawable.pop_bookmark_down));
		}
	}
}
