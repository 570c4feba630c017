/*
 * Starts a new thread for each message to fetch the favicon of the host passed under the "url"
 * key.
 */
package www.prisario.browser.activities;

import android.os.Handler;
import android.os.Message;

final class FaviconHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		final String url = msg.getData().getString("url");
		new Thread(new FaviconFetchTask(this, url)).start();
	}
}
