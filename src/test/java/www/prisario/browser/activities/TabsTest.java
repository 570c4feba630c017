/*
 * Robolectric tests of MainActivity's tab handling. Before each test a fresh activity is built and
 * resumed. The test then drives tabs through MainActivity's static helpers (loadInput, openNewTab)
 * and through clicks on the tab strip, the tabs button's popup and the web view. It checks the
 * results through MainActivity's static fields. assertTabs requires the tab list, the strip, both
 * count labels and the current page URL to agree, so one check covers every place a tab change
 * must reach.
 */
package www.prisario.browser.activities;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

import fast.internetbrowser.web.browser.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the views and the first
        // tab exist before each test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        // Runs main-looper work due within one second, so posted and delayed steps have finished
        // before the next click or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View popupView(int id) {
        // Presses the tabs button on every call and idles, so the popup is showing before its
        // content is searched; controls outside the popup are found on the activity instead.
        activity.findViewById(R.id.tabs).performClick();
        idle();
        return activity.tabPopup.getContentView().findViewById(id);
    }

    private void assertTabs(int count, String currentUrl) {
        assertEquals(count, MainActivity.tabList.size());
        assertEquals(count, MainActivity.tabStrip.getChildCount());
        // The count labels are TextViews, so the expected count is compared as text, e.g. three
        // tabs must read "3" in both.
        assertEquals(String.valueOf(count), MainActivity.tabCountText.getText().toString());
        assertEquals(String.valueOf(count), MainActivity.tabCountBadge.getText().toString());
        assertEquals(currentUrl, MainActivity.currentWebView.getUrl());
    }

    @Test
    public void newTabFromTheStripAndFromThePopupEachAddOneHomeTab() {
        MainActivity.loadInput("example.com");
        activity.findViewById(R.id.new_tab).performClick();
        idle();
        assertTabs(2, MainActivity.homeUrl);
        popupView(R.id.new_tab).performClick();
        idle();
        assertTabs(3, MainActivity.homeUrl);
        // Tab ids count from 0 in creation order here, so the third tab, now current, is 2.
        assertEquals(2, MainActivity.currentWebViewId);
        assertEquals(View.VISIBLE, MainActivity.homePageView.getVisibility());
    }

    @Test
    public void switchingShowsThatTabsPageAndUrl() {
        MainActivity.loadInput("example.com");
        MainActivity.openNewTab("http://example.org/", true);
        MainActivity.tabStrip.getChildAt(0).performClick();
        assertEquals(0, MainActivity.currentWebViewId);
        assertEquals("http://example.com/", MainActivity.urlInput.getText().toString());
        // popupView opens the tab popup again; its list rows follow tab order, so row 1 is the
        // example.org tab.
        ListView list = (ListView) popupView(R.id.tab_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, MainActivity.currentWebViewId);
        assertEquals("http://example.org/", MainActivity.urlInput.getText().toString());
        // Only the current tab's WebView is expected in the container, at child 0.
        assertEquals(MainActivity.currentWebView, MainActivity.webViewContainer.getChildAt(0));
    }

    @Test
    public void closingTheCurrentTabShowsANeighbourAndClosingTheLastLeavesAHomeTab() {
        MainActivity.loadInput("example.com");
        MainActivity.openNewTab("http://example.org/", true);
        // Closes strip entry 1 from its own close button; tab 0 must become current with its
        // example.com page.
        MainActivity.tabStrip.getChildAt(1).findViewById(R.id.tab_close).performClick();
        idle();
        assertTabs(1, "http://example.com/");
        assertEquals(1, MainActivity.webViewContainer.getChildCount());
        ListView list = (ListView) popupView(R.id.tab_list);
        // Closes the only tab left; the count stays 1 because a home tab is expected in its place.
        list.getChildAt(0).findViewById(R.id.pop_list_item_close).performClick();
        idle();
        assertTabs(1, MainActivity.homeUrl);
    }

    @Test
    public void closeAllLeavesOneTabShowingTheHomePage() {
        MainActivity.loadInput("example.com");
        MainActivity.openNewTab("http://example.org/", true);
        MainActivity.openNewTab("http://example.net/", false);
        popupView(R.id.close_all).performClick();
        idle();
        assertTabs(1, MainActivity.homeUrl);
        // The one tab left carries id 2, not 0, so close-all does not renumber ids from zero.
        assertEquals(Arrays.asList(2), MainActivity.tabIds);
    }

    @Test
    public void thePageOpenWhenTheAppWasLeftReopensOnce() {
        MainActivity.loadInput("example.com");
        // Pausing is what records the page being left; the long press on the new-tab button then
        // reopens it in a second tab, and a repeat adds nothing.
        controller.pause();
        View newTab = activity.findViewById(R.id.new_tab);
        newTab.performLongClick();
        assertTabs(2, "http://example.com/");
        newTab.performLongClick();
        assertTabs(2, "http://example.com/");
    }

    @Test
    public void aLongPressOnALinkOpensItInANewTabBehindTheCurrentOne() {
        MainActivity.loadInput("example.com");
        // Robolectric's WebView reports this hit-test result, making the touch land on a link to
        // example.org.
        shadowOf(MainActivity.currentWebView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.org/"));
        long now = SystemClock.uptimeMillis();
        MainActivity.currentWebView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Only a DOWN event is sent; idling lets delayed touch handling run, after which an alert
        // dialog is expected and confirmed.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTabs(2, "http://example.com/");
        // The new tab at index 1 holds the link while the current tab keeps example.com, so it
        // opened behind.
        assertEquals("http://example.org/", MainActivity.webViews[1].getUrl());
    }
}
