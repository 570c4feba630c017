/*
 * Makes the Yahoo box, index 2, the only checked one by unchecking all eight boxes before checking
 * it.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineYahooListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineYahooListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.yahooBox.setChecked(true);
    }
}
