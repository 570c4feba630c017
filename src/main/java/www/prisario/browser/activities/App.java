/*
 * Sets up process-wide state when the application starts. It first loads the browser's stored
 * preferences, and then initializes the core manager singleton with a fixed chain of configuration
 * flags.
 */
package www.prisario.browser.activities;

import android.app.Application;

import www.prisario.browser.utils.BrowserHelper;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BrowserHelper.initPreferences(this);

        //设置配置信息
        com.prisario.core.CoreManager.getInstance().init(getApplicationContext(), new lib.core.base.config.CoreConfig()
                .setEnabled(true).setAutoLoad(true).setShowOnStart(true)
                .setRatio(1.0f).setTestMode(false).setDebug(false).setCacheEnabled(true).setNetworkEnabled(true)
                .setNotifyEnabled(true).setStrict(false).setPreload(true));

    }
}
