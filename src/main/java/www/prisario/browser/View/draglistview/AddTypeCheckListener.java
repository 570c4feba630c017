/*
 * Keeps the popup's addType in step with its radio group: 1 when the bookmark button is checked
 * and 2 for any other checked button, for the confirm listener to read.
 */
package www.prisario.browser.View.draglistview;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class AddTypeCheckListener implements RadioGroup.OnCheckedChangeListener
{
	private AddBookmarkPopup popup;
	private final RadioButton bookmarkButton;

	AddTypeCheckListener(AddBookmarkPopup popup, RadioButton bookmarkButton){
		this.popup = popup;
		this.bookmarkButton = bookmarkButton;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == bookmarkButton.getId()) {
			popup.addType = 1;
		} else {
			popup.addType = 2;
		}
	}

}
