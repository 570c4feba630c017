package www.prisario.browser.activities;

import android.view.View;

/**
 * Swaps the icons at the end of the URL bar. While it has focus, the clear icon shows; otherwise
 * the reload icon shows. ReloadStopClickListener reads the clear icon's visibility to choose
 * between reloading and clearing the text.
 */
final class UrlBarFocusListener implements View.OnFocusChangeListener {
    UrlBarFocusListener(MainActivity activity) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            MainActivity.reloadIcon.setVisibility(View.GONE);
            MainActivity.clearIcon.setVisibility(View.VISIBLE);
            return;
        }
        MainActivity.reloadIcon.setVisibility(View.VISIBLE);
        MainActivity.clearIcon.setVisibility(View.GONE);
    }
}
