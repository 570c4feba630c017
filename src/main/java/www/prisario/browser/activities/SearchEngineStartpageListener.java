/*
 * Makes the startpage box, index 3, the only checked one; the choice is saved only when OK is
 * pressed.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineStartpageListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineStartpageListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.startpageBox.setChecked(true);
    }
}
