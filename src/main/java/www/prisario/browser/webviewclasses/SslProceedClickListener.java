/*
 * Dialog button handler that tells WebView to continue loading despite the reported SSL
 * certificate error.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedClickListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;

    SslProceedClickListener(PrisarioWebViewClient prisarioWebViewClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.proceed();
    }
}
