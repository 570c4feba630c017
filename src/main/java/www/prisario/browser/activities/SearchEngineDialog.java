/*
 * Shows a settings dialog for choosing one of eight search engines. onCreate inflates the day or
 * night layout, themes the title and boxes, and checks the box for
 * BrowserHelper.getSearchEngine(). It also gives each box a listener that calls uncheckAll and
 * then checks its own box, so the boxes act as one single-choice group. The choice lives only in
 * the boxes until SearchEngineOkListener stores it and updates the activity's label; cancel just
 * closes. The window height comes from the display's shorter side and the MainActivity.isLandscape
 * flag.
 */
package www.prisario.browser.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.utils.BrowserHelper;

public final class SearchEngineDialog extends Dialog {
    /**
     * Package-private fields let the box and OK listeners reach the boxes and the settings
     * activity.
     */
    BaseSettingsActivity activity;
    CheckBox baiduBox;
    private TextView cancelView;
    CheckBox bingBox;

    CheckBox startpageBox;
    CheckBox googleBox;
    CheckBox yahooBox;
    CheckBox duckduckgoliteBox;
    private TextView okView;
    private RelativeLayout titleLayout;
    /**
     * Points at this dialog; the listeners dismiss it through dialog.self.
     */
    SearchEngineDialog self;
    CheckBox yandexBox;
    CheckBox duckduckgoBox;

    public SearchEngineDialog(BaseSettingsActivity baseSettingsActivity) {
        super(baseSettingsActivity, R.style.bottom_menu_dialog);
        this.activity = baseSettingsActivity;
        this.self = this;
    }

    /**
     * Clears all eight boxes. Each box listener calls this before checking its own box, which
     * keeps exactly one selected.
     */
    public final void uncheckAll() {
        googleBox.setChecked(false);
        bingBox.setChecked(false);
        yahooBox.setChecked(false);
        startpageBox.setChecked(false);
        duckduckgoBox.setChecked(false);
        baiduBox.setChecked(false);
        yandexBox.setChecked(false);
        duckduckgoliteBox.setChecked(false);
    }

    protected final void onCreate(Bundle bundle) {
        int shortSide;
        super.onCreate(bundle);
        // The night or day layout is set before any findViewById, so both layouts must define the
        // same ids.
        if (BrowserHelper.isNightMode()) {
            setContentView(R.layout.search_engine_setting_night);
        } else {
            setContentView(R.layout.search_engine_setting);
        }
        this.titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        BrowserHelper.setThemeBackground(this.titleLayout);
        this.googleBox = (CheckBox) findViewById(R.id.google_cb);
        this.bingBox = (CheckBox) findViewById(R.id.bing_cb);
        this.yahooBox = (CheckBox) findViewById(R.id.yahoo_cb);
        this.startpageBox = (CheckBox) findViewById(R.id.startpage_cb);
        this.duckduckgoBox = (CheckBox) findViewById(R.id.duckduckgo_cb);
        this.baiduBox = (CheckBox) findViewById(R.id.baidu_cb);
        this.yandexBox = (CheckBox) findViewById(R.id.yandex_cb);
        this.duckduckgoliteBox = (CheckBox) findViewById(R.id.duckduckgolite_cb);
        BrowserHelper.setThemeCheckBox(this.activity, this.googleBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.bingBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.yahooBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.startpageBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.duckduckgoBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.baiduBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.yandexBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.duckduckgoliteBox);
        // Maps the stored index to a box: 0 googleBox, 1 bingBox, 2 yahooBox, 3 startpageBox, 4
        // duckduckgoBox, 5 baiduBox, 6 yandexBox, 7 duckduckgoliteBox. SearchEngineOkListener
        // writes the same indexes.
        switch (BrowserHelper.getSearchEngine()) {
            case 0:
                this.googleBox.setChecked(true);
                break;
            case 1:
                this.bingBox.setChecked(true);
                break;
            case 2:
                this.yahooBox.setChecked(true);
                break;
            case 3:
                this.startpageBox.setChecked(true);
                break;
            case 4:
                this.duckduckgoBox.setChecked(true);
                break;
            case 5:
                this.baiduBox.setChecked(true);
                break;
            case 6:
                this.yandexBox.setChecked(true);
                break;
            case 7:
                this.duckduckgoliteBox.setChecked(true);
                break;
            // Any other index leaves every box unchecked.
            default:
                break;
        }
        this.googleBox.setOnClickListener(new SearchEngineGoogleListener(this));
        this.bingBox.setOnClickListener(new SearchEngineBingListener(this));
        this.yahooBox.setOnClickListener(new SearchEngineYahooListener(this));
        this.startpageBox.setOnClickListener(new SearchEngineStartpageListener(this));
        this.duckduckgoBox.setOnClickListener(new SearchEngineDuckduckgoListener(this));
        this.baiduBox.setOnClickListener(new SearchEngineBaiduListener(this));
        this.yandexBox.setOnClickListener(new SearchEngineYandexListener(this));
        this.duckduckgoliteBox.setOnClickListener(new SearchEngineDuckduckgoliteListener(this));
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.okView = (TextView) findViewById(R.id.ok);
        // Cancel only dismisses; OK is the one place the selection is saved.
        this.cancelView.setOnClickListener(new SearchEngineCancelListener(this));
        this.okView.setOnClickListener(new SearchEngineOkListener(this));
        // The "window" string names the system WindowManager service, used here only to read the
        // display size.
        WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // shortSide is the shorter side of the display, e.g. 1080x1920 gives shortSide = 1080.
        if (width <= height) {
            shortSide = width;
        } else {
            shortSide = height;
        }
        WindowManager.LayoutParams layoutParams;
        // Landscape uses the short side minus 100 pixels and portrait uses half of it; for
        // example, a 1080-pixel short side gives 980 or 540.
        if (MainActivity.isLandscape) {
            // The height is written to the window's attribute object and then reapplied with
            // setAttributes, so the window takes the new size.
            Window window = this.self.getWindow();
            layoutParams = window.getAttributes();
            window.getAttributes().height = shortSide - 100;
            window.setAttributes(layoutParams);
        } else {
            Window window = this.self.getWindow();
            layoutParams = window.getAttributes();
            window.getAttributes().height = shortSide / 2;
            window.setAttributes(layoutParams);
        }
    }
}
