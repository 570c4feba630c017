/*
 * Makes the Yandex box, index 6, the only checked one; a click on an already checked box leaves it
 * checked.
 */
package www.prisario.browser.activities;

import android.view.View;

final class SearchEngineYandexListener implements View.OnClickListener {
    private SearchEngineDialog dialog;

    SearchEngineYandexListener(SearchEngineDialog searchEngineDialog) {
        this.dialog = searchEngineDialog;
    }

    public final void onClick(View view) {
        this.dialog.uncheckAll();
        this.dialog.yandexBox.setChecked(true);
    }
}
