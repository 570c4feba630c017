/*
 * Prepares the URL bar for typing when it is tapped. It closes the navigation panel if the overlay
 * is visible and makes the field focusable again, including in touch mode.
 */
package www.prisario.browser.activities;

import android.view.View;

final class UrlBarClickListener implements View.OnClickListener {
    private MainActivity activity;

    UrlBarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The panel is closed only when the overlay is visible, so a tap never reopens it.
        if (MainActivity.overlayPanel.getVisibility() == View.VISIBLE) {
            MainActivity.closeNavigationPanel();
        }
        MainActivity.urlInput.setFocusable(true);
        MainActivity.urlInput.setFocusableInTouchMode(true);
    }
}
