package www.prisario.browser.activities;

import android.view.View;

/**
 * Shows the clear icon while the URL field has focus and the reload icon otherwise.
 */
final class UrlBarFocusListener implements View.OnFocusChangeListener {
    UrlBarFocusListener(MainActivity activity) {
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            MainActivity.reloadIcon.setVisibility(8);
            MainActivity.clearIcon.setVisibility(0);
            return;
        }
        MainActivity.reloadIcon.setVisibility(0);
        MainActivity.clearIcon.setVisibility(8);
    }
}
