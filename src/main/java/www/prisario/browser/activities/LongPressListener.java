/*
 * Forwards a long press to the activity with MainActivity.pressedTarget, a static set elsewhere,
 * rather than anything read from the MotionEvent.
 */
package www.prisario.browser.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    private MainActivity activity;

    LongPressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        this.activity.onWebViewLongPress(MainActivity.pressedTarget);
        super.onLongPress(motionEvent);
    }
}
