/*
 * Makes "normal" the only checked text size box by clearing every box before checking this one.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TextSizeNormalListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	TextSizeNormalListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.normalBox.setChecked(true);
	}
}
