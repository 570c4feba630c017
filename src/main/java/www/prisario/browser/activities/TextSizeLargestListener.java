/*
 * Makes the largest box, index 0, the only checked one, keeping it checked even if the click
 * toggled it off.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TextSizeLargestListener implements View.OnClickListener {
    private TextSizeDialog dialog;

    TextSizeLargestListener(TextSizeDialog textSizeDialog) {
        this.dialog = textSizeDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.largestBox.setChecked(true);
    }
}
