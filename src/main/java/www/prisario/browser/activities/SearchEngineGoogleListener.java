/*
 * Makes the Google box, index 0 in the dialog's mapping, the only checked one by clearing all
 * boxes first.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineGoogleListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineGoogleListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.googleBox.setChecked(true);
    }
}
