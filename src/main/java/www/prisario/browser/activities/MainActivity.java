/*
 * Runs the browser's main screen and keeps its state in static fields, so listeners, handlers and
 * web clients reach it through the class. Tabs live in two slot arrays indexed by tab id, plus the
 * ordered lists tabList and tabIds. createTab fills a free slot, switchTab puts one WebView into
 * the container, and closeTab with removeTab empties the slot and picks a neighbour. Page events
 * come back through onPageStarted and onPageFinished, which swap between the speed dial and the
 * page, record history and queue favicon work. The speed dial, bookmarks and history are kept as
 * three parallel preference lists, two line-matched files and a SQLite table.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.Dialog.AddHomepageDialog;
import www.prisario.browser.Dialog.MyViewPager;
import www.prisario.browser.View.BookmarkHistoryPopup;
import www.prisario.browser.View.DragGridView;
import www.prisario.browser.View.draglistview.AddBookmarkPopup;
import www.prisario.browser.adapter.AppWallAdapter;
import www.prisario.browser.adapter.CheckableListAdapter;
import www.prisario.browser.adapter.SinglePagerAdapter;
import www.prisario.browser.adapter.TabListAdapter;
import www.prisario.browser.history.HistoryDatabase;
import www.prisario.browser.ijoysoftwebview.IjoysoftWebView;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.webviewclasses.PrisarioChromeClient;
import www.prisario.browser.webviewclasses.PrisarioWebViewClient;

/**
 * The browser screen: URL bar, tab strip, the tabs' WebViews, the speed-dial home page and the
 * popups that the listeners of this package act on. Most state is static because the listeners,
 * handlers and web clients reach it through the class.
 */
public class MainActivity extends Activity {

    /** Tab ids index webViews and tabViews; an id is free again once its tab is closed. */
    static final int MAX_TABS = 32;
    /** A tab at this address shows the speed dial instead of a page. */
    public static final String homeUrl = "about:blank";

    /**
     * The instance most recently created; static methods use it as their Context and to reach
     * instance methods such as createTab.
     */
    public static MainActivity context;
    public static SharedPreferences preferences;
    /**
     * Default shared preferences and one editor kept for the whole run; onPause writes through the
     * editor.
     */
    public static SharedPreferences.Editor preferencesEditor;
    public static boolean isLandscape;
    public static boolean isTablet;
    public static boolean smallScreen;
    /**
     * Set in onCreate: isTablet from the smallest width, smallScreen its opposite, urlPadding as 8
     * dp in pixels, slideDistance as the screen width in pixels.
     */
    public static boolean useNormalLayout = true;
    public static boolean isFullscreen;
    public static int urlPadding;
    public static int slideDistance;
    /**
     * Raised by loadInput for each address or search it loads.
     */
    public static int pageOpenCount;
    public static int tabCount;

    // tabs
    public static IjoysoftWebView[] webViews = new IjoysoftWebView[MAX_TABS];
    public static View[] tabViews = new View[MAX_TABS];
    /**
     * tabList holds the open WebViews and tabIds their ids, both in strip order. Entry i of one
     * matches entry i of the other, because createTab appends to both and removeTab takes the same
     * tab out of each.
     */
    public static List tabList = new ArrayList();
    public static List tabIds = new ArrayList();
    /**
     * The tab on screen; currentWebViewId is -1 while there is none, and switchTab and removeTab
     * rely on that.
     */
    public static IjoysoftWebView currentWebView;
    public static int currentWebViewId = -1;
    public static View currentTabView;
    public static TabListAdapter tabListAdapter;
    /**
     * Hit-test result from the latest touch on a WebView, read when a long press is recognised.
     */
    static WebView.HitTestResult pressedTarget;

    // views of the browser screen
    public static View rootView;
    public static View mainView;
    public static View browserFrame;
    public static AutoCompleteTextView urlInput;
    public static ImageView reloadIcon;
    public static ImageView clearIcon;
    static ProgressBar progressBar;
    public static HorizontalScrollView tabScrollView;
    public static LinearLayout tabStrip;
    public static TextView tabCountText;
    public static TextView tabCountBadge;
    public static FrameLayout webViewContainer;
    public static DragGridView homePageView;
    public static View dropTarget;
    public static View overlayPanel;
    public static View animatedPanel;

    // speed dial
    public static List<String> homePageNames = new ArrayList<String>();
    public static List<String> homePageIcons = new ArrayList<String>();
    public static List<String> homePageUrls = new ArrayList<String>();
    public static AppWallAdapter homePageAdapter;

    // favourites pager popup: page 0 history, page 1 bookmarks
    public static MyViewPager dataPager;
    public static View leftTabLayout;
    public static View rightTabLayout;
    public static ImageView bookmarkIcon;
    public static ImageView historyIcon;
    public static View editBar;
    public static boolean editMode;
    public static BookmarkHistoryPopup bookmarkHistoryPopup;

    // bookmarks and history
    public static String[] bookmarkUrls = new String[0];
    public static String[] bookmarkTitles = new String[0];
    public static HistoryDatabase historyDbHelper;
    public static String[] historyColumns;
    public static Uri bookmarksUri;
    /**
     * Passed to BrowserHelper.recordVisit with each finished page.
     */
    public static boolean stockBrowserMissing;

    /**
     * Created in onCreate on the UI thread, so their messages are handled there.
     */
    public static Handler tabCloseHandler;
    public static Handler faviconHandler;
    public static Handler autocompleteHandler;
    /**
     * The file chooser callback, held between openFileChooser and onActivityResult; null when no
     * choice is pending.
     */
    static ValueCallback uploadMessage;

    /**
     * Rows of {address, title} for the navigation list; the first row has an empty address.
     */
    static final String[][] navigationSites = {
            {"", "Top Apps"},
            {"https://www.google.com", "Google"},
            {"https://www.wikipedia.org", "Wikipedia"},
            {"https://news.google.com", "News"},
            {"https://www.youtube.com", "YouTube"},
            {"https://www.amazon.com", "Amazon"}};

