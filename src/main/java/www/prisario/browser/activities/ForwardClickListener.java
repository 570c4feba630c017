/*
 * Moves the current web view one step forward in its history, but only when a forward entry
 * exists.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    ForwardClickListener(MainActivity activity) {
    }

    @Override
    public final void onClick(View view) {
        if (MainActivity.currentWebView.canGoForward()) {
            MainActivity.currentWebView.goForward();
        }
    }
}
