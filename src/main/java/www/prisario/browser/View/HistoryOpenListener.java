/*
 * Edit button of a history group's page: opens the history screen for that group's entries.
 */
package www.prisario.browser.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import www.prisario.browser.activities.HistoryActivity;

final class HistoryOpenListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;
    private final List<String[]> array;
    private final int target;

    HistoryOpenListener(BookmarkHistoryPopup popup, List<String[]> array, int target) {
        this.popup = popup;
        this.array = array;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The list and group number are passed through static setters, not intent extras, and are
        // set before the activity starts.
        HistoryActivity.setItems(array);
        HistoryActivity.setGroupIndex(target);
        Intent intent = new Intent(popup.activity, HistoryActivity.class);
        popup.activity.startActivity(intent);
    }
}
