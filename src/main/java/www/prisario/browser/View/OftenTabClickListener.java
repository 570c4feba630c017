/*
 * Often-visited header of the bookmark page: hides every popup view, then shows the often-visited
 * list.
 */
package www.prisario.browser.View;

import android.view.View;

final class OftenTabClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    OftenTabClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showOftenHistory();
    }
}
