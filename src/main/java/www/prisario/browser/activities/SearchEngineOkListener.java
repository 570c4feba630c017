/*
 * Saves the search engine picked in SearchEngineDialog. It finds the checked box, stores its index
 * with BrowserHelper.setSearchEngine, updates the settings label with the same index and dismisses
 * the dialog.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.utils.BrowserHelper;

final class SearchEngineOkListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineOkListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        // Boxes are tested in index order from 0 to 7 and the first checked one wins; the box
        // listeners keep at most one checked.
        if (this.dialog.googleBox.isChecked()) {
            BrowserHelper.setSearchEngine(0);
            this.dialog.activity.setSearchEngineLabel(0);
        } else if (this.dialog.bingBox.isChecked()) {
            BrowserHelper.setSearchEngine(1);
            this.dialog.activity.setSearchEngineLabel(1);
        } else if (this.dialog.yahooBox.isChecked()) {
            BrowserHelper.setSearchEngine(2);
            this.dialog.activity.setSearchEngineLabel(2);
        } else if (this.dialog.startpageBox.isChecked()) {
            BrowserHelper.setSearchEngine(3);
            this.dialog.activity.setSearchEngineLabel(3);
        } else if (this.dialog.duckduckgoBox.isChecked()) {
            BrowserHelper.setSearchEngine(4);
            this.dialog.activity.setSearchEngineLabel(4);
        } else if (this.dialog.baiduBox.isChecked()) {
            BrowserHelper.setSearchEngine(5);
            this.dialog.activity.setSearchEngineLabel(5);
        } else if (this.dialog.yandexBox.isChecked()) {
            BrowserHelper.setSearchEngine(6);
            this.dialog.activity.setSearchEngineLabel(6);
        } else if (this.dialog.duckduckgoliteBox.isChecked()) {
            BrowserHelper.setSearchEngine(7);
            this.dialog.activity.setSearchEngineLabel(7);
        }
        // If no box is checked, for example because the stored index was outside 0 to 7, nothing
        // is saved but the dialog still closes.
        this.dialog.self.dismiss();
    }
}
