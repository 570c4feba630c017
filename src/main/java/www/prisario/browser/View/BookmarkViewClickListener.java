/*
 * Back button of the history group page: hides every popup view, then rebuilds and shows the
 * bookmark page.
 */
package www.prisario.browser.View;

import android.view.View;

final class BookmarkViewClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    BookmarkViewClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showBookmarks();
    }
}
