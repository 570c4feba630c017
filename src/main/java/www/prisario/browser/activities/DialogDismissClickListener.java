/*
 * Closes the text size dialog through its self reference without applying any size.
 */
package www.prisario.browser.activities;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	DialogDismissClickListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.self.dismiss();
	}
}
