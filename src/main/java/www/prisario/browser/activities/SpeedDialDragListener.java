/*
 * Applies a drag-and-drop move on the speed dial. It reloads the names, icons and URLs lists from
 * storage and moves one entry from index from to index to in all three lists. It then saves the
 * three lists and refreshes the home page. The three lists must stay index-aligned, so every swap
 * is applied to each of them.
 */
package www.prisario.browser.activities;

import java.util.Collections;

import www.prisario.browser.View.OnItemSwapListener;
import www.prisario.browser.utils.BrowserHelper;

final class SpeedDialDragListener implements OnItemSwapListener {
    SpeedDialDragListener(MainActivity activity) {
    }

    @Override
    public final void onItemSwap(int from, int to) {
        // Reloading first makes the swaps work on the stored order, not on whatever the in-memory
        // lists held.
        BrowserHelper.loadHomePageNames(MainActivity.homePageNames);
        BrowserHelper.loadHomePageIcons(MainActivity.homePageIcons);
        BrowserHelper.loadHomePagePaths(MainActivity.homePageUrls);
        // Adjacent swaps move the dragged entry and shift the ones between. For example, from 1 to
        // 3 swaps (1,2) then (2,3): the entry ends at 3, and the old entries 2 and 3 move to 1 and
        // 2.
        if (from < to) {
            int i = from;
            while (i < to) {
                Collections.swap(MainActivity.homePageNames, i, i + 1);
                Collections.swap(MainActivity.homePageIcons, i, i + 1);
                Collections.swap(MainActivity.homePageUrls, i, i + 1);
                i++;
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(MainActivity.homePageNames, i, i - 1);
                Collections.swap(MainActivity.homePageIcons, i, i - 1);
                Collections.swap(MainActivity.homePageUrls, i, i - 1);
            }
        }
        BrowserHelper.saveHomePageNames(MainActivity.homePageNames);
        BrowserHelper.saveHomePageIcons(MainActivity.homePageIcons);
        BrowserHelper.saveHomePagePaths(MainActivity.homePageUrls);
        MainActivity.refreshHomePage();
    }
}
