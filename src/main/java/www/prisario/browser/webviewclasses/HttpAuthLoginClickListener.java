/*
 * Dialog button handler that reads the username and password typed into two text fields and hands
 * them to the pending HTTP authentication request when the login button is pressed.
 */
package www.prisario.browser.webviewclasses;

import android.content.DialogInterface;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

final class HttpAuthLoginClickListener implements DialogInterface.OnClickListener {
    private final HttpAuthHandler handler;
    private final EditText passwordField;
    private final EditText usernameField;

    HttpAuthLoginClickListener(PrisarioWebViewClient prisarioWebViewClient, EditText userNameField, EditText passwordField, HttpAuthHandler handler) {
        this.usernameField = userNameField;
        this.passwordField = passwordField;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String userName = this.usernameField.getText().toString();
        String password = this.passwordField.getText().toString();
        // Both values are trimmed, so spaces at either end of either field are dropped, even in a
        // password, before the credentials go on.
        this.handler.proceed(userName.trim(), password.trim());
        Log.i("Lightning", "Request Login");
    }
}
