/*
 * Makes "smallest" the only checked text size box by clearing every box before checking this one.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TextSizeSmallestListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	TextSizeSmallestListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.smallestBox.setChecked(true);
	}
}
