package www.prisario.browser.View;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import www.prisario.browser.activities.MainActivity;

/**
 * Loads the clicked bookmark's URL, read from [0][1], in the main web view.
 */
final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[][]> bookmarks;

    BookmarkItemClickListener(BookmarkHistoryPopup mainActivity, List<String[][]> bookmarks) {
        this.popup = mainActivity;
        this.bookmarks = bookmarks;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        String[][] map = bookmarks.get(position);
        MainActivity.currentWebView.loadUrl(map[0][1]);
        popup.dismiss();
    }
}
