/*
 * Builds the URL bar's autocomplete drop-down once a list of title and URL entries is ready. A
 * message with what equal to 1 triggers the build; every other message is ignored. The entries
 * come from the shared list that was given to the constructor.
 */
package www.prisario.browser.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

final class AutocompleteHandler extends Handler {
    /**
     * A list of maps. The adapter reads each map's "title" and "url" keys into the R.id.title and
     * R.id.url views of a row.
     */
    private final List items;

    AutocompleteHandler(MainActivity activity, List list) {
        this.items = list;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only code 1 does any work. HistoryLoader sends this code to
        // MainActivity.autocompleteHandler after it fills its list.
        switch (message.what) {
            case 1:
                // When tracing is enabled, no adapter is attached, so the URL bar offers no
                // suggestions.
                if (!BrowserHelper.isTraceEnabled()) {
                    // Night mode only changes the row layout. The key-to-view mapping is the same
                    // in both branches.
                    if (BrowserHelper.isNightMode()) {
                        SimpleAdapter simpleAdapter = new SimpleAdapter(MainActivity.context, this.items, R.layout.two_line_autocomplete_night, new String[]{"title", "url"}, new int[]{R.id.title, R.id.url});
                        MainActivity.urlInput.setAdapter(simpleAdapter);
                        return;
                    }
                    SimpleAdapter simpleAdapter = new SimpleAdapter(MainActivity.context, this.items, R.layout.two_line_autocomplete, new String[]{"title", "url"}, new int[]{R.id.title, R.id.url});
                    MainActivity.urlInput.setAdapter(simpleAdapter);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
