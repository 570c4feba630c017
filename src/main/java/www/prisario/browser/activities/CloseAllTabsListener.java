package www.prisario.browser.activities;

import android.view.View;

/**
 * Closes tabs at indexes 0 up to size minus 2, reloads the home page and closes the popup.
 */
final class CloseAllTabsListener implements View.OnClickListener {
    private MainActivity activity;

    CloseAllTabsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        // The size is read again on every pass, so if closeTab shrinks the list, the loop ends
        // sooner.
        for (int i = 0; i < MainActivity.tabIds.size() - 1; i++) {
            this.activity.closeTab(i);
        }
        // The last tab is the one that stays open, so it is the one that shows the home page.
        MainActivity.webViews[(Integer) MainActivity.tabIds.get(MainActivity.tabIds.size() - 1)].loadUrl(MainActivity.homeUrl);
        this.activity.tabPopup.dismiss();
    }
}
