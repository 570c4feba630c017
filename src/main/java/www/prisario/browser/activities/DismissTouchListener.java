/*
 * Closes the activity's prompt popup on any touch. Returning false leaves the touch unconsumed, so
 * the touched view still handles it.
 */
package www.prisario.browser.activities;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
    private MainActivity activity;

    DismissTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.promptPopup.dismiss();
        return false;
    }
}
