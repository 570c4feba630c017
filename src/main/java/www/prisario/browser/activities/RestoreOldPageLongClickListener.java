/*
 * On a long press, reopens the page saved under the "oldPage" preference in a new tab. It then
 * empties that preference and scrolls the tab bar to the new tab.
 */
package www.prisario.browser.activities;

import android.view.View;

final class RestoreOldPageLongClickListener implements View.OnLongClickListener {
    RestoreOldPageLongClickListener(MainActivity activity) {
    }

    @Override
    public final boolean onLongClick(View view) {
        // An empty or absent preference means there is nothing to restore, and the long press does
        // nothing else.
        if (MainActivity.preferences.getString("oldPage", "").length() > 0) {
            MainActivity.openNewTab(MainActivity.preferences.getString("oldPage", ""), true);
            // The preference is emptied with a synchronous commit, so each saved page is restored
            // only once.
            MainActivity.preferencesEditor.putString("oldPage", "");
            MainActivity.preferencesEditor.commit();
            MainActivity.tabScrollView.postDelayed(new TabBarScrollRestoreRunnable(this), 100);
        }
        // Always consumes the long press, even when nothing was restored.
        return true;
    }
}
