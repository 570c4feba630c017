package www.prisario.browser.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Keyboard action on the URL field: records the input, loads it and drops focus.
 */
final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    private MainActivity activity;

    UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Accepts the go, done, next, send and search actions, or a key event whose key code is
        // 66 (Enter); an action may come with no event.
        if (i != 2 && i != 6 && i != 5 && i != 4 && i != 3 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(MainActivity.urlInput.getWindowToken(), 0);
        // Newest first; the list is capped at five entries, so the sixth, the oldest, is dropped.
        this.activity.recentInputs.add(0, MainActivity.urlInput.getText().toString());
        if (this.activity.recentInputs.size() > 5) {
            this.activity.recentInputs.remove(5);
        }
        String obj = MainActivity.urlInput.getText().toString();
        Context context = MainActivity.context;
        MainActivity.loadInput(obj);
        // Clearing focus makes the focus listener swap the clear icon back to reload.
        MainActivity.urlInput.clearFocus();
        return true;
    }
}
