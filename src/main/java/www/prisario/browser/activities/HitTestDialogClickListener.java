/*
 * Handles the three buttons of a dialog raised for a WebView hit-test result, taking the target
 * URL from getExtra. Negative loads it in the current tab, positive opens it in a new tab while
 * keeping the current one, and neutral downloads it.
 */
package www.prisario.browser.activities;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.WebView;

import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.SdkInfo;

final class HitTestDialogClickListener implements DialogInterface.OnClickListener {
	private final WebView.HitTestResult hitTestResult;

	HitTestDialogClickListener(WebView.HitTestResult result) {
		hitTestResult = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			MainActivity.currentWebView.loadUrl(hitTestResult.getExtra());
			break;
		case DialogInterface.BUTTON_POSITIVE:
			// opening the tab changes the current index, so restore it afterwards
			int i = MainActivity.currentWebViewId;
			MainActivity.openNewTab(hitTestResult.getExtra(), false);
			MainActivity.currentWebViewId = i;
			MainActivity.currentWebView = MainActivity.webViews[i];
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			// Downloading happens only when SdkInfo.sdkVersion is above Froyo; otherwise the
			// button does nothing.
			if (SdkInfo.sdkVersion > Build.VERSION_CODES.FROYO) {
				String url = hitTestResult.getExtra();
				BrowserHelper.downloadFile(MainActivity.context, url, null, null);
			}
			break;
		default:
			break;
		}
	}
}
