// Stand-in for the ad SDK's AdManager: shows no ad; the "ad finished" callback is posted to the
// main thread so the caller's code after the ad goes on.
package com.prisario.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The flag is the SDK's option for the ad; it is ignored here. */
    public void showAd(Activity activity, boolean flag, Runnable onFinished) {
        if (onFinished != null) {
            mainHandler.post(onFinished);
        }
    }
}
