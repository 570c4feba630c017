/*
 * Finishes closing a tab once its close animation ends. It queues the removal of the tab's view
 * and removes the tab's entry. It also pauses, detaches and drops the tab's web view and updates
 * both tab counters. When asked, it closes the tab popup and refreshes its list.
 */
package www.prisario.browser.activities;

import android.os.Build;
import android.view.animation.Animation;

import www.prisario.browser.utils.SdkInfo;

final class TabCloseAnimationListener implements Animation.AnimationListener {
    /**
     * True when the close started from the tab popup, which must then be dismissed and its adapter
     * refreshed.
     */
    private final boolean dismissDialog;
    private final int tabIndex;
    private MainActivity activity;

    TabCloseAnimationListener(MainActivity activity, int tabIndex, boolean dismissDialog) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.dismissDialog = dismissDialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posted to tabStrip, so the view is removed on a later pass of the UI queue, while the
        // steps below run at once.
        MainActivity.tabStrip.post(new TabViewRemover(this, tabIndex));
        MainActivity.removeTab(tabIndex);
        if (MainActivity.webViews[tabIndex] != null) {
            // onPause is called only for SDK versions strictly above HONEYCOMB.
            if (SdkInfo.sdkVersion > Build.VERSION_CODES.HONEYCOMB) {
                MainActivity.webViews[tabIndex].onPause();
            }
            // The view is taken out of the container only if it is currently shown. A hidden tab's
            // web view is not detached here.
            if (MainActivity.webViews[tabIndex].isShown()) {
                MainActivity.webViewContainer.removeView(MainActivity.webViews[tabIndex]);
            }
            MainActivity.webViews[tabIndex].removeAllViews();
            // Clearing the slot lets later code treat this index as having no web view.
            MainActivity.webViews[tabIndex] = null;
            // Both counters show tabList.size() as it stands after removeTab has run. They are
            // updated only when the slot held a web view.
            MainActivity.tabCountText.setText(new StringBuilder(String.valueOf(MainActivity.tabList.size())).toString());
            MainActivity.tabCountBadge.setText(new StringBuilder(String.valueOf(MainActivity.tabList.size())).toString());
        }
        if (this.dismissDialog) {
            this.activity.tabPopup.dismiss();
            MainActivity.tabListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
