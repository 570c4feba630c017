/*
 * First history group row: clears the popup, then lists that group's entries, passing 1, which
 * selects index 0.
 */
package www.prisario.browser.View;

import android.view.View;

final class FirstGroupClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    FirstGroupClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showHistoryGroup(1);
    }
}
