/*
 * Dialog button handler that sends its stored Message to the target Handler on a press; the
 * meaning of the press lives in that Handler's code.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.os.Message;

final class SendMessageClickListener implements DialogInterface.OnClickListener {
    private final Message message;

    SendMessageClickListener(PrisarioWebViewClient prisarioWebViewClient, Message message) {
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.message.sendToTarget();
    }
}
