/*
 * Callback handed to AdManager.showAd; when run, it calls the activity's onAdFinished through the
 * click listener.
 */
package www.prisario.browser.activities;

final class ShowAdRunnable implements Runnable {
    private ShowAdClickListener parent;

    ShowAdRunnable(ShowAdClickListener showAdClickListener) {
        this.parent = showAdClickListener;
    }

    public final void run() {
        this.parent.activity.onAdFinished();
    }
}
