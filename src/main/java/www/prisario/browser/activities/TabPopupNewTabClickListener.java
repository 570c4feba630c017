/*
 * Adds a new tab from the tab popup, queues the home page load, scrolls the strip to the current
 * tab and closes the popup.
 */
package www.prisario.browser.activities;

import android.view.View;

final class TabPopupNewTabClickListener implements View.OnClickListener {
    private MainActivity activity;

    TabPopupNewTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        if (!MainActivity.preferences.getBoolean("tab", false)) {
            MainActivity.tabScrollView.setVisibility(View.GONE);
        }
        this.activity.createTab(-1);
        MainActivity.tabCount++;
        // Message 1 makes NewTabHandler open the home page after this click handler returns.
        new NewTabHandler().sendEmptyMessage(1);
        MainActivity.tabScrollView.postDelayed(new ScrollToSelectedRunnable(this), 100);
        this.activity.tabPopup.dismiss();
    }
}
