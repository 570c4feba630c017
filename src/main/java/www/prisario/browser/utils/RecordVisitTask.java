package www.prisario.browser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import www.prisario.browser.history.HistoryDatabase;
import www.prisario.browser.history.HistoryEntry;

/**
 * Records one visited page in the history database, off the main thread: a URL already stored
 * gets one more visit, a new URL gets a row with one visit.
 */
final class RecordVisitTask implements Runnable {
	/**
	 * MainActivity.stockBrowserMissing and the resolver of the stock browser's provider. Only the
	 * app's own database is written, so neither changes what this task does.
	 */
	private final boolean stockBrowserMissing;
	private final ContentResolver contentResolver;
	private final String url;
	private final Context context;
	private final String title;

	RecordVisitTask(boolean stockBrowserMissing, ContentResolver contentResolver, String url,
			Context context, String title) {
		this.stockBrowserMissing = stockBrowserMissing;
		this.contentResolver = contentResolver;
		this.url = url;
		this.context = context;
		this.title = title;
	}

	@Override
	public final void run() {
		// A new helper per visit, closed in the finally on every path, so no database stays open
		// between visits.
		HistoryDatabase historyDatabase = new HistoryDatabase(context);
		try {
			// The title is used only for a new row; for a URL already stored it is not passed on.
			// New rows take the current time in milliseconds.
			if (historyDatabase.findIdByUrl(url) != null)
				historyDatabase.incrementVisitCount(url);
			else
				historyDatabase.addEntry(new HistoryEntry(url, title, System.currentTimeMillis(), 1));
		} catch (SQLiteException e) {
			// A database that cannot be opened just leaves this visit unrecorded.
		} finally {
			historyDatabase.close();
		}
	}
}
