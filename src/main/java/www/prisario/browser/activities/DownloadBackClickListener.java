/*
 * Closes the downloads screen through finish when the title's back image is clicked.
 */
package www.prisario.browser.activities;

import android.view.View;

final class DownloadBackClickListener implements View.OnClickListener {
	private DownloadFileActivity activity;

	DownloadBackClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
