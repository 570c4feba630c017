/*
 * Shows a settings dialog for picking one of five text sizes. onCreate inflates the day or night
 * layout, checks the box for BrowserHelper.getTextSize(), themes the boxes and gives each one a
 * listener; the largest-box listener clears all boxes and then checks its own. OK goes to
 * TextSizeOkListener and cancel goes to DialogDismissClickListener. The window height is set from
 * the display's shorter side and MainActivity.isLandscape.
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

public final class TextSizeDialog extends Dialog {
    /**
     * Package-private fields let the listeners in this package read the boxes and the settings
     * activity.
     */
    BaseSettingsActivity activity;
    private TextView cancelView;
    CheckBox largeBox;
    CheckBox largestBox;
    CheckBox normalBox;
    private TextView okView;
    CheckBox smallBox;
    CheckBox smallestBox;
    private RelativeLayout titleLayout;
    /**
     * Points at this dialog so the listeners can reach it.
     */
    TextSizeDialog self;

    public TextSizeDialog(BaseSettingsActivity baseSettingsActivity) {
        super(baseSettingsActivity, R.style.bottom_menu_dialog);
        this.activity = baseSettingsActivity;
        this.self = this;
    }

    /**
     * Clears all five boxes; a box listener calls this before checking its own box so that only
     * one stays checked.
     */
    public final void uncheckAll() {
        this.largestBox.setChecked(false);
        this.largeBox.setChecked(false);
        this.normalBox.setChecked(false);
        this.smallBox.setChecked(false);
        this.smallestBox.setChecked(false);
    }

    protected final void onCreate(Bundle bundle) {
        int shortSide;
        super.onCreate(bundle);
        // Both layouts must define the same ids, since all the lookups below run on whichever
        // layout was set.
        if (BrowserHelper.isNightMode()) {
            setContentView(R.layout.textsize_setting_night);
        } else {
            setContentView(R.layout.textsize_setting);
        }
        this.titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        BrowserHelper.setThemeBackground(this.titleLayout);
        this.largestBox = (CheckBox) findViewById(R.id.largest_cb);
        this.largeBox = (CheckBox) findViewById(R.id.large_cb);
        this.normalBox = (CheckBox) findViewById(R.id.normal_cb);
        this.smallBox = (CheckBox) findViewById(R.id.small_cb);
        this.smallestBox = (CheckBox) findViewById(R.id.smallest_cb);
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.okView = (TextView) findViewById(R.id.ok);
        // Maps the stored index to a box: 0 largestBox, 1 largeBox, 2 normalBox, 3 smallBox, 4
        // smallestBox. Any other value leaves all five unchecked.
        switch (BrowserHelper.getTextSize()) {
            case 0:
                this.largestBox.setChecked(true);
                break;
            case 1:
                this.largeBox.setChecked(true);
                break;
            case 2:
                this.normalBox.setChecked(true);
                break;
            case 3:
                this.smallBox.setChecked(true);
                break;
            case 4:
                this.smallestBox.setChecked(true);
                break;
            default:
                break;
        }
        BrowserHelper.setThemeCheckBox(this.activity, this.largestBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.largeBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.normalBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.smallBox);
        BrowserHelper.setThemeCheckBox(this.activity, this.smallestBox);
        this.largestBox.setOnClickListener(new TextSizeLargestListener(this));
        this.largeBox.setOnClickListener(new TextSizeLargeListener(this));
        this.normalBox.setOnClickListener(new TextSizeNormalListener(this));
        this.smallBox.setOnClickListener(new TextSizeSmallListener(this));
        this.smallestBox.setOnClickListener(new TextSizeSmallestListener(this));
        this.cancelView.setOnClickListener(new DialogDismissClickListener(this));
        this.okView.setOnClickListener(new TextSizeOkListener(this));
        WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // shortSide is the shorter side of the display, e.g. 720x1280 gives shortSide = 720.
        if (width <= height) {
            shortSide = width;
        } else {
            shortSide = height;
        }
        WindowManager.LayoutParams layoutParams;
        // Landscape height is the short side minus 100 pixels and portrait height is half of it;
        // for example, a 720-pixel short side gives 620 or 360.
        if (MainActivity.isLandscape) {
            // The height is set on the window's attribute object and reapplied with setAttributes,
            // so the window takes it.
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
