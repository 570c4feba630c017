/*
 * Runs off the UI thread path through Runnable. It first probes the platform Browser bookmarks
 * provider only to set MainActivity.stockBrowserMissing. It then reads the app's own "history"
 * table into the shared result list as title and URL maps. Finally it sends message 1 to
 * MainActivity.autocompleteHandler so the autocomplete adapter is built from that list.
 */
package www.prisario.browser.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.Browser;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

final class HistoryLoader implements Runnable {
    private MainActivity activity;
    private final List results;

    HistoryLoader(MainActivity activity, List list) {
        this.activity = activity;
        this.results = list;
    }

    @SuppressWarnings("deprecation")
    @Override
	public final void run() {
        Cursor query;
        // The same column set, stored on MainActivity, is used for both the provider query and the
        // local table query.
        MainActivity.historyColumns = new String[]{"url", "title", "time", "num"};
        try {
            MainActivity.bookmarksUri = Browser.BOOKMARKS_URI;
            // A provider that is missing or refuses access shows up as a null cursor or as one of
            // the caught exceptions. Either way the cursor is null below.
            query = this.activity.getContentResolver().query(MainActivity.bookmarksUri, MainActivity.historyColumns, null, null, null);
        } catch (SQLiteException e) {
            query = null;
        } catch (IllegalStateException e2) {
            query = null;
        } catch (NullPointerException e3) {
            query = null;
        }
        // The probe cursor is used only for this flag and is closed right away. None of its rows
        // are read.
        if (query != null) {
            MainActivity.stockBrowserMissing = false;
            Log.i("Browser", "detected AOSP browser");
        } else {
            MainActivity.stockBrowserMissing = true;
            Log.e("Browser", "did not detect AOSP browser");
        }
        if (query != null) {
            query.close();
        }
        try {
            SQLiteDatabase readableDatabase = MainActivity.historyDbHelper.getReadableDatabase();
            // A null database returns early, so the handler is not notified and no adapter is set.
            if (readableDatabase == null) {
                return;
            }
            query = readableDatabase.query("history", MainActivity.historyColumns, null, null, null, null, null);
        } catch (SQLiteException e4) {
            query = null;
        } catch (NullPointerException e5) {
            query = null;
        } catch (IllegalStateException e6) {
            query = null;
        }
        try {
            // Rows are walked from the last one back to the first, so the list holds them in
            // reverse table order. A null or empty cursor adds nothing, but the handler is still
            // notified.
            if (!(query == null || !query.moveToLast())) {
                int urlIndex = query.getColumnIndex("url");
                int titleIndex = query.getColumnIndex("title");
                do {
                    String url = query.getString(urlIndex);
                    String title = query.getString(titleIndex);
                    HashMap hashMap = new HashMap();
                    hashMap.put("title", title);
                    hashMap.put("url", url);
                    this.results.add(hashMap);
                } while (query.moveToPrevious());
            }
            // Sent after the list is complete, so the handler reads a fully filled list. An
            // exception while reading skips this message.
            MainActivity.autocompleteHandler.sendEmptyMessage(1);
        } catch (SQLiteException e7) {
        } catch (NullPointerException e8) {
        } catch (IllegalStateException e9) {
        }
        if (query != null) {
            query.close();
        }
    }
}
