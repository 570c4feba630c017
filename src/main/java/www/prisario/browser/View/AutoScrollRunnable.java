/*
 * Scrolls the drag grid while a dragged item is held in its top or bottom quarter, re-posting
 * itself every 25 ms until the finger leaves those bands.
 */
package www.prisario.browser.View;

final class AutoScrollRunnable implements Runnable {
    private DragGridView dragGrid;

    AutoScrollRunnable(DragGridView dragGridview) {
        dragGrid = dragGridview;
    }

    @Override
    public final void run() {
        int scrollValue = 0;
        // Example: with a bottom bound of 600, a moveY of 650 scrolls 20 px down on each run.
        if (dragGrid.moveY > dragGrid.bottomScrollBound) {
            scrollValue = 20;
            dragGrid.handler.postDelayed(dragGrid.autoScrollRunnable, 25);
        } else if (dragGrid.moveY < dragGrid.topScrollBound) {
            scrollValue = -20;
            dragGrid.handler.postDelayed(dragGrid.autoScrollRunnable, 25);
        } else {
            scrollValue = 0;
            dragGrid.handler.removeCallbacks(dragGrid.autoScrollRunnable);
        }
        dragGrid.smoothScrollBy(scrollValue, 10);
    }
}
