/*
 * Closes the dialog without saving. Only SearchEngineOkListener writes the chosen engine, so any
 * box changes are dropped.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineCancelListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineCancelListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.self.dismiss();
    }
}
