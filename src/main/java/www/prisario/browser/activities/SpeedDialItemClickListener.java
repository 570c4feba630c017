/*
 * Handles a tap on a speed dial tile. It hides the keyboard and marks the tile as selected. The
 * slot one past the last entry opens the add-homepage dialog, and tile 0 opens the app wall. Any
 * other tile loads its URL in the current web view and may also show a gift dialog.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.prisario.appwall.AppWallLauncher;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.Dialog.AddHomepageDialog;

final class SpeedDialItemClickListener implements AdapterView.OnItemClickListener {
    private MainActivity activity;

    SpeedDialItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.activity.selectHomeItem(position);
        // The index equal to homePageNames.size() is the extra tile after the last entry. For
        // example, with 8 entries, position 8 opens the add dialog.
        if (position == MainActivity.homePageNames.size()) {
            this.activity.addHomepageDialog = new AddHomepageDialog(MainActivity.context, R.style.bottom_menu_dialog);
            this.activity.addHomepageDialog.show();
        } else if (position != 0) {
            MainActivity.pageOpenCount++;
            // The names, icons and URLs lists are index-aligned, so the same position selects the
            // matching URL, icon and name.
            MainActivity.currentWebView.loadUrl((String) MainActivity.homePageUrls.get(position));
            // The icon path acts as the marker for gift tiles. Their URL goes through
            // MainActivity.resolveGiftUrl before it is passed to the dialog.
            if (((String) MainActivity.homePageIcons.get(position)).equals("file:///android_asset/gift2.png")) {
                this.activity.showGiftDialog((String) MainActivity.homePageNames.get(position), MainActivity.resolveGiftUrl((String) MainActivity.homePageUrls.get(position)), position);
            }
        } else {
            AppWallLauncher.open(this.activity);
        }
    }
}
