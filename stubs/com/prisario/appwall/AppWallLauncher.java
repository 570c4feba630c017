// Stand-in for the app wall (an ad screen of other apps): opens nothing, it only shows a short
// "App wall" toast.
package com.prisario.appwall;

import android.app.Activity;
import android.widget.Toast;

public final class AppWallLauncher {
    private AppWallLauncher() {
    }

    public static void open(Activity activity) {
        Toast.makeText(activity, "App wall", Toast.LENGTH_SHORT).show();
    }
}
