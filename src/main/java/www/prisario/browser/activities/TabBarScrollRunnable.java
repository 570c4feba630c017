/*
 * Scrolls the tab bar so the current tab view's left edge is in view.
 */
package www.prisario.browser.activities;

final class TabBarScrollRunnable implements Runnable {
    TabBarScrollRunnable(NewTabClickListener newTabClickListener) {
    }

    @Override
    public final void run() {
        MainActivity.tabScrollView.smoothScrollTo(MainActivity.currentTabView.getLeft(), 0);
    }
}
