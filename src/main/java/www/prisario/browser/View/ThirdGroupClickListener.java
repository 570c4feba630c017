/*
 * Third history group row: clears the popup, then lists that group's entries, passing 3, which
 * selects index 2.
 */
package www.prisario.browser.View;

import android.view.View;

final class ThirdGroupClickListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    ThirdGroupClickListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.hideAll();
        popup.showHistoryGroup(3);
    }
}
