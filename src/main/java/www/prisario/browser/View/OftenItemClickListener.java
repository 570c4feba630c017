package www.prisario.browser.View;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

import www.prisario.browser.activities.MainActivity;

/**
 * Loads the clicked often-visited entry's URL, read from [0][1].
 */
final class OftenItemClickListener implements AdapterView.OnItemClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[][]> Commonhistory;

    OftenItemClickListener(BookmarkHistoryPopup mainActivity, List<String[][]> common1) {
        this.popup = mainActivity;
        this.Commonhistory = common1;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        String[][] map = Commonhistory.get(position);
        MainActivity.currentWebView.loadUrl(map[0][1]);
        popup.dismiss();
    }
}
