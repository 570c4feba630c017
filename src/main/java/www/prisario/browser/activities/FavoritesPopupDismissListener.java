/*
 * Undoes the window dimming that was applied while the favorites popup was open, once the popup is
 * dismissed.
 */
package www.prisario.browser.activities;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class FavoritesPopupDismissListener implements PopupWindow.OnDismissListener {
	private MainActivity activity;

	FavoritesPopupDismissListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onDismiss() {
		// Restore the window's full brightness once the popup is gone
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Changes to lp take no effect until it is passed back through setAttributes.
		activity.getWindow().setAttributes(lp);
	}
}
