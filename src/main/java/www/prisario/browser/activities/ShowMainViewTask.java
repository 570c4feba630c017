/*
 * Makes MainActivity's static mainView visible when run.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ShowMainViewTask implements Runnable {
	ShowMainViewTask(MainActivity activity) {
	}

	@Override
	public final void run() {
		MainActivity.mainView.setVisibility(View.VISIBLE);
	}
}
