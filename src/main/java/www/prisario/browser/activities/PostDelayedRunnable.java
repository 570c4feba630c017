/*
 * Schedules the activity's delayedRunnable on delayHandler 2000 ms after this runs. It schedules
 * once and does not reschedule itself.
 */
package www.prisario.browser.activities;

final class PostDelayedRunnable implements Runnable {
    private MainActivity activity;

    PostDelayedRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        this.activity.delayHandler.postDelayed(this.activity.delayedRunnable, 2000);
    }
}
