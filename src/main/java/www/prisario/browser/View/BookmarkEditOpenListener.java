/*
 * Opens the bookmark editor when the popup's edit button is tapped, with the popup's owning
 * activity as the intent's context.
 */
package www.prisario.browser.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import www.prisario.browser.activities.BookMarkEditActivity;

final class BookmarkEditOpenListener implements View.OnClickListener {
    private BookmarkHistoryPopup popup;

    BookmarkEditOpenListener(BookmarkHistoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // No extras are attached to the intent.
        Intent intent = new Intent(popup.activity, BookMarkEditActivity.class);
        popup.activity.startActivity(intent);
    }
}
