package www.prisario.browser.activities;

import android.view.View;

/**
 * Single choice: clears every box, then checks the small one.
 */
final class ThirdOptionClickListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	ThirdOptionClickListener(TextSizeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.smallBox.setChecked(true);
	}
}
