/*
 * When the popup closes, the activity window returns to full opacity with no dimming behind it.
 * The changed alpha only takes effect once the attributes are written back with setAttributes.
 */
package www.prisario.browser.View.draglistview;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	private AddBookmarkPopup popup;

	PopupDismissListener(AddBookmarkPopup popup){
		this.popup = popup;
	}
	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
		lp.alpha = 1.0F;
		popup.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popup.activity.getWindow().setAttributes(lp);
	}
}
