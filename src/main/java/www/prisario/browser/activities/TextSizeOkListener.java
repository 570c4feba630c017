/*
 * On OK, saves the checked text size, updates the settings label to match and closes the dialog.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.utils.BrowserHelper;

final class TextSizeOkListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	TextSizeOkListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Boxes are tested from largest to smallest and map to 0 through 4, so largest is 0 and
		// smallest is 4; a checked normal box, for example, stores 2. The first checked box wins.
		if (dialog.largestBox.isChecked()) {
			BrowserHelper.setTextSize(0);
			dialog.activity.setTextSizeLabel(0);
		} else if (dialog.largeBox.isChecked()) {
			BrowserHelper.setTextSize(1);
			dialog.activity.setTextSizeLabel(1);
		} else if (dialog.normalBox.isChecked()) {
			BrowserHelper.setTextSize(2);
			dialog.activity.setTextSizeLabel(2);
		} else if (dialog.smallBox.isChecked()) {
			BrowserHelper.setTextSize(3);
			dialog.activity.setTextSizeLabel(3);
		} else if (dialog.smallestBox.isChecked()) {
			BrowserHelper.setTextSize(4);
			dialog.activity.setTextSizeLabel(4);
		}
		// If no box is checked, nothing is stored, but the dialog still closes.
		dialog.self.dismiss();
	}
}
