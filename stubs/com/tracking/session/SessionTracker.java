// Stand-in for a session-tracking analytics SDK: the activity pause/resume hooks record nothing.
package com.tracking.session;

import android.app.Activity;

public final class SessionTracker {
    private SessionTracker() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
