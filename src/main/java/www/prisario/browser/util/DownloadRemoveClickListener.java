package www.prisario.browser.util;

import android.view.View;

import www.prisario.browser.activities.DownloadFileActivity;

/**
 * The remove button of a row that is still downloading: cancels the download and reloads the list
 * without it.
 */
final class DownloadRemoveClickListener implements View.OnClickListener {
	private final DownloadProgress progress;
	private final DownloadFileActivity activity;

	DownloadRemoveClickListener(DownloadProgress progress, DownloadFileActivity activity) {
		this.progress = progress;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The download is removed before the list reloads, so the new list no longer holds it.
		progress.cancel();
		activity.refreshList();
	}
}
