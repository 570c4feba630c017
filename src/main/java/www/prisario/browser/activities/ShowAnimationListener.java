/*
 * Makes MainActivity.animatedPanel visible as soon as its show animation starts, so the animation
 * plays on a visible view.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    ShowAnimationListener(MainActivity activity) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only onAnimationStart acts; the end and repeat callbacks do nothing.
        MainActivity.animatedPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
