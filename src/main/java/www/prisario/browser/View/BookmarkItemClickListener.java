/*
 * Handles a tap on a bookmark row: loads the row's stored URL in the current web view, then
 * dismisses the popup.
 */
package www.prisario.browser.View;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import www.prisario.browser.activities.MainActivity;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[][]> bookmarks;

    BookmarkItemClickListener(BookmarkHistoryPopup popup, List<String[][]> bookmarks) {
        this.popup = popup;
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter displays; entry[0][1] holds the source row's
        // column 0.
        String[][] entry = bookmarks.get(position);
        MainActivity.currentWebView.loadUrl(entry[0][1]);
        popup.dismiss();
    }
}
