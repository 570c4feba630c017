/*
 * Loads the URL input's text into the current web view, reading both at the moment the task runs.
 */
package www.prisario.browser.activities;

final class LoadUrlFromInputTask implements Runnable {

	LoadUrlFromInputTask() {

	}

	@Override
	public final void run() {
		MainActivity.currentWebView.loadUrl(MainActivity.urlInput.getText().toString());
	}
}
