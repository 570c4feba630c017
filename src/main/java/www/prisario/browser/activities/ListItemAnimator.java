/*
 * Slides one tab row right by MainActivity.slideDistance over 400 ms, and ShiftAnimationListener
 * removes the tab when the slide ends.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

final class ListItemAnimator implements PositionAnimationCallback {
    private final ListView listView;

    ListItemAnimator(MainActivity mainActivity, ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void animateTo(int i) {
        int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        this.listView.getChildCount();
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) MainActivity.slideDistance, 0.0f, 0.0f);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new ShiftAnimationListener(this, firstVisiblePosition, i));
        ((this.listView.getAdapter().getView(i, this.listView.getChildAt(Math.abs(firstVisiblePosition - i)), this.listView))).setAnimation(translateAnimation);
        // Requests a redraw, which is when the attached animation starts playing.
        MainActivity.tabListAdapter.notifyDataSetChanged();
    }
}
