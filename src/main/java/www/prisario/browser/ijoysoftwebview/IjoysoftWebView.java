package www.prisario.browser.ijoysoftwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import www.prisario.browser.activities.MainActivity;

/**
 * The WebView of one browser tab. MainActivity keeps one per tab and tells them apart by their
 * view id.
 */
public class IjoysoftWebView extends WebView {

    public IjoysoftWebView(Context context) {
        super(context);
    }

    public IjoysoftWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tab with no page title, as at the home page, is a "New Tab", the name its callers test for. */
    @Override
    public String getTitle() {
        String title = super.getTitle();
        // homeUrl is read only when the title is non-empty, and then it must not be null, or
        // equals throws.
        return title == null || title.length() == 0 || MainActivity.homeUrl.equals(getUrl()) ? "New Tab" : title;
    }
}
