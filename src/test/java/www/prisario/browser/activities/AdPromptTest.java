/*
 * Builds MainActivity under Robolectric and moves the main looper's clock to check the ad prompt
 * popup: it is absent just after start, shows once two seconds have passed, and closes either
 * through its show_ad button or on a touch. The button path is also checked to end with the main
 * view visible again.
 */
package www.prisario.browser.activities;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fast.internetbrowser.web.browser.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPromptTest {

    @Test
    public void promptShowsTwoSecondsAfterStartAndItsButtonReachesOnAdFinished() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running only the work due now leaves promptPopup null, so the prompt is not shown at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.promptPopup);
        // idleFor advances the looper clock by two seconds and runs the delayed work that shows
        // the prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.promptPopup.isShowing());

        // onAdFinished's refresh makes the main view visible again
        MainActivity.mainView.setVisibility(View.GONE);
        // The click dismisses the popup at once; the idle below runs the work it posts before the
        // visibility is read.
        activity.promptPopup.getContentView().findViewById(R.id.show_ad).performClick();
        assertFalse(activity.promptPopup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.mainView.getVisibility());
    }

    @Test
    public void aTouchOnThePromptClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same uptime serves as both down time and event time of the event below.
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough to close the prompt.
        activity.promptPopup.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(activity.promptPopup.isShowing());
    }
}
