/*
 * Drives MainActivity and its bookmark and history editors through clicks and synthetic touches
 * under Robolectric, then checks both the on-screen lists and the data MainActivity reads back
 * through getBookmarks, bookmarkTitles, getHistoryEntries, getHistoryGroups and getOftenHistory.
 * Bookmarks go in through the add-bookmark popup, history rows straight through HistoryDatabase
 * with a chosen age and visit count. An editor is opened by taking the Intent the toolbar popup
 * starts and building that activity from it, so editor and main screen meet through MainActivity's
 * static fields. Helpers idle the main looper after actions whose posted results are checked.
 */
package www.prisario.browser.activities;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.history.HistoryDatabase;
import www.prisario.browser.history.HistoryEntry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms; being long, multiples such as 10 * DAY are long too.
     */
    static final long DAY = 24L * 3600 * 1000;
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time 0 and event time now; each event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A long press on a row enters edit mode, and its release (a tap in edit mode) checks the row. */
    static void longPressAndCheck(ListView list, int row) {
        // Ten pixels below the row's top lands inside that row.
        float y = list.getChildAt(row).getTop() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 20, y);
        // Holding for a second of looper time lets the long-press timeout fire before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, MotionEvent.ACTION_UP, 20, y);
        idle();
        // editMode is static, so it reflects whichever list was pressed.
        assertTrue(MainActivity.editMode);
    }

    /** Clicks the confirm button of the dialog just shown. */
    static void confirm() {
        // bottom_close is the dialog's confirm button, and the idle lets the deletion's posted
        // work run.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_close).performClick();
        idle();
    }

    static void check(ListView list, int row) {
        // Clicks the row's check box view directly.
        list.getChildAt(row).findViewById(R.id.check_del).performClick();
    }

    static List<String> urls(String[][] rows) {
        List<String> urls = new ArrayList<String>();
        for (String[] row : rows) {
            urls.add(row[0]);
        }
        return urls;
    }

    void addThroughPopup(String name, String url) {
        main.findViewById(R.id.add_bookmark).performClick();
        // The newest popup window is the add-bookmark form opened by the click above.
        View view = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) view.findViewById(R.id.name)).setText(name);
        ((EditText) view.findViewById(R.id.address)).setText(url);
        view.findViewById(R.id.OK).performClick();
    }

    static void addHistory(String url, long age, int visits) {
        // The entry's time is now minus age, so an age of DAY dates it one day back; the database
        // is closed after the write.
        HistoryDatabase database = new HistoryDatabase(MainActivity.context);
        database.addEntry(new HistoryEntry(url, url + " page", System.currentTimeMillis() - age, visits));
        database.close();
    }

    /** Opens the toolbar's bookmark/history popup, taps its rows and then its edit button. */
    <T extends android.app.Activity> T openEditor(Class<T> type, int... rows) {
        main.findViewById(R.id.bookmark_history).performClick();
        idle();
        View popup = MainActivity.bookmarkHistoryPopup.getContentView();
        for (int row : rows) {
            popup.findViewById(row).performClick();
        }
        popup.findViewById(R.id.popup_edit).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T editor = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return editor;
    }

    ListView popupList() {
        return (ListView) MainActivity.bookmarkHistoryPopup.getContentView().findViewById(R.id.popup_list);
    }

    /**
     * Checks that an address already stored and a blank name are both rejected, then reorders,
     * deletes some and deletes all in the editor.
     */
    @Test
    public void bookmarksAddedOnceReorderedAndDeletedInTheEditor() {
        addThroughPopup("A", "http://a.com");
        addThroughPopup("B", "http://b.com");
        addThroughPopup("C", "http://c.com");
        // a.com is already stored, so this entry is dropped and A keeps its first title.
        addThroughPopup("A again", "http://a.com");
        // The blank name is refused with the input_null toast, so d.com is never stored.
        addThroughPopup(" ", "http://d.com");
        assertEquals(main.getString(R.string.input_null), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("http://a.com", "http://b.com", "http://c.com"), urls(MainActivity.getBookmarks()));
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(MainActivity.bookmarkTitles));

        BookMarkEditActivity editor = openEditor(BookMarkEditActivity.class);
        ListView list = (ListView) editor.findViewById(R.id.DragListView);
        // drag A by its handle from row 0 down to row 2: the list and both files read B, C, A
        float x = list.getWidth() - 10;
        // Down 5 px into row 0, then move and release 20 px into row 2.
        touch(list, MotionEvent.ACTION_DOWN, x, list.getChildAt(0).getTop() + 5);
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(2).getTop() + 20);
        touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(2).getTop() + 20);
        idle();
        // Adapter items are String[][] with the URL at [0][1], unlike getBookmarks rows, which
        // keep it at [0].
        assertEquals("http://a.com", ((String[][]) list.getAdapter().getItem(2))[0][1]);
        assertEquals(Arrays.asList("http://b.com", "http://c.com", "http://a.com"), urls(MainActivity.getBookmarks()));
        assertEquals(Arrays.asList("B", "C", "A"), Arrays.asList(MainActivity.bookmarkTitles));

        editor.findViewById(R.id.delete).performClick();
        // A delete with nothing checked shows no dialog at all.
        assertNull("nothing checked, no dialog", ShadowDialog.getLatestDialog());
        // After the drag, row 1 is C, so confirming leaves B and A.
        check(list, 1);
        editor.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(Arrays.asList("http://b.com", "http://a.com"), urls(MainActivity.getBookmarks()));
        assertEquals(2, list.getAdapter().getCount());

        editor.findViewById(R.id.all).performClick();
        editor.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(0, MainActivity.getBookmarks().length);
        // Once the list is empty the "all" button is disabled.
        assertFalse(editor.findViewById(R.id.all).isEnabled());
        editor.findViewById(R.id.title_back).performClick();
        // Going back, the toolbar popup's list shows the deletions too.
        assertEquals(0, popupList().getAdapter().getCount());
    }

    @Test
    public void aBookmarkKeepsTheCaseOfItsPathAndQuery() {
        addThroughPopup("Doc", " Example.COM/Docs/ReadMe.html?Id=AbC ");
        assertEquals(Arrays.asList("http://example.com/Docs/ReadMe.html?Id=AbC"), urls(MainActivity.getBookmarks()));
    }

    @Test
    public void aCancelledBookmarkDragTakesAwayItsFloatingImage() {
        addThroughPopup("A", "http://a.com");
        addThroughPopup("B", "http://b.com");
        BookMarkEditActivity editor = openEditor(BookMarkEditActivity.class);
        ListView list = (ListView) editor.findViewById(R.id.DragListView);
        // The floating drag image is a separate window, so the window manager's view count shows
        // whether it is up.
        ShadowWindowManagerImpl windows = Shadow.extract(editor.getWindowManager());
        int shown = windows.getViews().size();
        float x = list.getWidth() - 10, y = list.getChildAt(0).getTop() + 5;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // A press on the handle adds one view, the floating image.
        assertEquals(shown + 1, windows.getViews().size());
        touch(list, MotionEvent.ACTION_CANCEL, x, y);
        idle();
        // The cancel removes that view again, the row text is visible again and the order is
        // unchanged.
        assertEquals(shown, windows.getViews().size());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.drag_list_item_text).getVisibility());
        assertEquals(Arrays.asList("http://a.com", "http://b.com"), urls(MainActivity.getBookmarks()));
    }

    @Test
    public void historyGroupsOftenListAndTheirEditors() {
        // Ages 0, 1 s, one day and ten days with visit counts 1, 5, 3 and 2.
        addHistory("http://t1.com", 0, 1);
        addHistory("http://t2.com", 1000, 5);
        addHistory("http://y.com", DAY, 3);
        addHistory("http://e.com", 10 * DAY, 2);
        // getDateStatus counts the last day of the previous month as earlier
        int yesterday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        List<List<String[]>> groups = MainActivity.getHistoryGroups(main);
        // Group 0 holds both of today's rows, the newer first.
        assertEquals(Arrays.asList("http://t1.com", "http://t2.com"), urls(groups.get(0).toArray(new String[0][])));
        assertTrue(urls(groups.get(yesterday).toArray(new String[0][])).contains("http://y.com"));
        assertTrue(urls(groups.get(2).toArray(new String[0][])).contains("http://e.com"));
        // t1.com, visited once, is absent, and the rest come in falling visit count: 5, 3, 2.
        assertEquals(Arrays.asList("http://t2.com", "http://y.com", "http://e.com"), urls(MainActivity.getOftenHistory(main)));

        // the "earlier" group in the history editor: its checked row is the one deleted
        HistoryActivity history = openEditor(HistoryActivity.class, R.id.popup_history_header, R.id.popup_history_group3);
        ListView list = (ListView) history.findViewById(R.id.ListView);
        // History adapter items are String[] with the URL at [0]; the first row of the earlier
        // group is the one removed.
        String doomed = ((String[]) list.getAdapter().getItem(0))[0];
        check(list, 0);
        history.findViewById(R.id.delete).performClick();
        confirm();
        List<String> left = urls(MainActivity.getHistoryEntries(main));
        assertEquals(3, left.size());
        assertFalse(left.contains(doomed));
        // The editor's list stays the same size as group 2 recomputed from the database.
        assertEquals(list.getAdapter().getCount(), MainActivity.getHistoryGroups(main).get(2).size());
        history.finish();
        // With the editor finished, the toolbar popup's first group view is visible.
        assertEquals(View.VISIBLE, MainActivity.bookmarkHistoryPopup.getContentView().findViewById(R.id.popup_history_group1).getVisibility());

        // the often-visited editor
        CommonHistoryActivity common = openEditor(CommonHistoryActivity.class, R.id.popup_often_header);
        list = (ListView) common.findViewById(R.id.ListView);
        // "all" checks every row and the click on row 0 then unchecks it, so the delete leaves
        // only t2.com.
        common.findViewById(R.id.all).performClick();
        idle();
        check(list, 0);
        common.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(Arrays.asList("http://t2.com"), urls(MainActivity.getOftenHistory(main)));
        assertEquals(1, list.getAdapter().getCount());
        common.finish();
        ListView often = popupList();
        assertEquals(1, often.getAdapter().getCount());
        // Clicking an entry loads its URL in the current web view and closes the popup.
        often.performItemClick(often, 0, 0);
        assertEquals("http://t2.com", shadowOf(MainActivity.currentWebView).getLastLoadedUrl());
        assertFalse(MainActivity.bookmarkHistoryPopup.isShowing());
    }

    @Test
    public void favouritesPopupEditsDeletesAndClears() {
        addThroughPopup("A", "http://a.com");
        addThroughPopup("B", "http://b.com");
        addHistory("http://a.com", 0, 1);
        addHistory("http://b.com", 1000, 1);
        addHistory("http://c.com", 5 * DAY, 1);
        main.findViewById(R.id.favorites).performClick();
        idle();
        View view = main.popupWindow.getContentView();
        TextView title = (TextView) view.findViewById(R.id.popup_title);
        // The pager's child 1 is the history list and child 0 the bookmark list; the popup opens
        // on history.
        ListView history = (ListView) MainActivity.dataPager.getChildAt(1);
        ListView bookmarks = (ListView) MainActivity.dataPager.getChildAt(0);
        assertEquals(main.getString(R.string.cl_history), title.getText().toString());

        longPressAndCheck(history, 0);
        // Done leaves edit mode and hides the edit bar without deleting the checked row.
        view.findViewById(R.id.edit_done).performClick();
        assertFalse(MainActivity.editMode);
        assertEquals(View.GONE, MainActivity.editBar.getVisibility());
        idle();
        // Rows run newest first (a, b, c), so row 1 is b.com.
        longPressAndCheck(history, 1);
        view.findViewById(R.id.edit_delete).performClick();
        confirm();
        assertEquals(Arrays.asList("http://a.com", "http://c.com"), urls(MainActivity.getHistoryEntries(main)));
        assertEquals(2, history.getAdapter().getCount());
        // a second delete in the same popup removes the row now checked
        longPressAndCheck(history, 1);
        view.findViewById(R.id.edit_delete).performClick();
        confirm();
        assertEquals(Arrays.asList("http://a.com"), urls(MainActivity.getHistoryEntries(main)));

        // The left tab switches the pager to bookmarks and the title with it.
        view.findViewById(R.id.left_tab).performClick();
        assertEquals(main.getString(R.string.cl_bookmark), title.getText().toString());
        longPressAndCheck(bookmarks, 0);
        view.findViewById(R.id.edit_delete).performClick();
        confirm();
        assertEquals(Arrays.asList("http://b.com"), urls(MainActivity.getBookmarks()));
        assertEquals(1, bookmarks.getAdapter().getCount());

        // a swipe to the right goes back to history
        touch(MainActivity.dataPager, MotionEvent.ACTION_DOWN, 50, 50);
        touch(MainActivity.dataPager, MotionEvent.ACTION_MOVE, 150, 50);
        touch(MainActivity.dataPager, MotionEvent.ACTION_MOVE, 280, 50);
        touch(MainActivity.dataPager, MotionEvent.ACTION_UP, 300, 50);
        assertEquals(0, MainActivity.dataPager.getCurrentPage());
        assertEquals(main.getString(R.string.cl_history), title.getText().toString());
        // Clearing after the confirm empties both the database and the list adapter.
        view.findViewById(R.id.clear_history).performClick();
        confirm();
        assertEquals(0, MainActivity.getHistoryEntries(main).length);
        assertEquals(0, history.getAdapter().getCount());
        view.findViewById(R.id.close).performClick();
        assertFalse(main.popupWindow.isShowing());

        main.findViewById(R.id.favorites).performClick();
        idle();
        // The popup is built again on reopening, so the bookmark list is fetched anew.
        bookmarks = (ListView) MainActivity.dataPager.getChildAt(0);
        bookmarks.performItemClick(bookmarks, 0, 0);
        assertEquals("http://b.com", shadowOf(MainActivity.currentWebView).getLastLoadedUrl());
        assertFalse(main.popupWindow.isShowing());
    }
}
