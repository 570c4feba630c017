/*
 * Edit button of the often-visited page: starts the common history screen with the popup's owning
 * activity as context and no intent extras.
 */
package www.prisario.browser.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import www.prisario.browser.activities.CommonHistoryActivity;

final class CommonHistoryOpenListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    CommonHistoryOpenListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(popup.activity, CommonHistoryActivity.class);
        popup.activity.startActivity(intent);
    }
}
