/*
 * Dialog button handler that sends a stored Message to the Handler it was obtained for; that
 * Handler's code decides what the press means.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.os.Message;

final class ConfirmMessageClickListener implements DialogInterface.OnClickListener {
    private final Message message;

    ConfirmMessageClickListener(PrisarioWebViewClient prisarioWebViewClient, Message message) {
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.message.sendToTarget();
    }
}
