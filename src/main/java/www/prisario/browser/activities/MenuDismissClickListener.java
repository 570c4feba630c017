/*
 * Closes the tab popup, first hiding the tab strip unless the "tab" preference is true; a missing
 * preference counts as false.
 */
package www.prisario.browser.activities;

import android.view.View;

final class MenuDismissClickListener implements View.OnClickListener {
    private MainActivity activity;

    MenuDismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        if (!MainActivity.preferences.getBoolean("tab", false)) {
            MainActivity.tabScrollView.setVisibility(View.GONE);
        }
        this.activity.tabPopup.dismiss();
    }
}
