/*
 * Makes Baidu the only checked box. Unchecking all and then rechecking it keeps it checked even
 * when the click toggled it off.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineBaiduListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineBaiduListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.baiduBox.setChecked(true);
    }
}
