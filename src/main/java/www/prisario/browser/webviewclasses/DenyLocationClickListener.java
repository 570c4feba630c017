/*
 * Dialog button handler that refuses geolocation to one origin: it invokes the stored WebView
 * callback with allow false and retain true, so WebView keeps the refusal for that origin.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

final class DenyLocationClickListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissions.Callback callback;
    private final String origin;

    DenyLocationClickListener(PrisarioChromeClient prisarioChromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.invoke(this.origin, false, true);
    }
}
