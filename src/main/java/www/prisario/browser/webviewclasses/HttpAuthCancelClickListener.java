/*
 * Dialog button handler that cancels a pending HTTP authentication request, so the WebView gets no
 * credentials for that request.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelClickListener implements DialogInterface.OnClickListener {
    private final HttpAuthHandler handler;

    HttpAuthCancelClickListener(PrisarioWebViewClient prisarioWebViewClient, HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
