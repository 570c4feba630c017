/*
 * Scrolls the tab bar to the left edge of the current tab view. It is posted after an old page is
 * restored.
 */
package www.prisario.browser.activities;

final class TabBarScrollRestoreRunnable implements Runnable {
    TabBarScrollRestoreRunnable(RestoreOldPageLongClickListener restoreOldPageLongClickListener) {
    }

    @Override
    public final void run() {
        MainActivity.tabScrollView.smoothScrollTo(MainActivity.currentTabView.getLeft(), 0);
    }
}
