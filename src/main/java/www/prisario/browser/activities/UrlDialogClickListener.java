/*
 * Acts on a URL dialog's buttons: positive opens url in a new tab, negative loads it into the web
 * view at position, and neutral passes it to MainActivity.downloadUrl. Any other button value is
 * ignored.
 */
package www.prisario.browser.activities;

import android.content.DialogInterface;

final class UrlDialogClickListener implements DialogInterface.OnClickListener {
	private final String url;
	private final int position;

	UrlDialogClickListener(final String url, final int position) {
		this.url = url;
		this.position = position;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			MainActivity.openNewTab(url, false);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			MainActivity.webViews[position].loadUrl(url);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			MainActivity.downloadUrl(url);
			break;
		default:
			break;
		}
	}
}
