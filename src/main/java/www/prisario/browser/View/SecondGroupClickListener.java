/*
 * Second history group row: clears the popup, then lists that group's entries, passing 2, which
 * selects index 1.
 */
package www.prisario.browser.View;

import android.view.View;

final class SecondGroupClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    SecondGroupClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showHistoryGroup(2);
    }
}
