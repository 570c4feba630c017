/*
 * Dismisses the activity's popup window when tapped, which also runs any dismiss listener attached
 * to that popup.
 */
package www.prisario.browser.activities;

import android.view.View;

final class PopupCloseClickListener implements View.OnClickListener {
	private MainActivity activity;

	PopupCloseClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
