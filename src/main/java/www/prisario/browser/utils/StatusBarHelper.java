package www.prisario.browser.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes an activity's status bar translucent and colours it to match the theme.
 */
public final class StatusBarHelper {
	private final Activity activity;
	/**
	 * The last background passed in. Before API 21 the platform cannot colour the status bar, so
	 * the drawable is only kept here.
	 */
	private Drawable background;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public final void setTranslucent(boolean translucent) {
		Window window = activity.getWindow();
		// Only FLAG_TRANSLUCENT_STATUS changes; the window's other flags stay as they are.
		if (translucent)
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		else
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * Only a ColorDrawable gives a colour to the status bar; other drawables and null are kept but
	 * change nothing.
	 */
	public final void setBackground(Drawable drawable) {
		background = drawable;
		// setStatusBarColor exists from API 21 on, and the colour is drawn only with
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
		if (Build.VERSION.SDK_INT >= 21 && drawable instanceof ColorDrawable) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(((ColorDrawable) drawable).getColor());
		}
	}
}
