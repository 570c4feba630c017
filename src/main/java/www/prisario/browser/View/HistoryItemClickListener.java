/*
 * Handles a tap on a history group entry: loads the entry's first field as a URL in the current
 * web view, then dismisses the popup.
 */
package www.prisario.browser.View;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import www.prisario.browser.activities.MainActivity;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[]> array;

    HistoryItemClickListener(BookmarkHistoryPopup popup, List<String[]> array) {
        this.popup = popup;
        this.array = array;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list that the adapter in showHistoryGroup displays.
        String[] entry = array.get(position);
        MainActivity.currentWebView.loadUrl(entry[0]);
        popup.dismiss();

    }
}
