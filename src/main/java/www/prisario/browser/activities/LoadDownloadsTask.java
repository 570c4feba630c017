/*
 * Fills the downloads screen from BrowserHelper.getDownloadList, then builds a fresh
 * DownloadListAdapter over that list and attaches it. When the list is null or empty it switches
 * to the empty text.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.adapter.DownloadListAdapter;
import www.prisario.browser.utils.BrowserHelper;

final class LoadDownloadsTask implements Runnable {
	private DownloadFileActivity activity;

	LoadDownloadsTask(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.downloads = BrowserHelper.getDownloadList(activity.activity);
		activity.adapter = new DownloadListAdapter(activity.activity, activity.downloads);
		activity.fileList.setAdapter(activity.adapter);
		if (activity.downloads == null || activity.downloads.size() == 0) {
			activity.fileList.setVisibility(View.GONE);
			activity.noDataText.setVisibility(View.VISIBLE);
		}
	}
}
