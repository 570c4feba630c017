/*
 * Handles a tap on an item in the navigation panel. It closes the panel first. With a current web
 * view, item 0 opens the app wall and any other item loads its site in that view. Without a web
 * view, the tapped site opens in a new tab.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;

import com.prisario.appwall.AppWallLauncher;

final class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    NavigationItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        MainActivity.closeNavigationPanel();
        // When there is no current web view, even item 0 opens navigationSites[0][0] in a new tab
        // instead of the app wall.
        if (MainActivity.currentWebView != null) {
            if (position != 0) {
                // Column 0 of each navigationSites row is the URL that gets loaded.
                MainActivity.currentWebView.loadUrl(this.activity.navigationSites[position][0]);
            } else {
                AppWallLauncher.open(this.activity);
            }
        } else {
            MainActivity.openNewTab(this.activity.navigationSites[position][0], true);
        }
    }
}
