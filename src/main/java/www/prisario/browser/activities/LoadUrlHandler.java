/*
 * Opens the URL stored under the bundle key "url" in the tab given by message.arg1, on the
 * handler's thread.
 */
package www.prisario.browser.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class LoadUrlHandler extends Handler {
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        MainActivity.openUrlInTab(data.getString("url"), message.arg1);
    }
}
