/*
 * Loads the URL bar's text when the hardware Enter key is pressed, and hides the keyboard. All
 * other keys are passed on.
 */
package www.prisario.browser.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UrlEnterKeyListener implements View.OnKeyListener {
    private MainActivity activity;

    UrlEnterKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // One press is one load: the key up of the same press is only consumed.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(MainActivity.urlInput.getWindowToken(), 0);
                // Unlike UrlEditorActionListener, this path does not add the text to recent inputs
                // and does not clear focus.
                MainActivity.loadInput(MainActivity.urlInput.getText().toString());
                return true;
            default:
                // Returning false leaves every other key to the field's normal handling.
                return false;
        }
    }
}
