package www.prisario.browser.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Only what 1 is handled: it opens the home page via MainActivity.openNewTab.
 */
final class NewTabHandler extends Handler {
    /**
     * Built with no Looper argument, so it binds to the creating thread's Looper, and that thread
     * must have one.
     */
    NewTabHandler() {
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            MainActivity.openNewTab(MainActivity.homeUrl, true);
        }
        // Every message, including 1, is still passed on to the base Handler.
        super.handleMessage(message);
    }
}
