/*
 * Makes a text view visible when its animation starts, so a hidden view appears as the animation
 * begins; the end and repeat callbacks do nothing.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class ShowViewAnimationListener implements Animation.AnimationListener {
    private final TextView view;

    ShowViewAnimationListener(TextView textView) {
        this.view = textView;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
