/*
 * Wraps MainActivity.refreshViews in a Runnable so the refresh can be posted or scheduled as a
 * task.
 */
package www.prisario.browser.activities;

final class ActivityRefreshTask implements Runnable {
	private MainActivity activity;

	ActivityRefreshTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		activity.refreshViews();
	}
}
