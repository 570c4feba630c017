/*
 * Removes the tab view at the given index from MainActivity.tabStrip; TabCloseAnimationListener
 * posts it.
 */
package www.prisario.browser.activities;

final class TabViewRemover implements Runnable {
    private final int tabIndex;

    TabViewRemover(TabCloseAnimationListener animationListener, int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        MainActivity.tabStrip.removeView(MainActivity.tabViews[tabIndex]);
    }
}
