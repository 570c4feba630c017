/*
 * Drives the main screen's speed-dial grid, a DragGridView, with touch events dispatched straight
 * to it under Robolectric. Before each test MainActivity is built and the looper idled for a
 * second so posted work finishes before tiles are read. tap presses and releases inside a tile;
 * drag holds the press 1100 ms to pass the long-press delay before moving and releasing. The saved
 * name, path and icon lists are read back through BrowserHelper to check that the dial, its add
 * dialog, the bookmark popup, drag reordering, the drop target and the navigation panel keep them
 * in step. Tile 0 is the header and the last tile adds an entry.
 */
package www.prisario.browser.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.Dialog.AddHomepageDialog;
import www.prisario.browser.View.DragGridView;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.SdkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {
    /**
     * Rebuilt for each test by start(), so no test sees another's activity.
     */
    private MainActivity activity;
    private DragGridView grid;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // homePageView is static and is read after this activity's setup, so it is this activity's
        // grid.
        grid = MainActivity.homePageView;
        idle(1000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and coordinates are in the grid's own space, since
        // the event goes straight to the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private View tile(int position) {
        // Only tiles on screen have child views, so the position is shifted by the first visible
        // position.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private void tap(int position) {
        View tile = tile(position);
        // 30 and 60 px in from the tile's corner puts the touch inside the tile.
        touch(MotionEvent.ACTION_DOWN, tile.getLeft() + 30, tile.getTop() + 60);
        touch(MotionEvent.ACTION_UP, tile.getLeft() + 30, tile.getTop() + 60);
        idle(1000);
    }

    /** Long press on a tile, then move to (x, y), unless x is negative, and let go there. */
    private void drag(int position, int x, int y) {
        View tile = tile(position);
        touch(MotionEvent.ACTION_DOWN, tile.getLeft() + 30, tile.getTop() + 60);
        // 1100 ms is held so the long press starts a drag before any move.
        idle(1100);
        if (x >= 0) touch(MotionEvent.ACTION_MOVE, x, y);
        // With a negative x no move is sent, and the release goes to (-1, -1).
        touch(MotionEvent.ACTION_UP, x, y);
        idle(500);
    }

    /** The windows of their own that drags add: the floating image of the tile. */
    private int floatingImages() {
        int count = 0;
        // Counts ImageViews added straight to the window manager.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof ImageView) count++;
        }
        return count;
    }

    private static List<String> saved(int which) {
        List<String> list = new ArrayList<String>();
        // 0 loads names, 1 paths, any other value icons; each call reads the stored list afresh.
        if (which == 0) BrowserHelper.loadHomePageNames(list);
        else if (which == 1) BrowserHelper.loadHomePagePaths(list);
        else BrowserHelper.loadHomePageIcons(list);
        return list;
    }

    private static void fill(View root, String name, String address) {
        ((EditText) root.findViewById(R.id.name)).setText(name);
        ((EditText) root.findViewById(R.id.address)).setText(address);
        // Works for both the add dialog and the bookmark popup, since both use the same name,
        // address and OK ids.
        root.findViewById(R.id.OK).performClick();
        idle(100);
    }

    @Test
    public void tilesShowIconsAndTapsOpenAppWallPagesAndTheAddDialog() {
        // Tile 1 is the second saved name and its icon loads as a bitmap; tile 6 is the add tile.
        ImageView google = (ImageView) tile(1).findViewById(R.id.appwall_item_image);
        assertTrue(google.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("Google", ((TextView) tile(1).findViewById(R.id.appwall_item_name)).getText().toString());
        assertEquals(R.drawable.add_homepage_item_img, shadowOf(((ImageView) tile(6).findViewById(R.id.appwall_item_image)).getDrawable()).getCreatedFromResId());
        // Tapping tile 2 loads its page, tile 0 shows the "App wall" toast, and tile 6 opens
        // AddHomepageDialog.
        tap(2);
        assertEquals("https://www.facebook.com", MainActivity.currentWebView.getUrl());
        tap(0);
        assertEquals("App wall", ShadowToast.getTextOfLatestToast());
        tap(6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddHomepageDialog);
        // an entry with the gift icon also shows the gift dialog
        List<String> icons = saved(2);
        // Entry 3 gets the gift icon and entry 4 an icon file that does not exist.
        icons.set(3, "file:///android_asset/gift2.png");
        icons.set(4, "/no/such/icon.png");
        BrowserHelper.saveHomePageIcons(icons);
        // refreshHomePage reloads the saved lists into the grid; the missing icon falls back to
        // homepage_nopic.
        MainActivity.refreshHomePage();
        idle(500);
        ImageView missing = (ImageView) tile(4).findViewById(R.id.appwall_item_image);
        assertEquals(R.drawable.homepage_nopic, shadowOf(missing.getDrawable()).getCreatedFromResId());
        // Tapping the gift-icon entry both loads its page and opens an alert titled with its name.
        tap(3);
        assertEquals("https://www.youtube.com", MainActivity.currentWebView.getUrl());
        assertEquals("YouTube", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void addDialogAddsOnceWithTheSiteIconAndRefusesBlanks() throws Exception {
        // Saving a favicon for the host first lets the new entry take that file as its icon.
        MainActivity.saveFavicon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), "example.com");
        tap(6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A blank address shows input_null and closes the dialog with nothing saved, so six names
        // remain.
        fill(dialog.getWindow().getDecorView(), "Example", "  ");
        assertEquals(activity.getString(R.string.input_null), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(6, saved(0).size());
        tap(6);
        fill(ShadowDialog.getLatestDialog().getWindow().getDecorView(), " Example ", "Example.com");
        idle(500);
        assertEquals("Example", saved(0).get(6));
        assertEquals("http://example.com", saved(1).get(6));
        assertEquals(MainActivity.faviconFile("example.com").getPath(), saved(2).get(6));
        assertEquals(8, grid.getAdapter().getCount());
        ImageView icon = (ImageView) tile(6).findViewById(R.id.appwall_item_image);
        assertTrue(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(7);
        // The add tile is now tile 7; adding the same address under another name adds nothing, so
        // both lists stay at seven.
        fill(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Again", "example.com");
        assertEquals(7, saved(0).size());
        assertEquals(7, saved(1).size());

        // the fetched icon of the newest entry replaces its address in the last slot
        File png = new File(activity.getCacheDir(), "icon.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The thread writes into this directory, so it must exist first.
        new File(SdkInfo.rootPath + "/prisario").mkdirs();
        // run() rather than start(), so the icon is fetched from the file URI and saved on the
        // test thread before the asserts.
        new DownloadAppendThread(activity, png.toURI().toString(), "fetched").run();
        assertEquals(SdkInfo.rootPath + "/prisario/fetched.png", saved(2).get(6));
        assertTrue(new File(saved(2).get(6)).length() > 0);
    }

    @Test
    public void addBookmarkPopupHomeChoiceAddsToTheDialOnce() {
        MainActivity.saveFavicon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), "www.wikipedia.org");
        // The same entry is added twice through the popup with radio_home chosen; only one copy is
        // kept.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.add_bookmark).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((RadioButton) popup.findViewById(R.id.radio_home)).setChecked(true);
            fill(popup, "Wiki", "www.wikipedia.org");
        }
        idle(500);
        assertEquals(Arrays.asList("Top Apps", "Google", "Facebook", "YouTube", "Yahoo", "Amazon", "Wiki"), saved(0));
        assertEquals("http://www.wikipedia.org", saved(1).get(6));
        assertEquals(7, saved(2).size());
        assertEquals(8, grid.getAdapter().getCount());
    }

    @Test
    public void dragMovesEntriesButNeverTheEndTiles() {
        View target = tile(4);
        // Drags tile 2 onto tile 4: the dragged entry takes position 4 and entries 3 and 4 each
        // move up one.
        drag(2, target.getLeft() + 50, target.getTop() + 60);
        List<String> moved = Arrays.asList("Top Apps", "Google", "YouTube", "Yahoo", "Facebook", "Amazon");
        assertEquals(moved, MainActivity.homePageNames);
        assertEquals(moved, saved(0));
        // Paths and icons move with their names, so the three lists stay in step.
        assertEquals("https://www.facebook.com", saved(1).get(4));
        assertEquals("file:///android_asset/facebook.png", saved(2).get(4));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every tile is visible again after the drop.
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
        // a release without a move, the header, the add tile, and a drop on either end tile change nothing
        drag(3, -1, -1);
        assertEquals(moved, saved(0));
        // A long press on the header starts no drag, so the drop target stays hidden.
        drag(0, tile(3).getLeft() + 30, tile(3).getTop() + 60);
        assertEquals(View.GONE, MainActivity.dropTarget.getVisibility());
        // Dragging the add tile onto an entry, or an entry onto the add tile, leaves the order as
        // it was.
        drag(6, tile(3).getLeft() + 30, tile(3).getTop() + 60);
        drag(3, tile(6).getLeft() + 30, tile(6).getTop() + 60);
        assertEquals(moved, saved(0));
    }

    @Test
    public void dropOnTheDropTargetDeletesTheEntry() {
        View tile = tile(3);
        touch(MotionEvent.ACTION_DOWN, tile.getLeft() + 30, tile.getTop() + 60);
        idle(1100);
        // A long press shows the drop target and hides the pressed tile.
        assertEquals(View.VISIBLE, MainActivity.dropTarget.getVisibility());
        assertEquals(View.INVISIBLE, tile.getVisibility());
        int y = MainActivity.dropTarget.getTop() + 20;
        touch(MotionEvent.ACTION_MOVE, 40, y);
        // Moving over the drop target marks it pressed; releasing there deletes the entry.
        assertTrue(MainActivity.dropTarget.isPressed());
        touch(MotionEvent.ACTION_UP, 40, y);
        idle(500);
        assertEquals(View.GONE, MainActivity.dropTarget.getVisibility());
        // The entry at position 3 is removed from all three saved lists.
        assertEquals(Arrays.asList("Top Apps", "Google", "Facebook", "Yahoo", "Amazon"), saved(0));
        assertFalse(saved(1).contains("https://www.youtube.com"));
        assertFalse(saved(2).contains("file:///android_asset/youtube.png"));
        // a later run loads the saved lists
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(saved(0), MainActivity.homePageNames);
        // Five names give six tiles, the add tile being the extra one.
        assertEquals(6, MainActivity.homePageView.getAdapter().getCount());
    }

    @Test
    public void aCancelledPressOrDragEndsTheDragAndDropsNothing() {
        View tile = tile(3);
        touch(MotionEvent.ACTION_DOWN, tile.getLeft() + 30, tile.getTop() + 60);
        idle(1100);
        // A long press adds exactly one floating image to the window manager.
        assertEquals(1, floatingImages());
        int y = MainActivity.dropTarget.getTop() + 20;
        touch(MotionEvent.ACTION_MOVE, 40, y);
        // Cancelling mid-drag, even over the drop target, removes the floating image, hides the
        // drop target, shows the tile again and deletes nothing.
        touch(MotionEvent.ACTION_CANCEL, 40, y);
        idle(500);
        assertEquals(0, floatingImages());
        assertEquals(View.GONE, MainActivity.dropTarget.getVisibility());
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals(6, saved(0).size());
        // a press cancelled before the long-press delay starts no drag
        touch(MotionEvent.ACTION_DOWN, tile.getLeft() + 30, tile.getTop() + 60);
        touch(MotionEvent.ACTION_CANCEL, tile.getLeft() + 30, tile.getTop() + 60);
        idle(1100);
        assertEquals(View.GONE, MainActivity.dropTarget.getVisibility());
        assertEquals(0, floatingImages());
    }

    @Test
    public void navigationPanelOpensLoadsASiteAndCloses() {
        activity.findViewById(R.id.navigation).performClick();
        // The panel stays hidden when the button is clicked and appears only once the looper runs
        // its animation.
        assertEquals(View.GONE, MainActivity.animatedPanel.getVisibility());
        idle(500);
        // ShowAnimationListener shows the panel once its animation starts
        assertEquals(View.VISIBLE, MainActivity.animatedPanel.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.overlayPanel.getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.navigation_list);
        // Item 2 loads its site; the overlay hides at once while the panel stays until its closing
        // animation ends.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("https://www.wikipedia.org", MainActivity.currentWebView.getUrl());
        assertEquals(View.GONE, MainActivity.overlayPanel.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.animatedPanel.getVisibility());
        idle(500);
        // HideAnimationListener hides it when its animation ends
        assertEquals(View.GONE, MainActivity.animatedPanel.getVisibility());
        activity.findViewById(R.id.navigation).performClick();
        idle(500);
        // Item 0 shows the "App wall" toast and leaves the current page unchanged.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("App wall", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.wikipedia.org", MainActivity.currentWebView.getUrl());
    }
}
