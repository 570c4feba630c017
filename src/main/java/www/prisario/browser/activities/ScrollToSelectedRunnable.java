/*
 * Smoothly scrolls the tab strip horizontally so that it starts at the current tab view's left
 * edge.
 */
package www.prisario.browser.activities;

final class ScrollToSelectedRunnable implements Runnable {
    ScrollToSelectedRunnable(TabPopupNewTabClickListener tabPopupNewTabClickListener) {
    }

    public final void run() {
        MainActivity.tabScrollView.smoothScrollTo(MainActivity.currentTabView.getLeft(), 0);
    }
}
