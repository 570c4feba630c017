package www.prisario.browser.activities;

import android.view.View;

/**
 * Single choice: clears every box, then checks the smallest one.
 */
final class FourthOptionClickListener implements View.OnClickListener {
	private TextSizeDialog dialog;

	FourthOptionClickListener(TextSizeDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View v) {
		dialog.uncheckAll();
		dialog.smallestBox.setChecked(true);
	}
}
