/*
 * Hides MainActivity.animatedPanel once its animation finishes, so the panel stays visible for the
 * whole hide animation.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    HideAnimationListener(MainActivity activity) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only onAnimationEnd acts; the start and repeat callbacks do nothing.
        MainActivity.animatedPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
