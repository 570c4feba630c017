/*
 * Clears all stored WebView cookies when tapped and shows a short toast to confirm it.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import fast.internetbrowser.web.browser.R;

final class ClearCookiesClickListener implements View.OnClickListener {
	private BaseSettingsActivity settingsActivity;

	ClearCookiesClickListener(BaseSettingsActivity baseSettings) {
		settingsActivity = baseSettings;
	}

	@Override
	public final void onClick(View v) {
		CookieManager cm = CookieManager.getInstance();
		// The cookie sync manager singleton is created before the cookies are removed, which older
		// Android versions expect before CookieManager is used.
		CookieSyncManager.createInstance(settingsActivity.context);
		cm.removeAllCookie();
		Toast.makeText(settingsActivity.context,
				R.string.clear_cookies, Toast.LENGTH_SHORT).show();
	}
}
