/*
 * Drives the downloads screen under Robolectric against a download manager whose transfers the
 * tests advance by hand. Each test starts downloads (through a tab's download listener or
 * BrowserHelper.downloadFile), sets each request's status, byte counts and file with progress,
 * then opens DownloadFileActivity and checks its rows, selection mode, delete and clear dialogs,
 * cancel button and empty state. The SystemDownloadManager shadow, registered through @Config,
 * rebuilds every query result so the activity reads rows built from the current request state. A
 * call to progress must come after the download it updates, since it looks the request up by its
 * number.
 */
package www.prisario.browser.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsTest.SystemDownloadManager.class)
public class DownloadsTest {

    /**
     * Robolectric's DownloadManager cursor answers "local file name not implemented" for
     * local_filename and no status as a string, both of which getDownloadList reads. This one gives
     * them as the system's cursor does: the file path, the raw status code as a string (200, 192)
     * and the public status from getInt.
     */
    @Implements(DownloadManager.class)
    public static class SystemDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Only the _id column of the base cursor is used; each id is looked up again so the
            // row carries the request's current state, copied in the same order as the columns
            // declared below.
            Cursor requests = super.query(query);
            // Column order matters: getInt below treats index 2 as the status, so moving a column
            // here would break the status mapping.
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "local_filename", "status", "total_size", "bytes_so_far"});
            while (requests.moveToNext()) {
                ShadowRequest r = Shadow.extract(getRequest(requests.getLong(requests.getColumnIndex("_id"))));
                rows.addRow(new Object[] {r.getId(), r.getDestination().getPath(), r.getStatus(), r.getTotalSize(), r.getBytesSoFar()});
            }
            // Only getInt on column 2 is changed, so getString(2) still yields the raw code as
            // text, for example "192", while getInt(2) yields STATUS_RUNNING; every other column
            // passes through untouched.
            return new CursorWrapper(rows) {
                @Override
                public int getInt(int column) {
                    int raw = super.getInt(column);
                    // Codes other than 200 and 192 all map to STATUS_FAILED; for example a raw 404
                    // would read as failed.
                    return column != 2 ? raw : raw == 200 ? DownloadManager.STATUS_SUCCESSFUL : raw == 192 ? DownloadManager.STATUS_RUNNING : DownloadManager.STATUS_FAILED;
                }
            };
        }
    }

    /**
     * Advances the main looper's clock by 100 ms, running any tasks the activity has posted within
     * that time before the test looks at views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The download manager's side (requests are numbered from 0): the transfer's state and its file. */
    private static File progress(long id, int status, long bytes, long total) throws Exception {
        // Writes straight into the shadow request, so the next query the activity makes reports
        // the new values; it then creates an empty file at the request's destination so delete
        // tests can check the file is gone afterwards.
        Context context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = Shadow.extract(context.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(manager.getRequest(id));
        r.setStatus(status);
        r.setBytesSoFar(bytes);
        r.setTotalSize(total);
        File file = new File(r.getDestination().getPath());
        // Parent directories first, since createNewFile throws an IOException when the directory
        // does not exist; on a second call for the same request (as in the first test)
        // createNewFile just returns false and the file is reused.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private static DownloadFileActivity openDownloads() {
        // setup() runs the activity through create, start and resume; the short idle then lets the
        // list fill before it is read.
        DownloadFileActivity activity = Robolectric.buildActivity(DownloadFileActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View row(DownloadFileActivity activity, int position) {
        ListView list = activity.fileList;
        // A ListView holds child views only for rows on screen, so the adapter position is shifted
        // by the first visible position; a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void download(String url) {
        // Uses the application context, so the request lands in the same download manager that
        // progress and the activity read.
        BrowserHelper.downloadFile(RuntimeEnvironment.getApplication(), url, null, null);
    }

    private static void confirm() {
        // Clicks bottom_close in the newest dialog, which here is the delete or clear
        // confirmation; the tests then expect files to be gone, so this button is the one that
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_close).performClick();
    }

    @Test
    public void aTabDownloadShowsProgressThenIsListedWithNameIconAndSizeAndOpens() throws Exception {
        // Building MainActivity gives MainActivity.currentWebView a download listener; starting a
        // download through it enqueues request 0 for a 2048-byte file.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(MainActivity.currentWebView).getDownloadListener()
                .onDownloadStart("http://example.com/files/report.pdf", "UA", null, "application/pdf", 2048);
        // Half done and running (192), so the row must still show its progress bar.
        progress(0, 192, 1024, 2048);
        DownloadFileActivity activity = openDownloads();
        assertEquals(1, activity.fileList.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.progressBar).getVisibility());

        // Completes the same request; the activity stays open and the 600 ms idle gives it time to
        // refresh the row on its own, well beyond the 100 ms of idle().
        File file = progress(0, 200, 2048, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View row = row(activity, 0);
        assertEquals("report.pdf", ((TextView) row.findViewById(R.id.text)).getText().toString());
        // A .pdf file gets the file_txt icon.
        assertEquals(R.drawable.file_txt, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(BrowserHelper.formatFileSize(2048), ((TextView) row.findViewById(R.id.bottom_left_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());

        // Clicking a finished row opens the file with ACTION_VIEW, using the file's URI and the
        // MIME type given when the download began.
        activity.fileList.performItemClick(row, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void deleteRemovesTheCheckedDownloadsAndClearRemovesAll() throws Exception {
        // Enqueued in order, so a.mp3 to d.txt are requests 0 to 3.
        for (String name : new String[] {"a.mp3", "b.mp4", "c.apk", "d.txt"}) {
            download("http://example.com/" + name);
        }
        // Requests 0, 1 and 3 finish; request 2 (c.apk) stays running at half, so both finished
        // and running rows are deleted together.
        File a = progress(0, 200, 10, 10), b = progress(1, 200, 10, 10), d = progress(3, 200, 10, 10);
        progress(2, 192, 5, 10);
        DownloadFileActivity activity = openDownloads();
        ListView list = activity.fileList;
        assertEquals(4, list.getAdapter().getCount());
        // newest first: d, c (running), b, a; the long press's release taps the row as well
        list.getOnItemLongClickListener().onItemLongClick(list, row(activity, 0), 0, 0);
        list.performItemClick(row(activity, 0), 0, 0);
        idle();
        // Selection mode shows the delete action instead of clear and puts a radio button on every
        // row, down to the last one.
        assertEquals(View.VISIBLE, activity.deleteText.getVisibility());
        assertEquals(View.GONE, activity.clearText.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 3).findViewById(R.id.radio_btn).getVisibility());
        // Also checks row 1, the running c.apk, so d.txt and c.apk are the two rows to delete.
        list.performItemClick(row(activity, 1), 1, 0);
        idle();

        activity.deleteText.performClick();
        confirm();
        idle();
        // Deleting removes a finished download's file and removes a running one's request from the
        // manager; the unchecked a and b keep their files.
        assertFalse(d.exists());
        ShadowDownloadManager manager = Shadow.extract(activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(null, manager.getRequest(2));
        assertTrue(b.exists() && a.exists());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("b.mp4", ((TextView) row(activity, 0).findViewById(R.id.text)).getText().toString());
        // the deleted rows' checks do not pass to the rows that took their places
        for (int i = 0; i < 2; i++) {
            assertFalse(((RadioButton) row(activity, i).findViewById(R.id.radio_btn)).isChecked());
        }
        // With no row checked, delete opens no new dialog, so the latest dialog is still the
        // confirmation that was already dismissed.
        activity.deleteText.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Done leaves selection mode, which hides the radio buttons and brings back the clear
        // action.
        activity.doneText.performClick();
        idle();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.radio_btn).getVisibility());
        activity.clearText.performClick();
        // Clear is asserted without idling, so its removal of every file and list row happens
        // within the click and confirmation.
        confirm();
        assertFalse(b.exists() || a.exists());
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRunningDownloadShowsLiveProgressAndItsRemoveButtonCancelsIt() throws Exception {
        download("http://example.com/x.zip");
        // 512 KB of 1 MB running, which the row shows as 50 percent.
        progress(0, 192, 512 * 1024, 1024 * 1024);
        DownloadFileActivity activity = openDownloads();
        View row = row(activity, 0);
        ProgressBar bar = row.findViewById(R.id.progressBar);
        assertEquals(50, bar.getProgress());
        // formatFileSizePair gives the two labels together: bytes so far on the left, total on the
        // right.
        String[] sizes = BrowserHelper.formatFileSizePair(512 * 1024, 1024 * 1024);
        assertEquals(sizes[0], ((TextView) row.findViewById(R.id.bottom_left_text)).getText().toString());
        assertEquals(sizes[1], ((TextView) row.findViewById(R.id.bottom_right_text)).getText().toString());
        // The same ProgressBar instance reaches 75 (768 KB of 1 MB) after the 600 ms refresh, so
        // the open row is updated in place.
        progress(0, 192, 768 * 1024, 1024 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(75, bar.getProgress());

        // The remove button on a running row cancels it: the request leaves the manager and the
        // list empties, showing noDataText.
        row.findViewById(R.id.remove).performClick();
        idle();
        ShadowDownloadManager manager = Shadow.extract(activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(null, manager.getRequest(0));
        assertEquals(0, activity.fileList.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
    }

    @Test
    public void noDownloadsShowsTheNoDataTextAndBackCloses() {
        // With no requests at all the list is hidden and noDataText shown; title_back finishes the
        // activity.
        DownloadFileActivity activity = openDownloads();
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        assertEquals(View.GONE, activity.fileList.getVisibility());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
