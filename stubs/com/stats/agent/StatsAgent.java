// Stand-in for an analytics agent: the activity pause/resume hooks record nothing.
package com.stats.agent;

import android.app.Activity;

public final class StatsAgent {
    private StatsAgent() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
