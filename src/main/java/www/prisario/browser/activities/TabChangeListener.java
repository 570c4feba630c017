/*
 * Updates the favorites popup's header when its pager changes page: index 1 shows bookmarks and
 * any other index shows history. It sets the title text, tab backgrounds and tab icons for day or
 * night mode on the shared static views in MainActivity. It uses the same drawables as the two tab
 * click listeners, so a tap and a swipe end in the same look. It also sets which of two extra
 * views are visible.
 */
package www.prisario.browser.activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;
import lib.ui.pager.callback.OnPageSelectedListener;
import www.prisario.browser.utils.BrowserHelper;

final class TabChangeListener implements OnPageSelectedListener {
	private final TextView titleView;
	private final TextView firstView;
	private final TextView secondView;

	/**
	 * The two extra views are kept for the visibility switch at the end, and titleView is the
	 * popup's heading.
	 */
	TabChangeListener(MainActivity mainActivity, TextView titleView,
					  TextView firstView, TextView secondView) {
		this.titleView = titleView;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	@Override
	public final void onPageSelected(int index) {
		Log.i("changle", index + "");
		// The selected side gets the "down" drawables: the left tab and bookmark icon on the
		// bookmark page, the right tab and history icon on the history page.
		if (index == 1) {
			titleView.setText(MainActivity.context.getResources().getString(
					R.string.cl_bookmark));
			// isNightMode is read on every page change rather than cached, and night mode picks
			// the _night variant of each drawable.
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
						.getResources()
						.getDrawable(R.drawable.pop_bookmark_down));
			}
		} else {
			titleView.setText(MainActivity.context.getResources().getString(
					R.string.cl_history));
			if (BrowserHelper.isNightMode()) {
				MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
						.getResources()
						.getDrawable(R.drawable.right_down_night));
				MainActivity.historyIcon
						.setImageDrawable(MainActivity.context.getResources()
								.getDrawable(
										R.drawable.title_history_down_night));
				MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
						.getResources().getDrawable(R.drawable.left_up_night));
				MainActivity.bookmarkIcon.setImageDrawable(MainActivity.context
						.getResources().getDrawable(
								R.drawable.pop_bookmark_night));
			} else {
				MainActivity.rightTabLayout.setBackgroundDrawable(MainActivity.context
						.getResources().getDrawable(R.drawable.right_down));
				MainActivity.historyIcon.setImageDrawable(MainActivity.context
						.getResources().getDrawable(
								R.drawable.title_history_down));
				MainActivity.leftTabLayout.setBackgroundDrawable(MainActivity.context
						.getResources().getDrawable(R.drawable.left_up));
				MainActivity.bookmarkIcon.setImageDrawable(MainActivity.context
						.getResources().getDrawable(R.drawable.pop_bookmark));
			}
		}

		// firstView is hidden on both pages. secondView is shown only on the history page, which
		// is any index other than 1.
		if (index == 1) {
			firstView.setVisibility(View.GONE);
			secondView.setVisibility(View.GONE);
		} else {
			firstView.setVisibility(View.GONE);
			secondView.setVisibility(View.VISIBLE);
		}
	}
}
