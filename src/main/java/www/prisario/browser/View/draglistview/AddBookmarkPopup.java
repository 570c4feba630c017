/*
 * Builds a themed dialog that saves a page either as a bookmark or as a home-page entry, prefilled
 * with the current tab's title and URL when one exists. The constructor dims the activity window
 * and inflates a day or night layout. It wires the radio group and both buttons to listener
 * objects that read and write this popup's fields, and sizes an inner PopupWindow from the shorter
 * screen side. show() displays that inner window, and parseUrl normalises a typed address before
 * it is stored.
 */
package www.prisario.browser.View.draglistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fast.internetbrowser.web.browser.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class AddBookmarkPopup extends PopupWindow {
    /**
     * The window that show() displays and the listeners dismiss; show() and dismissPopup() rely on
     * the constructor having set it.
     */
    PopupWindow popupWindow;
    private int screenWidth, screenHeight;
    /**
     * 1 for bookmark and 2 for home-page entry; AddTypeCheckListener updates it and
     * PopupConfirmListener reads it to choose what to save.
     */
    int addType;
    Activity activity;
    EditText nameEdit;
    EditText addressEdit;

    public AddBookmarkPopup(MainActivity activity) {
        super(activity);

        this.activity = activity;
        // Dims what lies behind the popup by setting the activity window's alpha to 0.3 together
        // with the dim-behind flag.
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        localLayoutParams.alpha = 0.3F;
        activity.getWindow().setAttributes(localLayoutParams);

        View popView = BrowserHelper.isNightMode() ? LayoutInflater.from(activity).inflate(R.layout.add_to_pop_night, null) : LayoutInflater.from(activity).inflate(R.layout.add_to_pop, null);

        RadioGroup radioGroup = (RadioGroup) popView.findViewById(R.id.radioGroup);
        RadioButton radioBookmark = (RadioButton) popView.findViewById(R.id.radio_bookmark);
        BrowserHelper.setThemeBookmarkRadio(activity, radioBookmark);
        RadioButton radioHome = (RadioButton) popView.findViewById(R.id.radio_home);
        BrowserHelper.setThemeHomeRadio(activity, radioHome);

        Button cancelButton = (Button) popView.findViewById(R.id.close);
        Button confirmButton = (Button) popView.findViewById(R.id.OK);
        LinearLayout title_layout = (LinearLayout) popView.findViewById(R.id.title_layout);
        BrowserHelper.setThemeBackground(title_layout);
        nameEdit = (EditText) popView.findViewById(R.id.name);
        BrowserHelper.setThemeEditText(activity, nameEdit);
        addressEdit = (EditText) popView.findViewById(R.id.address);
        BrowserHelper.setThemeEditText(activity, addressEdit);

        // Prefill is skipped when no tab exists or its title is "New Tab", which leaves both
        // fields empty for typing.
        if (MainActivity.currentWebView != null && !MainActivity.currentWebView.getTitle().equals("New Tab")) {
            nameEdit.setText(MainActivity.currentWebView.getTitle());
            addressEdit.setText(MainActivity.currentWebView.getUrl());
        }

        radioBookmark.setChecked(true);
        // Set by hand because the check-change listener is attached only after setChecked, so this
        // first check never reaches it.
        addType = 1;
        radioGroup.setOnCheckedChangeListener(new AddTypeCheckListener(this, radioBookmark));
        cancelButton.setOnClickListener(new PopupCancelListener(this));
        confirmButton.setOnClickListener(new PopupConfirmListener(this, activity));

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        this.screenHeight = wm.getDefaultDisplay().getHeight();
        // Example for a 1080x1920 screen: min is 1080. A small screen gets a popup 945 wide and
        // 1080 minus the status bar tall. Otherwise min becomes 540, giving 720 by 540 in
        // landscape, or 720 wide and 648 minus the status bar tall in portrait.
        int min = screenWidth < screenHeight ? screenWidth : screenHeight;
        if (MainActivity.smallScreen) {
            this.popupWindow = new PopupWindow(popView, 7 * min / 8, min - BrowserHelper.getStatusBarHeight(activity), true);
        } else {
            min = min / 2;
            if (MainActivity.isLandscape(activity))
                this.popupWindow = new PopupWindow(popView, min * 2 * 2 / 3, min, true);
            else
                this.popupWindow = new PopupWindow(popView, min * 2 * 2 / 3, (int) (min * 1.2) - BrowserHelper.getStatusBarHeight(activity), true);
        }
    }

    public static String[] parseUrl(String url) {
        // Scheme and host are case-insensitive and take no spaces; the path, query and fragment
        // keep their case and spaces.
        Matcher host = Pattern.compile("^([^/?#]*://)?[^/?#]*").matcher(url.trim());
        host.lookingAt();
        url = host.group().toLowerCase().replace(" ", "") + url.trim().substring(host.end());
        boolean ip = TextUtils.isDigitsOnly(url.replace(".", ""))
                && url.replace(".", "").length() >= 4;
        boolean goodurl = (url.startsWith("ftp://")
                || url.startsWith("http://") || url.startsWith("file://")
                || url.startsWith("https://") || ip);
        if (url.startsWith("www.")) {
            url = "http://" + url;
            goodurl = true;
        } else if (url.startsWith("ftp.")) {
            url = "ftp://" + url;
            goodurl = true;
        }

        if (!goodurl)
            url = "http://" + url;

        return new String[]{url, MainActivity.getUrlIcon(url)};
    }


    public final void show() {
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);

        // Centered, except on a small screen that is wider than tall, where it sits at the bottom
        // center.
        if (screenHeight > screenWidth || !MainActivity.smallScreen) {
            this.popupWindow.showAtLocation(MainActivity.rootView, Gravity.CENTER, 0, 0);
        } else {
            this.popupWindow.showAtLocation(MainActivity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    public final void dismissPopup() {
        this.popupWindow.dismiss();
    }
}
