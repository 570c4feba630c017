/*
 * Submits the URL bar when the keyboard sends an accepted action or an Enter key event. It hides
 * the keyboard and records the text as the newest of at most five recent inputs. It then loads
 * that text and drops focus from the bar.
 */
package www.prisario.browser.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    private MainActivity activity;

    UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Accepts the go, done, next, send and search actions, or a key event whose key code is
        // 66 (Enter); an action may come with no event.
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            // Returning false lets other actions keep their default handling.
            return false;
        }
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(MainActivity.urlInput.getWindowToken(), 0);
        // The list is capped at five by dropping index 5. For example, a sixth entry makes the
        // size 6, and the oldest one is removed.
        this.activity.recentInputs.add(0, MainActivity.urlInput.getText().toString());
        if (this.activity.recentInputs.size() > 5) {
            this.activity.recentInputs.remove(5);
        }
        MainActivity.loadInput(MainActivity.urlInput.getText().toString());
        // Clearing focus triggers UrlBarFocusListener, which brings back the reload icon.
        MainActivity.urlInput.clearFocus();
        return true;
    }
}
