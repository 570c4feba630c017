// Stand-in for the maker's SDK start-up: init only remembers the application context and the
// configuration; no service is started.
package com.prisario.core;

import android.content.Context;

import lib.core.base.config.CoreConfig;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private Context context;
    private CoreConfig config;

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CoreConfig config) {
        this.context = context;
        this.config = config;
    }
}
