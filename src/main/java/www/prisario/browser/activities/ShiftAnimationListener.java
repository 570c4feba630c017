/*
 * Removes a tab from MainActivity.tabListAdapter when the row's slide animation ends; the start
 * and repeat callbacks are ignored.
 */
package www.prisario.browser.activities;

import android.view.animation.Animation;

final class ShiftAnimationListener implements Animation.AnimationListener {
    private final int firstVisiblePosition;
    private final int position;

    ShiftAnimationListener(ListItemAnimator listItemAnimator, int firstVisiblePosition, int position) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.position = position;
    }

    public final void onAnimationEnd(Animation animation) {
        // The index passed is |firstVisiblePosition - position|; for example, first visible 2 and
        // position 6 remove index 4.
        MainActivity.tabListAdapter.removeTab(Math.abs(this.firstVisiblePosition - this.position));
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
