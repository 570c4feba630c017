/*
 * Closes the add popup's displayed window when the cancel button is clicked, saving nothing.
 */
package www.prisario.browser.View.draglistview;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener
{
	private AddBookmarkPopup popup;

	PopupCancelListener(AddBookmarkPopup popup){
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.popupWindow.dismiss();
	}
}
