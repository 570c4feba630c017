/*
 * Drop-down panel, two thirds of the screen tall, that switches among four pages built from one
 * layout: bookmarks, the three history groups, one history group's entries, and often-visited
 * pages. Each page comes from a show method that turns on its own views and binds fresh listeners.
 * The listeners in this package call hideAll first and then a show method, because no show method
 * hides views left over from the previous page. A page's adapter and its item-click listener get
 * the same list, so a click position indexes the row that was displayed. Tapping a row loads its
 * URL in the current web view and dismisses the popup.
 */
package www.prisario.browser.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.ArrayList;
import java.util.List;

import www.prisario.browser.adapter.CheckableListAdapter;
import www.prisario.browser.adapter.ViewPagerListAdapter;
import www.prisario.browser.activities.MainActivity;

public final class BookmarkHistoryPopup extends PopupWindow {
    /** The browser screen that owns the popup: context of the adapters and of the editor intents. */
    final MainActivity activity;
    /** Section rows: the bookmark list's header, the history row and the often-visited row. */
    final RelativeLayout bookmarkHeader;
    final RelativeLayout historyHeader;
    final RelativeLayout oftenHeader;
    /** History group rows 1 to 3: today, yesterday, earlier. */
    final RelativeLayout firstGroup;
    final RelativeLayout secondGroup;
    final RelativeLayout thirdGroup;
    /** Title bar: back, page title, edit (opens the editor of the page shown). */
    final ImageView backButton;
    final TextView titleText;
    final ImageView editButton;
    /** The one list: bookmarks, the entries of a history group, or often-visited pages. */
    final ListView itemList;

