/*
 * Shows the stored bookmarks in a drag-reorderable list whose rows can be checked one by one, all
 * selected, and deleted. buildBookmarkList turns the main activity's bookmark table into adapter
 * rows. The select-all box and delete icon go to listeners that receive this activity and the
 * adapter. On finish, the static bookmark popup in MainActivity is told to show bookmarks again,
 * so it reflects the edits. Pause and resume are reported to the session tracker.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.tracking.session.SessionTracker;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.View.BookmarkHistoryPopup;
import www.prisario.browser.View.draglistview.DragListAdapter;
import www.prisario.browser.View.draglistview.DragListView;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

public class BookMarkEditActivity extends Activity {

    DeleteConfirmDialog deleteDialog;
    List bookmarks;


    @Override
    public void finish() {
        MainActivity.bookmarkHistoryPopup.showBookmarks();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View v;
        if (BrowserHelper.isNightMode()) {
            v = mInflater.inflate(R.layout.editor_bookmark_popwindow_night, null);
        } else {
            v = mInflater.inflate(R.layout.editor_bookmark_popwindow, null);
        }
        setContentView(v);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper statusBarTintHelper = new StatusBarHelper(this);
            statusBarTintHelper.setTranslucent(true);
            statusBarTintHelper.setBackground(BrowserHelper.getBackgroundDrawable(this));
        }
        // The rows are built once, and the same list feeds both the adapter and the empty check
        // below.
        ArrayList<String[][]> items = buildBookmarkList();
        ImageView backButton = (ImageView) findViewById(R.id.title_back);
        CheckBox selectAllBox = (CheckBox) findViewById(R.id.all);
        ImageView deleteImage = (ImageView) findViewById(R.id.delete);

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        BrowserHelper.setThemeBackground(titleLayout);
        BrowserHelper.setThemeCheckBox(this, selectAllBox);
        DragListView listView = (DragListView) findViewById(R.id.DragListView);

        // Drag-and-drop position changes go to a listener holding this activity.
        listView.setDragListener(new PositionChangeListener(this));

        final DragListAdapter adapter = new DragListAdapter(
                this, items, new BookmarkCheckListener(this, selectAllBox, deleteImage));
        listView.setAdapter(adapter);
        // Select-all is enabled only when there is at least one bookmark row.
        if (items.size() > 0) {
            selectAllBox.setEnabled(true);
            if (BrowserHelper.isNightMode()) {
                deleteImage.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
            } else {
                deleteImage.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
            }
        } else {
            selectAllBox.setEnabled(false);
            if (BrowserHelper.isNightMode()) {
                deleteImage.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
            } else {
                deleteImage.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
            }
        }

        selectAllBox.setOnClickListener(new BookmarkSelectAllListener(this, adapter));
        deleteImage.setOnClickListener(new BookmarkDeleteListener(this, adapter, deleteImage, selectAllBox));
        backButton.setOnClickListener(new BookmarkBackListener(this));
    }

    /**
     * Converts the main activity's bookmark table into adapter rows. Each source row with a
     * non-null column 0 becomes a 1x3 array: column 1 goes to [0][0], column 0 goes to [0][1], and
     * [0][2] stays null. For example, the source row {a, b} yields {{b, a, null}}. Rows whose
     * column 0 is null are skipped, and a null table gives an empty list.
     */
    public static ArrayList<String[][]> buildBookmarkList() {
        ArrayList<String[][]> items = new ArrayList<>();
        String[][] bookmarks = MainActivity.getBookmarks();
        if (bookmarks != null) {
            for (int i = 0; i < bookmarks.length; i++) {
                if (bookmarks[i][0] != null) {
                    String[][] entry = new String[1][3];
                    entry[0][0] = bookmarks[i][1];
                    entry[0][1] = bookmarks[i][0];
                    items.add(entry);
                }
            }
        }
        return items;
    }

    /**
     * Pause and its matching resume below are forwarded to the session tracker with this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.onResume(this);

    }
}
