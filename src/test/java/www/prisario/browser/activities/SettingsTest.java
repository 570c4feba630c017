/*
 * Exercises the settings and colour-style screens, and how their changes reach MainActivity, under
 * Robolectric. The helpers open BaseSettingsActivity, click a view and return the newest dialog
 * after draining the main looper, and read a view's solid background colour. Tests check that
 * dialog choices are saved through BrowserHelper only on OK, that switches and clear actions reach
 * the open tabs' WebViews and the CookieManager, that the two settings pages switch by header or
 * swipe, and that style and night-mode changes recolour the screens. Where MainActivity must pick
 * up a change, it is paused before the change and resumed after it.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.Dialog.MyViewPager;
import www.prisario.browser.utils.BrowserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup() takes the activity through create, start and resume, so its views are ready to
     * click.
     */
    private static BaseSettingsActivity settings() {
        return Robolectric.buildActivity(BaseSettingsActivity.class).setup().get();
    }

    private static Dialog click(View view) {
        // The click runs first and idle then runs any work it posted, so a dialog it opens is the
        // latest one; a click that opens none returns whichever dialog was opened last.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static int background(View view) {
        // Throws ClassCastException unless the background is a ColorDrawable, and
        // NullPointerException when there is none, so views with no background are checked with
        // getBackground directly.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void textSizeDialogOkSavesAndCancelDoesNot() {
        // The default text size is 2, labelled set_normal.
        BaseSettingsActivity activity = settings();
        TextView label = activity.findViewById(R.id.text_size);
        Dialog dialog = click(activity.findViewById(R.id.text_size_layout));
        assertTrue(((CheckBox) dialog.findViewById(R.id.normal_cb)).isChecked());
        // The size checkboxes behave as one choice: checking small unchecks normal.
        click(dialog.findViewById(R.id.small_cb));
        assertFalse(((CheckBox) dialog.findViewById(R.id.normal_cb)).isChecked());
        // Cancel closes the dialog and leaves both the saved value and the label at normal.
        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
        assertEquals(2, BrowserHelper.getTextSize());
        assertEquals(activity.getString(R.string.set_normal), label.getText().toString());

        dialog = click(activity.findViewById(R.id.text_size_layout));
        click(dialog.findViewById(R.id.smallest_cb));
        // OK saves smallest, stored as 4, and updates the label.
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        assertEquals(4, BrowserHelper.getTextSize());
        assertEquals(activity.getString(R.string.set_smallest), label.getText().toString());
    }

    @Test
    public void searchEngineDialogOkSavesAndCancelDoesNot() {
        BaseSettingsActivity activity = settings();
        TextView label = activity.findViewById(R.id.search_engine);
        Dialog dialog = click(activity.findViewById(R.id.search_engine_layout));
        click(dialog.findViewById(R.id.bing_cb));
        click(dialog.findViewById(R.id.cancel));
        // Cancel keeps search engine 0, shown as "Google".
        assertEquals(0, BrowserHelper.getSearchEngine());
        assertEquals("Google", label.getText().toString());

        dialog = click(activity.findViewById(R.id.search_engine_layout));
        // Picking a new engine unchecks the current one; OK then saves it as 6 and relabels the
        // row.
        click(dialog.findViewById(R.id.yandex_cb));
        assertFalse(((CheckBox) dialog.findViewById(R.id.google_cb)).isChecked());
        click(dialog.findViewById(R.id.ok));
        assertEquals(6, BrowserHelper.getSearchEngine());
        assertEquals("Yandex", label.getText().toString());
    }

    @Test
    public void switchesAreSavedAndActionsToast() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second tab is opened so clearing the cache is checked on two WebViews, and a cookie is
        // set so clearing cookies has something to remove.
        MainActivity.openNewTab("https://example.com/", false);
        CookieManager.getInstance().setCookie("https://example.com/", "a=b");
        BaseSettingsActivity activity = settings();
        CheckBox java = activity.findViewById(R.id.java_cb);
        // JavaScript starts enabled; one click turns it off in BrowserHelper.
        assertTrue(java.isChecked());
        click(java);
        assertFalse(BrowserHelper.isJavaEnabled());
        // Flash is not installed: a warning, and the switch goes back off
        CheckBox flash = activity.findViewById(R.id.enable_flash_cb);
        Dialog warning = click(flash);
        assertTrue(warning.isShowing());
        assertFalse(flash.isChecked());
        assertEquals(0, BrowserHelper.getFlashMode());
        assertEquals(activity.getString(R.string.set_dialog_adobe_not_installed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // installed, it stays on with a warning that this system does not support it
        PackageInfo player = new PackageInfo();
        // Registering the player's package in the shadow package manager makes the app find it
        // installed on the next click.
        player.packageName = "com.adobe.flashplayer";
        shadowOf(activity.getPackageManager()).installPackage(player);
        click(flash);
        assertTrue(flash.isChecked());
        assertEquals(1, BrowserHelper.getFlashMode());
        assertEquals(activity.getString(R.string.set_dialog_adobe_unsupported),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Clearing the cache shows a toast and calls clearCache on every WebView in
        // MainActivity.tabList.
        click(activity.findViewById(R.id.cache));
        assertEquals(activity.getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
        assertEquals(2, MainActivity.tabList.size());
        for (Object tab : MainActivity.tabList) {
            assertTrue(shadowOf((WebView) tab).wasClearCacheCalled());
        }
        // Clearing cookies empties the shared CookieManager.
        click(activity.findViewById(R.id.cookies));
        assertEquals(activity.getString(R.string.clear_cookies), ShadowToast.getTextOfLatestToast());
        assertFalse(CookieManager.getInstance().hasCookies());
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newWindowsAndClearCacheOnExitReachTheTabs() {
        // MainActivity is left paused while settings change, so its resume below is where it must
        // apply them.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        WebView tab = MainActivity.currentWebView;
        assertFalse(tab.getSettings().supportMultipleWindows());
        BaseSettingsActivity activity = settings();
        click(activity.findViewById(R.id.window_cb));
        click(activity.findViewById(R.id.clear_cb));
        // On resume the tab allows multiple windows, while its cache mode stays a new WebView's
        // default and its cache is not yet cleared.
        main.resume();
        assertTrue(tab.getSettings().supportMultipleWindows());
        assertEquals(new WebView(activity).getSettings().getCacheMode(), tab.getSettings().getCacheMode());
        assertFalse(shadowOf(tab).wasClearCacheCalled());
        // finish() first, so the teardown that follows is that of a finished activity; the cache
        // is cleared only by then, as the assertions before and after show.
        main.get().finish();
        main.pause().stop().destroy();
        assertTrue(shadowOf(tab).wasClearCacheCalled());
    }

    @Test
    public void tabHeadersAndSwipesSwitchPageAndHighlight() {
        BaseSettingsActivity activity = settings();
        MyViewPager pager = activity.findViewById(R.id.viewpage);
        // The header click moves the pager to page 1 and gives the green underline to seniorLine
        // only.
        click(activity.findViewById(R.id.senior_setting));
        assertEquals(1, pager.getCurrentPage());
        assertEquals(color(R.color.style_green), background(activity.seniorLine));
        assertEquals(null, activity.normalLine.getBackground());
        // swipe right, back to page 0
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Moves from x = 100 to 400 in steps of 50, seven events, each timed x ms after the press,
        // so the swipe covers 350 px in 400 ms.
        for (int x = 100; x <= 400; x += 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 400, 100, 0));
        assertEquals(0, pager.getCurrentPage());
        assertEquals(color(R.color.style_green), background(activity.normalLine));
        assertEquals(null, activity.seniorLine.getBackground());
    }

    @Test
    public void pickingAStyleSavesItLeavesNightModeAndRecoloursTheMainScreen() throws Exception {
        // Preferences are set up directly so night mode can be stored before either activity is
        // built.
        BrowserHelper.initPreferences(RuntimeEnvironment.getApplication());
        BrowserHelper.setNightMode(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        ChangColorActivity activity = Robolectric.buildActivity(ChangColorActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // The grid starts with six styles.
        assertEquals(6, grid.getAdapter().getCount());
        // No view is passed, only position and id 4; the click saves style 4, leaves night mode
        // and colours the title bar and status bar orange.
        grid.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, BrowserHelper.getStyle());
        assertFalse(BrowserHelper.isNightMode());
        int orange = color(R.color.style_orange);
        assertEquals(orange, background(activity.findViewById(R.id.title_layout)));
        assertEquals(orange, activity.getWindow().getStatusBarColor());
        // leaving night mode built the screen again
        grid = activity.findViewById(R.id.gridview);
        // getView with a null view builds a new row, so it reflects the adapter's current data;
        // the chosen style's swatch is a ColorDrawable and it shows the current marker.
        View row = grid.getAdapter().getView(4, null, grid);
        assertEquals(orange, ((ColorDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.current).getVisibility());
        // title_edit hides the current marker on the rows.
        click(activity.findViewById(R.id.title_edit));
        assertEquals(View.GONE, grid.getAdapter().getView(4, null, grid).findViewById(R.id.current).getVisibility());

        // a picture from the picker adds a row that shows it
        File picture = new File(activity.getFilesDir(), "bg.png");
        // A 4 x 4 PNG written to app storage is enough to decode as a picture.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // The picker's result is delivered straight to the activity with request code 1; its path
        // is saved as the only custom style and the grid gains a seventh row.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        List saved = new ArrayList();
        BrowserHelper.loadStyleList(saved);
        assertEquals(Arrays.asList(picture.getPath()), saved);
        assertEquals(7, grid.getAdapter().getCount());
        row = grid.getAdapter().getView(6, null, grid);
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap());
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());

        // Resuming the paused MainActivity applies the orange style to its title bar.
        main.resume();
        assertEquals(orange, background(main.get().findViewById(R.id.title_layout)));
    }

    @Test
    public void nightModeFromTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's night-mode button stores the mode and colours the title bar and root
        // view at once; a settings screen opened after it uses the night colour too.
        click(main.findViewById(R.id.night_mode));
        assertTrue(BrowserHelper.isNightMode());
        assertEquals(color(R.color.style_night), background(main.findViewById(R.id.title_layout)));
        assertEquals(color(R.color.night), background(MainActivity.rootView));
        BaseSettingsActivity activity = settings();
        assertEquals(color(R.color.night), background((View) activity.findViewById(R.id.title_layout).getParent()));

        // A second press turns night mode off and brings back the green title bar and white root.
        click(main.findViewById(R.id.night_mode));
        assertFalse(BrowserHelper.isNightMode());
        assertEquals(color(R.color.style_green), background(main.findViewById(R.id.title_layout)));
        assertEquals(Color.WHITE, background(MainActivity.rootView));
    }
}