    PopupWindow tabPopup;
    PopupWindow popupWindow;
    PopupWindow promptPopup;
    DeleteConfirmDialog deleteConfirmDialog;
    AddHomepageDialog addHomepageDialog;
    List recentInputs = new ArrayList();
    /**
     * Bound to the UI thread when the activity is constructed; the prompt and ad tasks are posted
     * to it.
     */
    Handler delayHandler = new Handler();
    Runnable delayedRunnable;
    private GestureDetector gestureDetector;
    /** Whether the screen was last built in night mode. */
    private boolean nightModeShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // a new screen starts with no tabs, whatever an earlier instance left in the statics
        webViews = new IjoysoftWebView[MAX_TABS];
        tabViews = new View[MAX_TABS];
        tabList.clear();
        tabIds.clear();
        currentWebView = null;
        currentWebViewId = -1;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        Configuration configuration = getResources().getConfiguration();
        isLandscape = isLandscape(this);
        // A smallest width of 600 dp or more counts as a tablet, whatever the orientation.
        isTablet = configuration.smallestScreenWidthDp >= 600;
        smallScreen = !isTablet;
        urlPadding = dip2px(this, 8);
        slideDistance = getResources().getDisplayMetrics().widthPixels;
        historyDbHelper = new HistoryDatabase(this);
        // The handlers exist before the first tab opens, so messages from its web clients find
        // them.
        tabCloseHandler = new TabCloseHandler();
        faviconHandler = new FaviconHandler();
        gestureDetector = new GestureDetector(this, new LongPressListener(this));
        delayedRunnable = new PromptShowRunnable();
        // initViews must come before openNewTab: createTab adds to tabStrip and switchTab notifies
        // tabListAdapter, and both are built in initViews.
        initViews();
        loadHomePage();
        // The slot arrays were just reset and no tab is current, so this creates tab 0 at the home
        // address.
        openNewTab(homeUrl, true);
        List autocompleteItems = new ArrayList();
        // The handler is made before the loader thread starts, and both are given the same list.
        autocompleteHandler = new AutocompleteHandler(this, autocompleteItems);
        new Thread(new HistoryLoader(this, autocompleteItems)).start();
        // Posted, so PostDelayedRunnable runs on a later turn of the UI thread's message loop,
        // after onCreate has returned.
        delayHandler.post(new PostDelayedRunnable(this));
    }

    /** Finds the views of the browser screen and hands each control its listener. */
    void initViews() {
        // Replaces the whole view tree, so every static view field below is reassigned;
        // recreateScreen relies on this to rebuild the screen in the new mode.
        setContentView(R.layout.activity_main);
        // Remembered so that onResume can tell when night mode was changed on another screen.
        nightModeShown = BrowserHelper.isNightMode();
        rootView = findViewById(R.id.root_view);
        mainView = findViewById(R.id.main_view);
        browserFrame = findViewById(R.id.browser_frame);
        BrowserHelper.setThemeBackgroundNight(findViewById(R.id.title_layout));
        urlInput = (AutoCompleteTextView) findViewById(R.id.url_input);
        reloadIcon = (ImageView) findViewById(R.id.reload_icon);
        clearIcon = (ImageView) findViewById(R.id.clear_icon);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        tabStrip = (LinearLayout) findViewById(R.id.tab_strip);
        tabCountText = (TextView) findViewById(R.id.tab_count);
        if (nightModeShown) {
            rootView.setBackgroundResource(R.color.night);
            tabCountText.setTextColor(getResources().getColor(R.color.font_color_night));
        }
        webViewContainer = (FrameLayout) findViewById(R.id.webview_container);
        homePageView = (DragGridView) findViewById(R.id.home_grid);
        dropTarget = findViewById(R.id.drop_target);
        overlayPanel = findViewById(R.id.overlay_panel);
        animatedPanel = findViewById(R.id.navigation_panel);
        // Also sets tabListAdapter and tabCountBadge, which switchTab and updateTabCounts use.
        initTabPopup();

        urlInput.setOnKeyListener(new UrlEnterKeyListener(this));
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
        urlInput.setOnItemClickListener(new AutocompleteItemClickListener(this));
        urlInput.setOnFocusChangeListener(new UrlBarFocusListener(this));
        urlInput.setOnClickListener(new UrlBarClickListener(this));
        reloadIcon.setOnClickListener(new ReloadStopClickListener(this));
        // The reload and clear icons each get their own instance of the same listener class.
        clearIcon.setOnClickListener(new ReloadStopClickListener(this));
        View newTab = findViewById(R.id.new_tab);
        newTab.setOnClickListener(new NewTabClickListener(this));
        newTab.setOnLongClickListener(new RestoreOldPageLongClickListener(this));
        findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
        // The action numbers 0 to 8 match the cases in ToolbarClickListener.onClick; the overlay
        // gets 9, which falls to the default case and closes the navigation panel.
        findViewById(R.id.tabs).setOnClickListener(new ToolbarClickListener(0));
        findViewById(R.id.favorites).setOnClickListener(new ToolbarClickListener(1));
        findViewById(R.id.bookmark_history).setOnClickListener(new ToolbarClickListener(2));
        findViewById(R.id.add_bookmark).setOnClickListener(new ToolbarClickListener(3));
        findViewById(R.id.downloads).setOnClickListener(new ToolbarClickListener(4));
        findViewById(R.id.settings).setOnClickListener(new ToolbarClickListener(5));
        findViewById(R.id.colors).setOnClickListener(new ToolbarClickListener(6));
        findViewById(R.id.night_mode).setOnClickListener(new ToolbarClickListener(7));
        findViewById(R.id.navigation).setOnClickListener(new ToolbarClickListener(8));
        overlayPanel.setOnClickListener(new ToolbarClickListener(9));

        homePageView.setOnItemClickListener(new SpeedDialItemClickListener(this));
        homePageView.setOnItemSwapListener(new SpeedDialDragListener(this));
        ListView navigationList = (ListView) findViewById(R.id.navigation_list);
        List navigationItems = new ArrayList();
        // Each site becomes a map whose "title" and "url" keys the SimpleAdapter binds to
        // R.id.title and R.id.url.
        for (String[] site : navigationSites) {
            Map item = new HashMap();
            item.put("title", site[1]);
            item.put("url", site[0]);
            navigationItems.add(item);
        }
        navigationList.setAdapter(new SimpleAdapter(this, navigationItems, R.layout.two_line_autocomplete,
                new String[]{"title", "url"}, new int[]{R.id.title, R.id.url}));
        navigationList.setOnItemClickListener(new NavigationItemClickListener(this));
    }

    // ---------------------------------------------------------------- tabs

    /** Creates the WebView and the strip view of a new tab and returns its id; -1 when all ids are taken. */
    int createTab(int id) {
        // A negative id asks for the lowest free slot. With slots 0 and 1 in use and 2 empty, the
        // loop stops at 2; a full array returns -1 and creates nothing.
        if (id < 0) {
            for (id = 0; id < MAX_TABS && webViews[id] != null; id++) {
            }
            if (id == MAX_TABS) {
                return -1;
            }
        }
        // Every tab gets its own client objects and the current settings before it is stored.
        IjoysoftWebView webView = new IjoysoftWebView(this);
        webView.setId(id);
        webView.setWebViewClient(new PrisarioWebViewClient(this));
        webView.setWebChromeClient(new PrisarioChromeClient(this));
        webView.setDownloadListener(new TabDownloadListener());
        webView.setOnTouchListener(new WebViewTouchListener());
        applySettings(webView);
        // Stored in its slot and appended to both lists before the strip view is made, so the
        // lists keep strip order.
        webViews[id] = webView;
        tabList.add(webView);
        tabIds.add(id);
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_strip_item, tabStrip, false);
        // The listeners capture the id, not the position, because positions shift as tabs close.
        tabView.setOnClickListener(new TabViewClickListener(id));
        tabView.findViewById(R.id.tab_close).setOnClickListener(new TabViewCloseListener(id));
        tabViews[id] = tabView;
        tabStrip.addView(tabView);
        // A new tab always becomes the current one; openNewTab switches back when the tab should
        // open behind.
        switchTab(id, tabView);
        updateTabCounts();
        return id;
    }

    /**
     * Opens a URL in a new tab, shown at once or left behind the current one. A current tab that
     * has loaded nothing yet takes the URL instead.
     */
    public static void openNewTab(String url, boolean show) {
        // Applies only when show is true; a background request always creates a tab.
        if (show && currentWebView != null && currentWebView.getUrl() == null) {
            currentWebView.loadUrl(url);
            return;
        }
        // Remembered before createTab, which makes the new tab current.
        int current = currentWebViewId;
        int id = context.createTab(-1);
        // No free slot, so the URL is dropped.
        if (id < 0) {
            return;
        }
        webViews[id].loadUrl(url);
        // For a background tab the previous one is made current again, while the new tab still
        // loads its URL.
        if (!show && current >= 0 && webViews[current] != null) {
            context.switchTab(current, tabViews[current]);
        }
    }

    /**
     * Loads into tab id when that slot holds a tab; any other id, -1 included, opens a new shown
     * tab instead.
     */
    public static void openUrlInTab(String url, int id) {
        if (id >= 0 && id < MAX_TABS && webViews[id] != null) {
            webViews[id].loadUrl(url);
        } else {
            openNewTab(url, true);
        }
    }

    /** Makes tab id the current one: its WebView goes into the container and its strip view is marked. */
    void switchTab(int id, View view) {
        // Ignores ids outside 0 to 31 and empty slots.
        if (id < 0 || id >= MAX_TABS || webViews[id] == null) {
            return;
        }
        // Only one WebView sits in the container at a time. The previous one is detached and
        // paused, unless it is the same tab being shown again.
        if (currentWebView != null && currentWebView != webViews[id]) {
            webViewContainer.removeView(currentWebView);
            currentWebView.onPause();
        }
        currentWebView = webViews[id];
        currentWebViewId = id;
        currentTabView = tabViews[id];
        // Attached only when it has no parent; adding a view that still has a parent would throw.
        if (currentWebView.getParent() == null) {
            webViewContainer.addView(currentWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentWebView.onResume();
        // Every strip view is unselected and loses its highlight, except the one for id.
        for (int i = 0; i < MAX_TABS; i++) {
            if (tabViews[i] != null) {
                tabViews[i].setSelected(i == id);
                tabViews[i].setBackgroundDrawable(i == id ? BrowserHelper.getTabPressDrawable(this) : null);
            }
        }
        // A tab that has loaded nothing, or sits at the home address, shows the speed dial.
        showPage(currentWebView.getUrl());
        tabListAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the tab at this position of the strip with its view's close animation;
     * TabCloseAnimationListener tears it down when the animation ends.
     */
    void closeTab(int position) {
        // Takes a position in tabIds, not an id; the two-argument overload takes an id.
        // TabViewCloseListener converts an id with indexOf.
        if (position < 0 || position >= tabIds.size()) {
            return;
        }
        int id = (Integer) tabIds.get(position);
        // A 200 ms fade of the strip view; the tab stays open and usable until the animation ends.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new TabCloseAnimationListener(this, id, false));
        tabViews[id].startAnimation(animation);
    }

    /** Closes tab id after its row left the tab list; isEmpty tells that it was the last tab. */
    public void closeTab(int id, boolean isEmpty) {
        if (id < 0 || id >= MAX_TABS || webViews[id] == null) {
            return;
        }
        // The order matters. removeTab still needs webViews[id] to find the WebView in tabList,
        // and it may switch to a neighbour, so the slot is emptied last; once it is null,
        // createTab can reuse the id.
        IjoysoftWebView webView = webViews[id];
        tabStrip.removeView(tabViews[id]);
        removeTab(id);
        webViewContainer.removeView(webView);
        webView.destroy();
        webViews[id] = null;
        updateTabCounts();
    }

    /**
     * Takes tab id out of the lists; the current tab moves to a neighbour, and when no tab is
     * left a new one shows the home page.
     */
    public static void removeTab(int id) {
        // indexOf gets the id boxed as an Integer, so it searches by value; remove(index) below
        // removes by position.
        int index = tabIds.indexOf(id);
        if (index < 0) {
            return;
        }
        tabIds.remove(index);
        // tabList.remove takes the WebView object, which drops the same tab from the same
        // position.
        tabList.remove(webViews[id]);
        // Closing a background tab leaves the current one alone; only the tab on screen needs a
        // successor.
        if (id == currentWebViewId) {
            webViewContainer.removeView(webViews[id]);
            currentWebView = null;
            currentWebViewId = -1;
            // When called from closeTab, the closing tab still holds its slot here, so the
            // replacement tab gets a different id.
            if (tabIds.isEmpty()) {
                context.createTab(-1);
                currentWebView.loadUrl(homeUrl);
            } else {
                // The neighbour now at the same position takes over, or the last one when the
                // closed tab was last. With tabIds [0, 3, 5], closing 3 picks 5 and closing 5
                // picks 3.
                int next = (Integer) tabIds.get(Math.min(index, tabIds.size() - 1));
                context.switchTab(next, tabViews[next]);
            }
        }
        updateTabCounts();
    }

    /**
     * The strip counter and the badge in the tab popup both show tabList's size; the badge exists
     * only after initTabPopup.
     */
    static void updateTabCounts() {
        String count = String.valueOf(tabList.size());
        tabCountText.setText(count);
        tabCountBadge.setText(count);
    }

    /**
     * Answers a page's request for a new window. The new tab's WebView goes back through the
     * transport in message.obj, and sending the message completes the request; with no free slot
     * the message is never sent.
     */
    public static void createWindow(Message message) {
        int id = context.createTab(-1);
        if (id < 0) {
            return;
        }
        WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
        transport.setWebView(webViews[id]);
        message.sendToTarget();
    }

    /** The tab list popup: every open tab with its title, new tab, close all. */
    void initTabPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_popup, null);
        ListView listView = (ListView) view.findViewById(R.id.tab_list);
        tabCountBadge = (TextView) view.findViewById(R.id.tab_count_badge);
        // The adapter gets currentWebView as it is at this moment, which is null when built from
        // onCreate.
        tabListAdapter = new TabListAdapter(this, listView, currentWebView, tabList);
        tabListAdapter.setListener(new ListItemAnimator(this, listView));
        listView.setAdapter(tabListAdapter);
        listView.setOnItemClickListener(new TabItemClickListener(this));
        view.findViewById(R.id.new_tab).setOnClickListener(new TabPopupNewTabClickListener(this));
        view.findViewById(R.id.close_all).setOnClickListener(new CloseAllTabsListener(this));
        view.findViewById(R.id.close).setOnClickListener(new MenuDismissClickListener(this));
        // Focusable, so the popup takes key and touch focus while it is open.
        tabPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tabPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tabPopup.setOnDismissListener(new TabPopupDismissListener(this));
    }

    void showTabPopup() {
        // Counts and rows are refreshed first, since tabs may have changed while the popup was
        // hidden.
        updateTabCounts();
        tabListAdapter.notifyDataSetChanged();
        tabScrollView.setVisibility(View.VISIBLE);
        tabPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    // ---------------------------------------------------------------- pages

    /** Loads what was typed: an address as it is, anything else as a search; empty input loads nothing. */
    public static void loadInput(String input) {
        // Because of trim, input of spaces only counts as empty.
        String text = input.trim();
        if (text.length() == 0) {
            return;
        }
        String url;
        // Text containing "://" or matching the platform's web URL pattern is an address, and
        // guessUrl adds a scheme when it has none. Anything else is encoded and appended to the
        // search address, so "red shoes" becomes the query red%20shoes.
        if (text.contains("://") || Patterns.WEB_URL.matcher(text).matches()) {
            url = URLUtil.guessUrl(text);
        } else {
            url = searchUrl(BrowserHelper.getSearchEngine()) + Uri.encode(text);
        }
        // currentWebView must be set here, because the load below dereferences it.
        pageOpenCount++;
        currentWebView.loadUrl(url);
    }

    /** Search addresses numbered as SearchEngineOkListener numbers the engines. */
    static String searchUrl(int engine) {
        // Any engine number outside 1 to 7, 0 included, falls to the default address. Each
        // returned string ends at its query parameter, ready for the encoded text.
        switch (engine) {
            case 1:
                return "https://www.bing.com/search?q=";
            case 2:
                return "https://search.yahoo.com/search?p=";
            case 3:
                return "https://www.startpage.com/do/search?query=";
            case 4:
                return "https://duckduckgo.com/?q=";
            case 5:
                return "https://www.baidu.com/s?wd=";
            case 6:
                return "https://yandex.com/search/?text=";
            case 7:
                return "https://duckduckgo.com/lite/?q=";
            default:
                return "https://www.google.com/search?q=";
        }
    }

    /** The speed dial stands in for the page while the tab is at the home address. */
    static void showPage(String url) {
        // A null address counts as home, so a tab that has loaded nothing shows the speed dial.
        boolean home = url == null || url.equals(homeUrl);
        homePageView.setVisibility(home ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the container laid out at full size while it is hidden.
        webViewContainer.setVisibility(home ? View.INVISIBLE : View.VISIBLE);
        // The URL bar is left empty on the home page.
        urlInput.setText(home ? "" : url);
    }

    public static void onPageStarted(WebView view, String url) {
        // Events from background tabs change nothing on screen.
        if (view == currentWebView) {
            showPage(url);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void onPageFinished(WebView view, String url) {
        if (view == currentWebView) {
            showPage(url);
            progressBar.setVisibility(View.GONE);
        }
        // The home address is neither recorded in history nor sent for a favicon; pages in
        // background tabs are still recorded.
        if (url == null || url.equals(homeUrl)) {
            return;
        }
        BrowserHelper.recordVisit(context, context.getContentResolver(), stockBrowserMissing, url, view.getTitle());
        // Only the host goes to the favicon handler, under the bundle key "url"; an address
        // without a host sends nothing.
        String host = Uri.parse(url).getHost();
        if (host != null) {
            Message message = faviconHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("url", host);
            message.setData(data);
            faviconHandler.sendMessage(message);
        }
    }

    public static void updateProgress(int id, int progress) {
        // Progress from background tabs is dropped; only the current tab drives the bar.
        if (id == currentWebViewId) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * The tab list is redrawn even when id has no strip view.
     */
    public static void updateTitle(int id, String title) {
        if (id >= 0 && id < MAX_TABS && tabViews[id] != null) {
            ((TextView) tabViews[id].findViewById(R.id.tab_title)).setText(title);
        }
        tabListAdapter.notifyDataSetChanged();
    }

    public static void updateIcon(int id, Bitmap icon) {
        // A null icon is ignored, which leaves the previous one in place.
        if (id >= 0 && id < MAX_TABS && tabViews[id] != null && icon != null) {
            ((ImageView) tabViews[id].findViewById(R.id.tab_icon)).setImageBitmap(icon);
        }
    }

    /** Keeps a site's favicon under its host, where getUrlIcon finds it. */
    public static void saveFavicon(Bitmap icon, String host) {
        if (icon == null) {
            return;
        }
        try {
            // Writes host.png in the favicons folder and replaces any earlier file; PNG is
            // lossless, so the quality 100 has no effect.
            FileOutputStream out = new FileOutputStream(faviconFile(host));
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static File faviconFile(String host) {
        // The folder under the app's private files directory is created on each call if it is
        // missing; mkdirs does nothing when it exists. The host is used unchanged as the file
        // name.
        File folder = new File(context.getFilesDir(), "favicons");
        folder.mkdirs();
        return new File(folder, host + ".png");
    }

    /** The settings saved by BaseSettingsActivity, applied to one WebView. */
    static void applySettings(WebView webView) {
        // The settings are read fresh on each call, so onResume can reapply changed settings to
        // every open tab.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(BrowserHelper.isJavaEnabled());
        settings.setSavePassword(BrowserHelper.isPassWordEnabled());
        settings.setSupportMultipleWindows(BrowserHelper.isWindowMode());
        // The text size moves in 25 percent steps: setting 0 gives 150, 2 gives 100 and 4 gives
        // 50.
        settings.setTextZoom(150 - 25 * BrowserHelper.getTextSize());
        // Cookie acceptance is a process-wide switch, not a per-WebView one, so the last call
        // decides it for all tabs.
        CookieManager.getInstance().setAcceptCookie(BrowserHelper.isCookiesEnabled());
    }

    public static void downloadUrl(String url) {
        // Passes no content disposition or MIME type, unlike the WebView download listener.
        BrowserHelper.downloadFile(context, url, null, null);
    }

    public static void openFileChooser(ValueCallback callback) {
        // Request code 1 ties the chooser's result to the check in onActivityResult. A second call
        // before the result arrives replaces the held callback.
        uploadMessage = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        context.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The callback gets the picked Uri, or null on cancel or an empty result, and is then
        // cleared so a later result cannot call it again.
        if (requestCode == 1 && uploadMessage != null) {
            uploadMessage.onReceiveValue(resultCode == RESULT_OK && intent != null ? intent.getData() : null);
            uploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /** A long press on a link or an image offers to open it here, in a new tab behind, or to download it. */
    void onWebViewLongPress(WebView.HitTestResult result) {
        // getExtra holds the link or image address, which becomes the dialog title; without one
        // there is nothing to offer.
        if (result == null || result.getExtra() == null) {
            return;
        }
        int type = result.getType();
        // Only links, images and linked images pass; text, phone numbers and other hit types are
        // ignored.
        if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return;
        }
        // One listener instance is shared by all three buttons.
        HitTestDialogClickListener listener = new HitTestDialogClickListener(result);
        new AlertDialog.Builder(this).setTitle(result.getExtra())
                .setPositiveButton(R.string.open_in_new_tab, listener)
                .setNegativeButton(R.string.open, listener)
                .setNeutralButton(R.string.download, listener).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the current tab's history first; only when it cannot go back does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentWebView != null && currentWebView.canGoBack()) {
            currentWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a style or night mode picked on another screen shows when this one comes back
        if (nightModeShown != BrowserHelper.isNightMode()) {
            recreateScreen();
        } else {
            BrowserHelper.setThemeBackgroundNight(findViewById(R.id.title_layout));
        }
        // Settings changed on the settings screen reach every open tab, not just the current one.
        for (IjoysoftWebView webView : webViews) {
            if (webView != null) {
                applySettings(webView);
            }
        }
    }

    /** "Clear cache on exit": the tabs' cache goes when the browser screen finishes for good. */
    @Override
    protected void onDestroy() {
        // isFinishing separates a final close from a destruction that is not a finish;
        // clearCache(true) also removes the cached files on disk.
        if (isFinishing() && BrowserHelper.isCacheEnabled()) {
            for (IjoysoftWebView webView : webViews) {
                if (webView != null) {
                    webView.clearCache(true);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the current page under "oldPage". A tab that has loaded nothing, or is at the
        // home address, leaves the previous value; commit writes it before returning.
        if (currentWebView != null && currentWebView.getUrl() != null && !currentWebView.getUrl().equals(homeUrl)) {
            preferencesEditor.putString("oldPage", currentWebView.getUrl()).commit();
        }
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, stored as 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- speed dial

    /** A first run saves the default entries; later runs load the saved lists. */
    void loadHomePage() {
        // On the first run only, the lists are cleared, filled with the defaults and saved, and
        // the first-run flag is set so later runs skip this block.
        if (BrowserHelper.isFirstTimeInApp()) {
            // Rows are {name, address, icon}. The first tile has an empty address and icon, and
            // onItemDropped never removes position 0.
            String[][] defaults = {
                    {"Top Apps", "", ""},
                    {"Google", "https://www.google.com", "file:///android_asset/google.png"},
                    {"Facebook", "https://www.facebook.com", "file:///android_asset/facebook.png"},
                    {"YouTube", "https://www.youtube.com", "file:///android_asset/youtube.png"},
                    {"Yahoo", "https://www.yahoo.com", "file:///android_asset/yahoo.png"},
                    {"Amazon", "https://www.amazon.com", "file:///android_asset/amazon.png"}};
            homePageNames.clear();
            homePageUrls.clear();
            homePageIcons.clear();
            for (String[] entry : defaults) {
                homePageNames.add(entry[0]);
                homePageUrls.add(entry[1]);
                homePageIcons.add(entry[2]);
            }
            BrowserHelper.saveHomePageNames(homePageNames);
            BrowserHelper.saveHomePagePaths(homePageUrls);
            BrowserHelper.saveHomePageIcons(homePageIcons);
            BrowserHelper.markFirstTimeDone(true);
        }
        // The adapter takes night mode at this moment; recreateScreen makes a new one after a
        // change.
        homePageAdapter = new AppWallAdapter(this, BrowserHelper.isNightMode());
        refreshHomePage();
    }

    /** Reloads the three saved lists into the grid, on the UI thread. */
    public static void refreshHomePage() {
        // Posting to the UI thread lets callers on other threads ask for a refresh.
        context.runOnUiThread(new AdapterRefreshRunnable());
    }

    void selectHomeItem(int position) {
        homePageView.setSelection(position);
    }

    /** Adds an entry to the speed dial; an icon that is not an asset is fetched into a file. */
    public void addHomepage(String name, String url, String icon) {
        // The three lists grow together and are saved at once, so index i stays the same tile.
        homePageNames.add(name);
        homePageUrls.add(url);
        homePageIcons.add(icon);
        BrowserHelper.saveHomePageNames(homePageNames);
        BrowserHelper.saveHomePagePaths(homePageUrls);
        BrowserHelper.saveHomePageIcons(homePageIcons);
        // A remote icon goes to a background thread, after its folder under the SdkInfo root
        // exists. The thread is given the address's hashCode as a string, which can start with a
        // minus sign.
        if (icon.startsWith("http")) {
            new File(www.prisario.browser.utils.SdkInfo.rootPath + "/prisario").mkdirs();
            new DownloadAppendThread(this, icon, String.valueOf(url.hashCode())).start();
        }
    }

    /** The icon of an address: a favicon already kept for its host, else the site's favicon address. */
    public static String getUrlIcon(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        File saved = faviconFile(host);
        return saved.exists() ? saved.getPath() : "http://" + host + "/favicon.ico";
    }

    public static String resolveGiftUrl(String url) {
        return url;
    }

    void showGiftDialog(String name, String url, int position) {
        new AlertDialog.Builder(this).setTitle(name).setMessage(url).setPositiveButton("OK", null).show();
    }

    public static void setDragging(boolean dragging) {
        // The drop target appears only while a tile is dragged, and it always starts unhovered.
        dropTarget.setVisibility(dragging ? View.VISIBLE : View.GONE);
        setDropTargetHovered(false);
    }

    public static void setDropTargetHovered(boolean hovered) {
        // Hover shows through both the pressed state and a background colour.
        dropTarget.setPressed(hovered);
        dropTarget.setBackgroundResource(hovered ? R.color.style_pink : R.color.style_night);
    }

    /** A tile dropped on the drop target leaves the speed dial. */
    public static void onItemDropped(int position) {
        // Position 0, the first tile, and positions past the end are refused. Otherwise the same
        // index leaves all three lists, which are saved before the grid reloads.
        if (position <= 0 || position >= homePageNames.size()) {
            return;
        }
        homePageNames.remove(position);
        homePageUrls.remove(position);
        homePageIcons.remove(position);
        BrowserHelper.saveHomePageNames(homePageNames);
        BrowserHelper.saveHomePagePaths(homePageUrls);
        BrowserHelper.saveHomePageIcons(homePageIcons);
        refreshHomePage();
    }

    public static void closeNavigationPanel() {
        // The panel slides down by its own height over 300 ms. The overlay goes at once, while
        // HideAnimationListener handles the end of the slide.
        Animation animation = new TranslateAnimation(0, 0, 0, animatedPanel.getHeight());
        animation.setDuration(300);
        animation.setAnimationListener(new HideAnimationListener(context));
        animatedPanel.startAnimation(animation);
        overlayPanel.setVisibility(View.GONE);
    }

    void showNavigationPanel() {
        // The overlay shows first, so it can catch the tap that closes the panel through
        // ToolbarClickListener action 9.
        overlayPanel.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(0, 0, animatedPanel.getHeight(), 0);
        animation.setDuration(300);
        animation.setAnimationListener(new ShowAnimationListener(this));
        animatedPanel.startAnimation(animation);
    }

    // ---------------------------------------------------------------- bookmarks

    /** Both bookmark files read line by line: [i][0] the address, [i][1] the name. */
    public static String[][] getBookmarks() {
        // The two files pair by line number; if one has more lines, the extra lines are ignored. A
        // missing file reads as empty, giving no bookmarks.
        List urls = readLines("bookurl");
        List titles = readLines("bookmarks");
        int count = Math.min(urls.size(), titles.size());
        // Also refreshes the static arrays, which removeBookmark and swapBookmarks read right
        // after calling this.
        bookmarkUrls = new String[count];
        bookmarkTitles = new String[count];
        String[][] bookmarks = new String[count][2];
        for (int i = 0; i < count; i++) {
            bookmarkUrls[i] = (String) urls.get(i);
            bookmarkTitles[i] = (String) titles.get(i);
            bookmarks[i][0] = bookmarkUrls[i];
            bookmarks[i][1] = bookmarkTitles[i];
        }
        return bookmarks;
    }

    public static void addBookmark(String name, String url) {
        // A blank name or address, spaces only included, shows a toast and saves nothing.
        if (name.trim().length() == 0 || url.trim().length() == 0) {
            BrowserHelper.showToast(context, context.getResources().getString(R.string.input_null));
            return;
        }
        BrowserHelper.saveBookmark(context, name, url);
    }

    public static void removeBookmark(String url) {
        // Reloads first so the arrays match the files; every entry with exactly that address goes,
        // together with its name.
        getBookmarks();
        List urls = new ArrayList();
        List titles = new ArrayList();
        for (int i = 0; i < bookmarkUrls.length; i++) {
            if (!bookmarkUrls[i].equals(url)) {
                urls.add(bookmarkUrls[i]);
                titles.add(bookmarkTitles[i]);
            }
        }
        writeBookmarks(urls, titles);
    }

    /**
     * The first bookmark moves to the place of the second in both files, as DragListAdapter.moveItem
     * moves a dragged row: the bookmarks between shift by one, neighbours trade places.
     */
    public static void swapBookmarks(String firstUrl, String firstTitle, String secondUrl, String secondTitle) {
        getBookmarks();
        // target is looked up before firstUrl is taken out. With [a, b, c, d], moving a onto c
        // gives target 2, the list [b, c, d], and a inserted at 2, giving [b, c, a, d]; moving c
        // onto a gives [c, a, b, d]. secondUrl must be present, since -1 is not a valid insert
        // position, and every entry equal to firstUrl is dropped before the insert.
        int target = java.util.Arrays.asList(bookmarkUrls).indexOf(secondUrl);
        List urls = new ArrayList();
        List titles = new ArrayList();
        for (int i = 0; i < bookmarkUrls.length; i++) {
            if (!bookmarkUrls[i].equals(firstUrl)) {
                urls.add(bookmarkUrls[i]);
                titles.add(bookmarkTitles[i]);
            }
        }
        urls.add(target, firstUrl);
        titles.add(target, firstTitle);
        writeBookmarks(urls, titles);
    }

    static void writeBookmarks(List urls, List titles) {
        // Rewrites both files whole, then reloads the arrays so they match what was written.
        writeLines("bookurl", urls);
        writeLines("bookmarks", titles);
        getBookmarks();
    }

    static List readLines(String name) {
        List lines = new ArrayList();
        try {
            // Reads from the app's files directory; a missing or unreadable file gives an empty or
            // partial list and no error.
            BufferedReader reader = new BufferedReader(new FileReader(new File(context.getFilesDir(), name)));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
        } catch (IOException e) {
        }
        return lines;
    }

    static void writeLines(String name, List lines) {
        try {
            // FileWriter truncates the file, so the lines replace its contents; each line ends
            // with a line separator that readLine accepts.
            BufferedWriter writer = new BufferedWriter(new FileWriter(new File(context.getFilesDir(), name)));
            for (Object line : lines) {
                writer.write((String) line);
                writer.newLine();
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- history

    /** History rows {url, title}, newest first, with "WHERE" and its arguments or all rows. */
    static List queryHistory(Context context, String orderBy, String selection, String[] selectionArgs) {
        List rows = new ArrayList();
        // Opens and closes its own helper on each call, apart from historyDbHelper. Each row is
        // {url, title, formatted time}, and the third element is what getDateStatus reads.
        HistoryDatabase database = new HistoryDatabase(context);
        SQLiteDatabase db = database.getReadableDatabase();
        // The selection and its arguments go to SQLite as a WHERE clause with ? placeholders; a
        // null selection takes every row.
        Cursor cursor = db.query("history", new String[]{"url", "title", "time"}, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1), BrowserHelper.formatDate(cursor.getLong(2))});
        }
        cursor.close();
        database.close();
        return rows;
    }

    /** History by day: element 0 today, 1 yesterday, 2 earlier, as BrowserHelper.getDateStatus tells. */
    public static List<List<String[]>> getHistoryGroups(Context context) {
        List<List<String[]>> groups = new ArrayList<List<String[]>>();
        // The three groups are made up front, so a day without visits still has a list.
        for (int i = 0; i < 3; i++) {
            groups.add(new ArrayList<String[]>());
        }
        for (Object row : queryHistory(context, "time DESC", null, null)) {
            String[] entry = (String[]) row;
            // getDateStatus is expected to give 1, 2 or 3, and subtracting 1 picks the group. Rows
            // arrive newest first, so each group keeps that order.
            groups.get(BrowserHelper.getDateStatus(entry[2]) - 1).add(entry);
        }
        return groups;
    }

    /** Every history entry in the order the history screens list them: today, yesterday, earlier. */
    public static String[][] getHistoryEntries(Context context) {
        List entries = new ArrayList();
        for (List<String[]> group : getHistoryGroups(context)) {
            entries.addAll(group);
        }
        // toArray with a sized String[][] returns that array filled with the row arrays, in group
        // order.
        return (String[][]) entries.toArray(new String[entries.size()][]);
    }

    /** Pages visited more than once, the most visited first. */
    public static String[][] getOftenHistory(Context context) {
        // The selection keeps rows whose num exceeds 1; rows with the same visit count are ordered
        // newest first.
        List rows = queryHistory(context, "num DESC, time DESC", "num > ?", new String[]{"1"});
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    // ---------------------------------------------------------------- popups

    /** The favourites pager popup: history on page 0, bookmarks on page 1. */
    void showFavoritesPopup() {
        // Built fresh on each call: views, lists, adapters and listeners are all new, and the
        // static fields for the tabs and pager point at this popup's views.
        View view = LayoutInflater.from(this).inflate(R.layout.favorites_popup, null);
        TextView titleView = (TextView) view.findViewById(R.id.popup_title);
        leftTabLayout = view.findViewById(R.id.left_tab);
        rightTabLayout = view.findViewById(R.id.right_tab);
        bookmarkIcon = (ImageView) view.findViewById(R.id.bookmark_icon);
        historyIcon = (ImageView) view.findViewById(R.id.history_icon);
        editBar = view.findViewById(R.id.edit_bar);
        TextView primaryLabel = (TextView) view.findViewById(R.id.primary_label);
        TextView secondaryLabel = (TextView) view.findViewById(R.id.clear_history);
        dataPager = (MyViewPager) view.findViewById(R.id.data_pager);

        String[][] historyUrls = getHistoryEntries(this);
        List historyItems = new ArrayList();
        for (String[] entry : historyUrls) {
            // Each row is a one-element array of {title, address}, the reverse of the source
            // order.
            historyItems.add(new String[][]{{entry[1], entry[0]}});
        }
        List bookmarkItems = new ArrayList();
        String[][] bookmarks = getBookmarks();
        for (String[] entry : bookmarks) {
            bookmarkItems.add(new String[][]{{entry[1], entry[0]}});
        }
        CheckableListAdapter historyAdapter = new CheckableListAdapter(this, historyItems);
        CheckableListAdapter bookmarkAdapter = new CheckableListAdapter(this, bookmarkItems);
        ListView historyList = new ListView(this);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this, historyAdapter, historyItems));
        historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this, historyAdapter, primaryLabel, secondaryLabel));
        ListView bookmarkList = new ListView(this);
        bookmarkList.setAdapter(bookmarkAdapter);
        bookmarkList.setOnItemClickListener(new BookmarkItemClickListener(this, bookmarkAdapter, bookmarkItems));
        bookmarkList.setOnItemLongClickListener(new BookmarkItemLongClickListener(this, bookmarkAdapter, primaryLabel, secondaryLabel));
        // An empty list gets a placeholder background for the current mode in place of rows.
        if (historyItems.isEmpty()) {
            historyList.setBackgroundResource(BrowserHelper.isNightMode() ? R.drawable.no_data_history_night : R.drawable.no_data_history);
        }
        if (bookmarkItems.isEmpty()) {
            bookmarkList.setBackgroundResource(BrowserHelper.isNightMode() ? R.drawable.no_data_bookmarks_night : R.drawable.no_data_bookmarks);
        }
        List pages = new ArrayList();
        pages.add(historyList);
        pages.add(bookmarkList);
        dataPager.setAdapter(new SinglePagerAdapter(pages));
        dataPager.setOnPageChangeListener(new TabChangeListener(this, titleView, primaryLabel, secondaryLabel));
        rightTabLayout.setOnClickListener(new HistoryTabClickListener(this, titleView));
        leftTabLayout.setOnClickListener(new BookmarkTabClickListener(this, titleView));
        view.findViewById(R.id.edit_done).setOnClickListener(new EditModeDoneClickListener(this, historyAdapter, primaryLabel, secondaryLabel, bookmarkAdapter));
        // The delete listener also gets historyUrls, the entries the history rows were built from.
        view.findViewById(R.id.edit_delete).setOnClickListener(new DeleteSelectedClickListener(this, historyAdapter, bookmarkAdapter, primaryLabel, secondaryLabel, historyItems, historyUrls, bookmarkItems));
        secondaryLabel.setOnClickListener(new ClearHistoryClickListener(this, historyItems, historyAdapter, bookmarkAdapter));
        view.findViewById(R.id.close).setOnClickListener(new PopupCloseClickListener(this));
        // Each popup opens outside edit mode.
        editMode = false;
        // Two thirds of the screen height, and focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new FavoritesPopupDismissListener(this));
        // Clicking the right tab, whose listener is HistoryTabClickListener, sets up the history
        // page before the popup shows.
        rightTabLayout.performClick();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** The ad prompt; its button shows an ad, and any touch closes it. */
    void showPromptPopup() {
        // The guard keeps a popup from being attached to a screen that is finishing, since this
        // can run later from a posted task.
        if (isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.prompt_popup, null);
        view.setOnTouchListener(new DismissTouchListener(this));
        view.findViewById(R.id.show_ad).setOnClickListener(new ShowAdClickListener(this));
        // Not focusable; setOutsideTouchable lets touches outside the popup reach its touch
        // listener as outside events.
        promptPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        promptPopup.setOutsideTouchable(true);
        promptPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    void onAdFinished() {
        // Posted, so the refresh runs on the UI thread after the current callback returns.
        delayHandler.post(new ActivityRefreshTask(this));
    }

    /** Redraws the main screen once an ad has been shown. */
    void refreshViews() {
        delayHandler.post(new ShowMainViewTask(this));
        refreshHomePage();
    }

    // ---------------------------------------------------------------- small listeners of the screen

    /** Message what 3 closes the tab whose id is arg1 (PrisarioChromeClient.onCloseWindow). */
    static final class TabCloseHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Other message codes are ignored; the second argument is true when this is the only
            // open tab.
            if (message.what == 3) {
                context.closeTab(message.arg1, tabList.size() == 1);
            }
        }
    }

    final class PromptShowRunnable implements Runnable {
        @Override
        public void run() {
            showPromptPopup();
        }
    }

    final class TabDownloadListener implements android.webkit.DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
            // The WebView's content disposition and MIME type are passed on, unlike in
            // downloadUrl.
            BrowserHelper.downloadFile(MainActivity.this, url, contentDisposition, mimeType);
        }
    }

    /** Remembers what is under the finger so that a long press can act on it. */
    final class WebViewTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The hit test is taken on every touch event, so it matches the latest touch when the
            // detector reports a long press.
            pressedTarget = ((WebView) view).getHitTestResult();
            gestureDetector.onTouchEvent(event);
            // Returning false leaves the event to the WebView for scrolling and clicks.
            return false;
        }
    }

    final class TabViewClickListener implements View.OnClickListener {
        /**
         * The tab id, fixed when the strip view is made; an id stays valid while its tab is open,
         * unlike a position.
         */
        private final int id;

        TabViewClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            switchTab(id, view);
        }
    }

    final class TabViewCloseListener implements View.OnClickListener {
        private final int id;

        TabViewCloseListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            // The id becomes a strip position for closeTab(int); indexOf boxes it, so it searches
            // by value.
            closeTab(tabIds.indexOf(id));
        }
    }

    /** The toolbar's buttons, each opening one part of the browser. */
    final class ToolbarClickListener implements View.OnClickListener {
        private final int action;

        ToolbarClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case 0:
                    showTabPopup();
                    break;
                case 1:
                    showFavoritesPopup();
                    break;
                case 2:
                    // A new popup is made each time, showing bookmarks.
                    bookmarkHistoryPopup = new BookmarkHistoryPopup(MainActivity.this);
                    bookmarkHistoryPopup.hideAll();
                    bookmarkHistoryPopup.showBookmarks();
                    bookmarkHistoryPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    break;
                case 3:
                    new AddBookmarkPopup(MainActivity.this).show();
                    break;
                case 4:
                    startActivity(new Intent(MainActivity.this, DownloadFileActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(MainActivity.this, BaseSettingsActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(MainActivity.this, ChangColorActivity.class));
                    break;
                case 7:
                    // Flips night mode, then rebuilds the screen at once instead of waiting for
                    // onResume.
                    BrowserHelper.setNightMode(!BrowserHelper.isNightMode());
                    recreateScreen();
                    break;
                case 8:
                    showNavigationPanel();
                    break;
                default:
                    // Action 9, and any other code, closes the navigation panel.
                    closeNavigationPanel();
                    break;
            }
        }
    }

    /** Builds the screen again in the current mode, keeping the open tabs. */
    void recreateScreen() {
        if (currentWebView != null) {
            // The current WebView leaves the old container before initViews makes a new one;
            // otherwise it would still have a parent and switchTab could not add it.
            webViewContainer.removeView(currentWebView);
        }
        initViews();
        // Each open tab's strip view moves from the old strip into the new one, in tab order; a
        // view that still has a parent cannot be added elsewhere.
        for (Object id : tabIds) {
            View old = tabViews[(Integer) id];
            ((ViewGroup) old.getParent()).removeView(old);
            tabStrip.addView(old);
        }
        // A new adapter, so the tiles take on the new mode.
        homePageAdapter = new AppWallAdapter(this, BrowserHelper.isNightMode());
        refreshHomePage();
        int id = currentWebViewId;
        // Clearing currentWebView makes switchTab skip the remove-and-pause step and attach the
        // tab to the new container.
        currentWebView = null;
        switchTab(id, tabViews[id]);
        updateTabCounts();
    }
}
