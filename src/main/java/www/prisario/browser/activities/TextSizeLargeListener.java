/*
 * Makes "large" the only checked text size box: all boxes are cleared first, then this one is
 * checked.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TextSizeLargeListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	TextSizeLargeListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.largeBox.setChecked(true);
	}
}
