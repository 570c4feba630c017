/*
 * History header of the bookmark page: hides every popup view, then shows the page of three
 * history groups.
 */
package www.prisario.browser.View;

import android.view.View;

final class HistoryTabClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    HistoryTabClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showHistoryPage();
    }
}
