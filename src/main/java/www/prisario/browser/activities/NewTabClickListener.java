/*
 * Opens a new tab when the new-tab button is pressed. It clears the home selection and counts a
 * page open. It sends message 1 to a fresh NewTabHandler and then scrolls the tab bar to the
 * current tab.
 */
package www.prisario.browser.activities;

import android.view.View;

final class NewTabClickListener implements View.OnClickListener {
    private MainActivity activity;

    NewTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectHomeItem(-1);
        MainActivity.pageOpenCount++;
        new NewTabHandler().sendEmptyMessage(1);
        // The scroll runs 100 ms later, after the new-tab message was sent, and reads
        // MainActivity.currentTabView at that moment.
        MainActivity.tabScrollView.postDelayed(new TabBarScrollRunnable(this), 100);
    }
}
