/*
 * Closes the history screen on the back image; HistoryActivity.finish then shows the popup's
 * history page.
 */
package www.prisario.browser.activities;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
	private HistoryActivity activity;

	HistoryBackClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
