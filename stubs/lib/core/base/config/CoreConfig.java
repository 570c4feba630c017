// Stand-in for the maker's SDK start-up configuration: a plain holder of the switches that
// App sets; each setter returns this so the calls chain.
package lib.core.base.config;

public class CoreConfig {
    private boolean enabled;
    private boolean autoLoad;
    private boolean showOnStart;
    private float ratio = 1.0f;
    private boolean testMode;
    private boolean debug;
    private boolean cacheEnabled;
    private boolean networkEnabled;
    private boolean notifyEnabled;
    private boolean strict;
    private boolean preload;

    public CoreConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CoreConfig setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public CoreConfig setShowOnStart(boolean showOnStart) {
        this.showOnStart = showOnStart;
        return this;
    }

    public CoreConfig setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public CoreConfig setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public CoreConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public CoreConfig setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public CoreConfig setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        return this;
    }

    public CoreConfig setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        return this;
    }

    public CoreConfig setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    public CoreConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }
}
