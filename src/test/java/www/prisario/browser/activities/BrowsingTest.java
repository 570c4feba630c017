/*
 * Checks MainActivity's browsing path under Robolectric with the shadow WebView: how typed input
 * becomes a loaded URL, how finished pages are stored in HistoryDatabase and fill the URL bar's
 * autocomplete, and how the WebChromeClient handles new windows, titles, full-screen views, file
 * choosers and geolocation prompts. Each test starts from a freshly set-up activity and reads
 * MainActivity's static fields.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.history.HistoryDatabase;
import www.prisario.browser.utils.BrowserHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the URL the current web view was last told to load after loadInput has handled
     * input.
     */
    private String loaded(String input) {
        MainActivity.loadInput(input);
        return MainActivity.currentWebView.getUrl();
    }

    @Test
    public void enterInTheUrlBarLoadsThePageAndTheFinishedPageShowsInTheBar() {
        // Runs the client callbacks of a successful load for the page already open before typing
        // starts.
        shadowOf(MainActivity.currentWebView).performSuccessfulPageLoadClientCallbacks();
        MainActivity.urlInput.setText("example.com");
        int loads = MainActivity.pageOpenCount;
        // A full press sends a down and an up event; the count must rise by one, so only one of
        // them loads.
        MainActivity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MainActivity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one press, one load", loads + 1, MainActivity.pageOpenCount);
        // the keyboard's "previous" action comes with no key event and loads nothing
        MainActivity.urlInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_PREVIOUS);
        assertEquals(loads + 1, MainActivity.pageOpenCount);
        assertEquals("http://example.com/", MainActivity.currentWebView.getUrl());
        assertEquals("http://example.com/", MainActivity.urlInput.getText().toString());
        assertEquals(View.GONE, MainActivity.homePageView.getVisibility());
    }

    @Test
    public void addressesLoadAsTheyAreAndOtherTextIsSearched() {
        assertEquals("https://example.org/a?b=c", loaded("https://example.org/a?b=c"));
        assertEquals("http://www.example.org/", loaded("www.example.org"));
        assertEquals("http://192.168.1.20/", loaded("192.168.1.20"));
        assertEquals("https://www.google.com/search?q=red%20fox", loaded("red fox"));
        // Engine 4 switches searches to the DuckDuckGo address; the input is trimmed before
        // searching.
        BrowserHelper.setSearchEngine(4);
        assertEquals("https://duckduckgo.com/?q=red%20fox", loaded(" red fox "));
        // After blank input the current URL still reads the previous search.
        assertEquals("https://duckduckgo.com/?q=red%20fox", loaded("   "));
    }

    @Test
    public void aFinishedPageIsRecordedAndASecondVisitCounted() throws Exception {
        WebViewClient client = shadowOf(MainActivity.currentWebView).getWebViewClient();
        // The home URL is never recorded, as the null lookup below checks.
        client.onPageFinished(MainActivity.currentWebView, MainActivity.homeUrl);
        client.onPageFinished(MainActivity.currentWebView, "http://example.com/");
        HistoryDatabase history = new HistoryDatabase(activity);
        // The first finish stores one visit and the second raises it to two.
        assertEquals(1, waitForVisits(history, "http://example.com/", 1));
        client.onPageFinished(MainActivity.currentWebView, "http://example.com/");
        assertEquals(2, waitForVisits(history, "http://example.com/", 2));
        assertNull(history.findIdByUrl(MainActivity.homeUrl));
    }

    /** The recording runs on its own thread. */
    private static int waitForVisits(HistoryDatabase history, String url, int expected) throws InterruptedException {
        for (int i = 0; i < 250 && history.getVisitCount(url) < expected; i++) {
            Thread.sleep(20);
        }
        return history.getVisitCount(url);
    }

    @Test
    public void historyFillsTheAutocompleteOfTheUrlBar() throws Exception {
        // One stored entry, timestamp 1 and one visit, so the autocomplete should list exactly one
        // item.
        new HistoryDatabase(activity).addEntry(new www.prisario.browser.history.HistoryEntry("http://example.com/", "Example", 1L, 1));
        // a new browser screen loads the history on its own thread
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls at most 250 times at 20 ms, idling the main looper so the history loaded off the
        // main thread reaches the adapter.
        for (int i = 0; i < 250 && (MainActivity.urlInput.getAdapter() == null || MainActivity.urlInput.getAdapter().getCount() < 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, MainActivity.urlInput.getAdapter().getCount());
    }

    @Test
    public void theChromeClientOpensAndClosesWindowsShowsTheTitleGoesFullScreenAndReturnsAPickedFile() {
        WebChromeClient chrome = shadowOf(MainActivity.currentWebView).getWebChromeClient();
        Message message = new Handler(Looper.getMainLooper()).obtainMessage();
        // onCreateWindow hands the new WebView back through the WebViewTransport in message.obj,
        // and opens a second tab for it.
        message.obj = MainActivity.currentWebView.new WebViewTransport();
        chrome.onCreateWindow(MainActivity.currentWebView, false, true, message);
        assertEquals(2, MainActivity.tabList.size());
        // the new window has no address yet; its reload/stop button stops it
        MainActivity.reloadIcon.performClick();
        // The new web view is read back from the transport so the close below targets it; after
        // the idle one tab is left.
        WebView opened = ((WebView.WebViewTransport) message.obj).getWebView();
        chrome.onCloseWindow(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.tabList.size());

        chrome.onShowCustomView(new FrameLayout(activity), new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
            }
        });
        // A custom view hides the browser frame, and hiding that view shows the frame again.
        assertEquals(View.INVISIBLE, MainActivity.browserFrame.getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, MainActivity.browserFrame.getVisibility());

        chrome.onReceivedTitle(MainActivity.currentWebView, "Example Domain");
        assertEquals("Example Domain", ((TextView) MainActivity.currentTabView.findViewById(R.id.tab_title)).getText().toString());

        // A one-slot array lets the anonymous callback store the value it receives.
        final Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        };
        // Returning true claims the chooser; an OK result carrying a URI reaches the callback as a
        // one-element array.
        assertTrue(chrome.onShowFileChooser(MainActivity.currentWebView, callback, null));
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
        chrome.onShowFileChooser(MainActivity.currentWebView, callback, null);
        // A cancelled pick sends null to the callback.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        final boolean[] allowed = new boolean[1];
        chrome.onGeolocationPermissionsShowPrompt("http://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        // The positive button of the prompt dialog passes allow = true to the callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, allowed[0]);
    }
}
