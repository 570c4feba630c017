/*
 * Handles the add popup's confirm button. When both name and address hold non-blank text, addType
 * 1 saves a bookmark with the URL normalised by parseUrl. addType 2 hides the keyboard and adds a
 * home-page entry unless that normalised URL is already listed. Blank input shows a toast instead,
 * and the popup closes on each of these outcomes.
 */
package www.prisario.browser.View.draglistview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import fast.internetbrowser.web.browser.R;

import www.prisario.browser.activities.MainActivity;

final class PopupConfirmListener implements View.OnClickListener
{
	private AddBookmarkPopup popup;
	private final MainActivity activity;

	PopupConfirmListener(AddBookmarkPopup popup, MainActivity activity){
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Text made only of spaces fails the trimmed checks, so a name of "  " gets the input
		// toast.
		if (!popup.nameEdit.getText().toString().equals("")
                && !popup.addressEdit.getText().toString().equals("")
                && !popup.nameEdit.getText().toString().trim().equals("")
                && !popup.addressEdit.getText().toString().trim().equals("")) {
			switch (popup.addType) {
			case 1:
				String[] parsedBookmarkUrl = AddBookmarkPopup.parseUrl(popup.addressEdit.getText().toString());
				// The bookmark name is saved as typed, untrimmed, unlike the home-page name below.
				MainActivity.addBookmark(popup.nameEdit.getText().toString(), parsedBookmarkUrl[0]);
				popup.popupWindow.dismiss();
				break;
			case 2:
				InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (popup.nameEdit.getText().toString().equals("")
                        || popup.addressEdit.getText().toString().equals("")
                        || popup.nameEdit.getText().toString().trim().equals("")
                        || popup.addressEdit.getText().toString().trim().equals(""))
				{
					Toast.makeText(this.activity, this.activity.getResources().getString(R.string.input_null), Toast.LENGTH_SHORT).show();
					popup.popupWindow.dismiss();
					return;
				}
				String url = popup.addressEdit.getText().toString();
				if ((url != null) && (!url.equals("")) && !popup.nameEdit.getText().toString().equals("")) {
					String[] parsedHomeUrl = AddBookmarkPopup.parseUrl(url);
					for (String stringurl : MainActivity.homePageUrls) {
						if (stringurl.equals(parsedHomeUrl[0])) {
							popup.popupWindow.dismiss();
							return;
						}
					}
					// Receives the trimmed name, the normalised URL and its icon from parseUrl.
					this.activity.addHomepage(popup.nameEdit.getText().toString().trim(), parsedHomeUrl[0], parsedHomeUrl[1]);
					MainActivity.refreshHomePage();
					Toast.makeText(this.activity, this.activity.getResources().getString(R.string.add_home_success), Toast.LENGTH_SHORT).show();
					popup.popupWindow.dismiss();
				} else {
					popup.popupWindow.dismiss();
				}
				break;
			default:
				break;
			}
		} else {
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.input_null), Toast.LENGTH_SHORT).show();
			popup.popupWindow.dismiss();
		}
	}
}
