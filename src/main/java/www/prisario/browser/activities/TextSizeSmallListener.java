/*
 * Makes "small" the only checked text size box: all boxes are cleared first, then this one is
 * checked.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TextSizeSmallListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	TextSizeSmallListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.smallBox.setChecked(true);
	}
}
