/*
 * Dialog button handler that cancels the request whose SSL certificate error was reported, so that
 * load does not continue.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    SslCancelClickListener(PrisarioWebViewClient prisarioWebViewClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
