/*
 * Passes each tab's page start and finish to MainActivity, then lets the default WebViewClient
 * handling run. Certificate errors, HTTP sign-in requests and form resubmissions each open an
 * AlertDialog that back cannot dismiss. Its two buttons are listener objects that receive this
 * client together with the handler or message that answers the WebView's request.
 */
package www.prisario.browser.webviewclasses;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import www.prisario.browser.activities.MainActivity;

/**
 * The tabs' WebViewClient: reports page start and finish to MainActivity, asks the user about
 * certificate errors, HTTP authentication and form resubmission.
 */
public class PrisarioWebViewClient extends WebViewClient {
    /**
     * This field is only the dialogs' context; the page callbacks go through MainActivity's static
     * methods instead.
     */
    private final MainActivity activity;

    public PrisarioWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A static call serves every tab, and the view passed in tells MainActivity which tab
        // started loading.
        MainActivity.onPageStarted(view, url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MainActivity.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Not cancelable: the load waits until one of the two buttons answers the handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Security warning");
        // error.getUrl() names the page whose certificate failed, so the user sees which site is
        // affected.
        builder.setMessage("The certificate of " + error.getUrl() + " is not trusted.\nContinue anyway?")
                .setCancelable(false)
                .setPositiveButton("Continue", new SslProceedClickListener(this, handler))
                .setNegativeButton("Cancel", new SslCancelClickListener(this, handler));
        builder.create().show();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The two fields are stacked vertically to form the dialog's whole content.
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText userNameField = new EditText(this.activity);
        userNameField.setHint("Username");
        userNameField.setSingleLine();
        EditText passwordField = new EditText(this.activity);
        passwordField.setHint("Password");
        passwordField.setSingleLine();
        // The password variation masks the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(userNameField);
        layout.addView(passwordField);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Sign in to " + host);
        // The login listener is given the field objects rather than their text, so it reads
        // whatever the user has typed at the moment Login is pressed.
        builder.setView(layout)
                .setCancelable(false)
                .setPositiveButton("Login", new HttpAuthLoginClickListener(this, userNameField, passwordField, handler))
                .setNegativeButton("Cancel", new HttpAuthCancelClickListener(this, handler));
        builder.create().show();
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Exactly one of the two messages is sent, by the button the user picks.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Form resubmission");
        // The Yes button gets the resend message and the No button gets dontResend.
        builder.setMessage("Would you like to resend the data?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ConfirmMessageClickListener(this, resend))
                .setNegativeButton("No", new SendMessageClickListener(this, dontResend));
        builder.create().show();
    }
}