    /**
     * The height is two thirds of the display height, so a 1920 px display gives 1280 px; the last
     * argument makes the window focusable.
     */
    public BookmarkHistoryPopup(MainActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.bookmark_history_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels * 2 / 3, true);
        this.activity = activity;
        // A background lets taps outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        bookmarkHeader = (RelativeLayout) view.findViewById(R.id.popup_bookmark_header);
        historyHeader = (RelativeLayout) view.findViewById(R.id.popup_history_header);
        oftenHeader = (RelativeLayout) view.findViewById(R.id.popup_often_header);
        firstGroup = (RelativeLayout) view.findViewById(R.id.popup_history_group1);
        secondGroup = (RelativeLayout) view.findViewById(R.id.popup_history_group2);
        thirdGroup = (RelativeLayout) view.findViewById(R.id.popup_history_group3);
        backButton = (ImageView) view.findViewById(R.id.popup_back);
        titleText = (TextView) view.findViewById(R.id.popup_title);
        editButton = (ImageView) view.findViewById(R.id.popup_edit);
        itemList = (ListView) view.findViewById(R.id.popup_list);
    }

    /**
     * Bookmark page: the history and often-visited headers lead to those pages, and the edit
     * button opens the editor. The back button stays as hideAll left it.
     */
    public final void showBookmarks() {
        bookmarkHeader.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        itemList.setVisibility(View.VISIBLE);
        historyHeader.setVisibility(View.VISIBLE);
        oftenHeader.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        titleText.setText(activity.getResources().getString(R.string.cl_bookmark));
        // Each stored row becomes a 1x3 table. Its column 0 is the source's column 1, and its
        // column 1 is the source's column 0, which the click listener loads as the URL; column 2
        // stays null. Rows with a null column 0 are skipped, and a null array gives an empty list.
        List<String[][]> bookmarks = new ArrayList<>();
        String[][] rows = MainActivity.getBookmarks();
        String[][] table;
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                if (rows[i][0] != null) {
                    table = new String[1][3];
                    table[0][0] = rows[i][1];
                    table[0][1] = rows[i][0];
                    bookmarks.add(table);
                }
            }
        }
        itemList.setAdapter(new CheckableListAdapter(activity, bookmarks));
        itemList.setOnItemClickListener(new BookmarkItemClickListener(this, bookmarks));
        historyHeader.setOnClickListener(new HistoryTabClickListener(this));
        oftenHeader.setOnClickListener(new OftenTabClickListener(this));
        editButton.setOnClickListener(new BookmarkEditOpenListener(this));
    }

    /**
     * Shows the entries of history group target, counted from 1: targets 1, 2 and 3 pick indices
     * 0, 1 and 2 of getHistoryGroups. That list must hold at least target groups, or get throws.
     */
    public final void showHistoryGroup(int target) {
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        itemList.setVisibility(View.VISIBLE);
        historyHeader.setVisibility(View.VISIBLE);
        titleText.setText(activity.getResources().getString(R.string.cl_history));
        List<List<String[]>> group = MainActivity.getHistoryGroups(activity);
        List<String[]> list = new ArrayList<String[]>();
        List<String[]> array = group.get(target - 1);
        // The same list feeds the item clicks, the edit button's history screen and the adapter;
        // back returns to the group page.
        itemList.setOnItemClickListener(new HistoryItemClickListener(this, array));
        editButton.setOnClickListener(new HistoryOpenListener(this, array, target));
        backButton.setOnClickListener(new HistoryViewClickListener(this));
        ListView listView = itemList;
        ViewPagerListAdapter listAdapter = new ViewPagerListAdapter(activity, array);
        listView.setAdapter(listAdapter);

    }

    /**
     * Group page: the three group rows open showHistoryGroup with 1, 2 or 3, back returns to
     * bookmarks, and edit is hidden.
     */
    public final void showHistoryPage() {
        historyHeader.setVisibility(View.VISIBLE);
        firstGroup.setVisibility(View.VISIBLE);
        secondGroup.setVisibility(View.VISIBLE);
        thirdGroup.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);

        // The adapter is cleared so that no rows from the previous list remain in the list view,
        // which stays visible.
        itemList.setAdapter(null);
        itemList.setVisibility(View.VISIBLE);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(activity.getResources().getString(R.string.cl_history));
        thirdGroup.setOnClickListener(new ThirdGroupClickListener(this));
        secondGroup.setOnClickListener(new SecondGroupClickListener(this));
        firstGroup.setOnClickListener(new FirstGroupClickListener(this));
        backButton.setOnClickListener(new BookmarkViewClickListener(this));
    }

    /**
     * Often-visited page: its back button returns to the bookmark page, and edit opens the common
     * history screen.
     */
    public final void showOftenHistory() {
        oftenHeader.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        itemList.setVisibility(View.VISIBLE);
        List<String[][]> oftenHistory = new ArrayList<String[][]>();
        // Rows are converted as in showBookmarks, but the array is not null-checked here, so
        // getOftenHistory must return one.
        String[][] rows = MainActivity.getOftenHistory(activity);
        for (int i = 0; i < rows.length; i++) {
            String[][] table;
            if (rows[i][0] != null) {
                table = new String[1][3];
                table[0][0] = rows[i][1];
                table[0][1] = rows[i][0];
                oftenHistory.add(table);

            }
        }
        itemList.setOnItemClickListener(new OftenItemClickListener(this, oftenHistory));
        itemList.setAdapter(new CheckableListAdapter(activity, oftenHistory));
        backButton.setOnClickListener(new BookmarkTabClickListener(this));
        titleText.setText(activity.getResources().getString(R.string.item_often_history));
        editButton.setOnClickListener(new CommonHistoryOpenListener(this));
    }

    /**
     * Hides every view of every page. The tab and group listeners call it before each show method,
     * so only the new page's views remain.
     */
    public final void hideAll() {
        bookmarkHeader.setVisibility(View.GONE);
        historyHeader.setVisibility(View.GONE);
        oftenHeader.setVisibility(View.GONE);
        firstGroup.setVisibility(View.GONE);
        secondGroup.setVisibility(View.GONE);
        thirdGroup.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        itemList.setVisibility(View.GONE);
    }
}
