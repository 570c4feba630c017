/*
 * Switches to the tab picked in the tab list and closes the popup, hiding the tab strip unless the
 * "tab" preference is true.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;

final class TabItemClickListener implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    TabItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (!MainActivity.preferences.getBoolean("tab", false)) {
            MainActivity.tabScrollView.setVisibility(View.GONE);
        }
        // The row position is mapped to a tab id through tabIds; for example, position 2 switches
        // to tabIds.get(2), not to tab 2.
        this.activity.switchTab(((Integer) MainActivity.tabIds.get(position)).intValue(), view);
        this.activity.tabPopup.dismiss();
    }
}
