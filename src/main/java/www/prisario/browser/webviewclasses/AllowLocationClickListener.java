/*
 * Dialog button handler that grants geolocation to one origin: pressing it invokes the stored
 * WebView callback with allow and retain both true, so the grant is remembered.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

final class AllowLocationClickListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissions.Callback callback;
    private final String origin;

    AllowLocationClickListener(PrisarioChromeClient prisarioChromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The origin passed in is the full one, not the shortened text shown in the prompt.
        this.callback.invoke(this.origin, true, true);
    }
}
