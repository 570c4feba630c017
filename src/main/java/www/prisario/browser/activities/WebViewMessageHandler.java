/*
 * Acts on messages for the current web view: what 1 loads the text typed in urlInput, what 3
 * redraws the view, and any other code is ignored.
 */
package www.prisario.browser.activities;

import android.os.Handler;
import android.os.Message;

final class WebViewMessageHandler extends Handler {
    WebViewMessageHandler() {
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                MainActivity.currentWebView.loadUrl(MainActivity.urlInput.getText().toString());
                break;
            case 3:
                MainActivity.currentWebView.invalidate();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
