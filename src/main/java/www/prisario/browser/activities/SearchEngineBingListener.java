/*
 * Makes Bing the only checked box. Clearing all boxes first turns the eight boxes into a
 * single-choice group.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineBingListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineBingListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.bingBox.setChecked(true);
    }
}
