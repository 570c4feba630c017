/*
 * Makes the duckduckgolite box the only checked one; SearchEngineOkListener maps this box to index
 * 7.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineDuckduckgoliteListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineDuckduckgoliteListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.duckduckgoliteBox.setChecked(true);
    }
}
