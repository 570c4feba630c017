package www.prisario.browser.utils;

import android.os.Build;
import android.os.Environment;

/**
 * The platform's API level and the storage root the app writes its own files under.
 */
public final class SdkInfo {
	/**
	 * Read once when the class loads, so the value stays the same for the whole run.
	 */
	public static final int sdkVersion = Build.VERSION.SDK_INT;
	/**
	 * The external storage root; the app's own files go under rootPath + "/prisario".
	 */
	public static final String rootPath = Environment.getExternalStorageDirectory().getPath();
}
