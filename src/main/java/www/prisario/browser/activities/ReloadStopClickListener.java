/*
 * Drives the combined reload, stop and clear button. While a page is loading, it stops the load,
 * except on the home URL, which is reloaded instead. After loading, it reloads when the clear icon
 * is hidden and empties the URL bar when the clear icon is shown.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ReloadStopClickListener implements View.OnClickListener {
    ReloadStopClickListener(MainActivity activity) {
    }

    @Override
    public final void onClick(View view) {
        // A progress below 100 counts as still loading. For example, at 40 on a normal page this
        // stops the load; at 100 the clear-icon check decides.
        if (MainActivity.currentWebView.getProgress() < 100) {
            if (MainActivity.homeUrl.equals(MainActivity.currentWebView.getUrl())) {
                MainActivity.currentWebView.reload();
            } else {
                MainActivity.currentWebView.stopLoading();
            }
        } else if (MainActivity.clearIcon.getVisibility() == View.GONE) {
            MainActivity.currentWebView.reload();
        } else {
            MainActivity.urlInput.setText("");
        }
    }
}
