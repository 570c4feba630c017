/*
 * A Runnable whose run does nothing; its constructor ignores the activity.
 */
package www.prisario.browser.activities;

final class NoOpRunnable implements Runnable {
    NoOpRunnable(MainActivity activity) {
    }

    @Override
    public final void run() {
    }
}
