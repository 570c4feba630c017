/*
 * Handles a tap on an often-visited row: loads the row's URL in the current web view, then
 * dismisses the popup.
 */
package www.prisario.browser.View;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import www.prisario.browser.activities.MainActivity;

final class OftenItemClickListener implements AdapterView.OnItemClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[][]> oftenHistory;

    OftenItemClickListener(BookmarkHistoryPopup popup, List<String[][]> oftenHistory) {
        this.popup = popup;
        this.oftenHistory = oftenHistory;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list the adapter shows; entry[0][1] holds the source row's column
        // 0.
        String[][] entry = oftenHistory.get(position);
        MainActivity.currentWebView.loadUrl(entry[0][1]);
        popup.dismiss();
    }
}
