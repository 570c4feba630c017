/*
 * Pager view whose swiping can be turned off. While setSwipeEnabled(false) is in effect, both
 * touch handlers return false without passing the event to the superclass, so touches are neither
 * intercepted from children nor consumed. Calling it with true restores the inherited handling.
 */
package www.prisario.browser.Dialog;

import a.a.a.e.I;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends I {
    /**
     * Starts true, so the view behaves like its superclass until swiping is disabled.
     */
    private boolean swipeEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.swipeEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.swipeEnabled) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
