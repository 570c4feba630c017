/*
 * Reloads the home-page names, icons and URLs into MainActivity's shared static lists and binds
 * them to the home-page grid adapter.
 */
package www.prisario.browser.activities;

import www.prisario.browser.utils.BrowserHelper;

final class AdapterRefreshRunnable implements Runnable {
	@Override
	public final void run() {
		BrowserHelper.loadHomePageNames(MainActivity.homePageNames);
		BrowserHelper.loadHomePageIcons(MainActivity.homePageIcons);
		BrowserHelper.loadHomePagePaths(MainActivity.homePageUrls);
		MainActivity.homePageAdapter.setData(MainActivity.homePageNames,
				MainActivity.homePageIcons, MainActivity.homePageUrls);
		// The adapter is attached again and then notified, so the view redraws from the reloaded
		// lists. Both steps touch views, so this must run on the UI thread.
		MainActivity.homePageView.setAdapter(MainActivity.homePageAdapter);
		MainActivity.homePageAdapter.notifyDataSetChanged();
	}
}
