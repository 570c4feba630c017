/*
 * Makes the duckduckgo box the only checked one, so a second click cannot leave the group with
 * nothing checked.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineDuckduckgoListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineDuckduckgoListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.duckduckgoBox.setChecked(true);
    }
}
