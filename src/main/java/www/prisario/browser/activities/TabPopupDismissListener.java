/*
 * Whenever the tab popup closes, this hides the tab strip unless the "tab" preference is true,
 * which defaults to false.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.PopupWindow;

final class TabPopupDismissListener implements PopupWindow.OnDismissListener {
    TabPopupDismissListener(MainActivity mainActivity) {
    }

    public final void onDismiss() {
        if (!MainActivity.preferences.getBoolean("tab", false)) {
            MainActivity.tabScrollView.setVisibility(View.GONE);
        }
    }
}
