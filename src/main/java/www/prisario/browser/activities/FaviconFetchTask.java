/*
 * Fetches a host's favicon.ico off the UI thread and hands the bitmap to MainActivity.saveFavicon
 * under that host.
 */
package www.prisario.browser.activities;

import www.prisario.browser.utils.BrowserHelper;

final class FaviconFetchTask implements Runnable {
	private final String host;

	FaviconFetchTask(FaviconHandler faviconHandler, final String host) {
		this.host = host;
	}

	@Override
	public final void run() {
		final String downloadURL = "http://" + host + "/favicon.ico";
		try {
			MainActivity.saveFavicon(BrowserHelper
					.downloadBitmap(downloadURL), host);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
