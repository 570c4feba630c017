/*
 * Back button of the often-visited page: hides every popup view, then rebuilds and shows the
 * bookmark page.
 */
package www.prisario.browser.View;

import android.view.View;

final class BookmarkTabClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    BookmarkTabClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showBookmarks();
    }
}
