/*
 * Asks AdManager to show an ad with ShowAdRunnable as its callback, then closes the prompt popup
 * at once without waiting for the ad.
 */
package www.prisario.browser.activities;

import android.view.View;

import com.prisario.ad.AdManager;

final class ShowAdClickListener implements View.OnClickListener {
    MainActivity activity;

    ShowAdClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        AdManager.getInstance().showAd(this.activity, true, new ShowAdRunnable(this));
        this.activity.promptPopup.dismiss();
    }
}
