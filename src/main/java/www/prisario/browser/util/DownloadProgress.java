package www.prisario.browser.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import www.prisario.browser.activities.DownloadFileActivity;
import www.prisario.browser.utils.BrowserHelper;

/**
 * Shows the live progress of one DownloadManager download in a row of the download list: the bar,
 * the bytes received on the left and the total size on the right. It polls DownloadManager every
 * 500 ms while it runs, and the row's remove button cancels the download.
 */
public final class DownloadProgress implements Runnable {
	/**
	 * Milliseconds between two queries of DownloadManager.
	 */
	private static final long UPDATE_INTERVAL = 500;

	private final DownloadFileActivity activity;
	private final DownloadManager downloadManager;
	private final long downloadId;
	/**
	 * Bound to the main looper, so run() and the view updates it makes happen on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ProgressBar progressBar;
	private TextView doneText;
	private TextView totalText;
	private ImageView removeButton;
	/**
	 * True from startUpdating until stop or the activity finishing; while it is false, a run()
	 * already posted does nothing.
	 */
	private boolean updating = false;
	/**
	 * Set once the download has finished, failed, been removed or been cancelled; a stopped
	 * tracker does not start again.
	 */
	private boolean stopped = false;

	public DownloadProgress(DownloadFileActivity activity, DownloadManager downloadManager, long id) {
		this.activity = activity;
		this.downloadManager = downloadManager;
		this.downloadId = id;
	}

	/**
	 * Takes the row's views and makes them visible; the last bound views get the updates.
	 */
	public final void bindViews(ProgressBar progressBar, TextView doneText, TextView totalText, ImageView removeButton) {
		this.progressBar = progressBar;
		this.doneText = doneText;
		this.totalText = totalText;
		this.removeButton = removeButton;
		progressBar.setVisibility(View.VISIBLE);
		doneText.setVisibility(View.VISIBLE);
		totalText.setVisibility(View.VISIBLE);
		removeButton.setVisibility(View.VISIBLE);
		// setOnClickListener replaces any listener this button had, so a rebound button cancels
		// only this download.
		removeButton.setOnClickListener(new DownloadRemoveClickListener(this, activity));
	}

	/**
	 * Starts polling; calling it again while it polls, or after it stopped, does nothing.
	 */
	public final void startUpdating() {
		if (updating || stopped) {
			return;
		}
		updating = true;
		// The first poll runs at once; each later one is posted by run() itself.
		handler.post(this);
	}

	/**
	 * Removes the download, and its partial file, from DownloadManager and stops polling.
	 */
	public final void cancel() {
		// Pending polls are removed before the id is, so none queries a download that is gone.
		stop();
		downloadManager.remove(downloadId);
	}

	private void stop() {
		updating = false;
		stopped = true;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		if (!updating) {
			return;
		}
		// Polling ends with the screen, even for a download that is still running.
		if (activity.isFinishing()) {
			// Only updating is cleared, not stopped, so a later startUpdating can start polling
			// again.
			updating = false;
			return;
		}
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		if (cursor == null) {
			stop();
			return;
		}
		int status;
		long bytesSoFar;
		long totalSize;
		try {
			if (!cursor.moveToFirst()) {
				// The download was removed; the list is reloaded without it.
				stop();
				activity.refreshList();
				return;
			}
			status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		} finally {
			// The finally closes the cursor on every path, including the early return for a
			// removed download.
			cursor.close();
		}
		showProgress(bytesSoFar, totalSize);
		// Pending, running and paused downloads keep polling.
		if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
			// The reloaded list shows a finished row with its size and drops a failed one.
			stop();
			activity.refreshList();
			return;
		}
		handler.postDelayed(this, UPDATE_INTERVAL);
	}

	/**
	 * A total of zero or less means the size is not known yet, and the views stay as they are.
	 */
	private void showProgress(long bytesSoFar, long totalSize) {
		if (progressBar == null || totalSize <= 0) {
			return;
		}
		progressBar.setMax(100);
		// Example: 300 of 1200 bytes gives 25. The product is a long, so it cannot overflow before
		// the division.
		progressBar.setProgress((int) (bytesSoFar * 100 / totalSize));
		// Both sizes share the unit chosen for the bytes received; at 1 KB or less there is no
		// text yet.
		String[] sizes = BrowserHelper.formatFileSizePair(bytesSoFar, totalSize);
		if (sizes[0] != null) {
			doneText.setText(sizes[0]);
			totalText.setText(sizes[1]);
		}
	}
}
