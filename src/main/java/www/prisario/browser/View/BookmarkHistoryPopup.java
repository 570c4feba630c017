package www.prisario.browser.View;

import android.content.Context;
import android.view.View;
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

/**
 * Popup that switches between bookmark, history and often-visited lists; each show method is meant
 * to follow hideAll.
 */
public final class BookmarkHistoryPopup extends PopupWindow {

    public final void showBookmarks() {
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((TextView) null).setVisibility(View.VISIBLE);
        ((ListView) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((TextView) null).setText(((Context) null).getResources().getString(R.string.cl_bookmark));
        // Each kept row becomes a 1x3 table with the title at [0][0] and the URL at [0][1], the
        // reverse of the source columns 0 and 1.
        List<String[][]> bookmarks = new ArrayList<>();
        String[][] tt = MainActivity.getBookmarks();
        String[][] table;
        if (tt != null) {
            for (int i = 0; i < tt.length; i++) {
                // Rows whose column 0 is null are left out, so list positions may not match the
                // source indexes.
                if (tt[i][0] != null) {
                    table = new String[1][3];
                    table[0][0] = tt[i][1];
                    table[0][1] = tt[i][0];
                    bookmarks.add(table);
                }
            }
        }
        ((ListView) null).setAdapter(new CheckableListAdapter((Context) null, bookmarks));
        ((ListView) null).setOnItemClickListener(new BookmarkItemClickListener(this, bookmarks));
        ((RelativeLayout) null).setOnClickListener(new HistoryTabClickListener(this));
        ((RelativeLayout) null).setOnClickListener(new OftenTabClickListener(this));
        ((ImageView) null).setOnClickListener(new BookmarkEditOpenListener(this));
    }

    public final void showHistoryGroup(int target) {
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((TextView) null).setVisibility(View.VISIBLE);
        ((ListView) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((TextView) null).setText(((Context) null).getResources().getString(R.string.cl_history));
        // The target index is 1-based: group 1 is element 0 of the list.
        List<List<String[]>> group = MainActivity.getHistoryGroups((Context) null);
        List<String[]> list = new ArrayList<String[]>();
        List<String[]> array = group.get(target - 1);
        ((ListView) null).setOnItemClickListener(new HistoryItemClickListener(this, array));
        ((ImageView) null).setOnClickListener(new HistoryOpenListener(this, array, target));
        ((ImageView) null).setOnClickListener(new HistoryViewClickListener(this));
        ListView listView = ((ListView) null);
        ViewPagerListAdapter listAdapter = new ViewPagerListAdapter(null, array);
        listView.setAdapter(listAdapter);

    }

    public final void showHistoryPage() {
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.GONE);

        ((ListView) null).setAdapter(null);
        ((ListView) null).setVisibility(View.VISIBLE);

        ((TextView) null).setVisibility(View.VISIBLE);
        ((TextView) null).setText(((Context) null).getResources().getString(R.string.cl_history));
        ((RelativeLayout) null).setOnClickListener(new ThirdGroupClickListener(this));
        ((RelativeLayout) null).setOnClickListener(new SecondGroupClickListener(this));
        ((RelativeLayout) null).setOnClickListener(new FirstGroupClickListener(this));
        ((ImageView) null).setOnClickListener(new BookmarkViewClickListener(this));
    }

    public final void showOftenHistory() {
        ((RelativeLayout) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((ImageView) null).setVisibility(View.VISIBLE);
        ((TextView) null).setVisibility(View.VISIBLE);
        ((ListView) null).setVisibility(View.VISIBLE);
        // Built the same way as the bookmark list: title at [0][0], URL at [0][1], and null rows
        // skipped.
        List<String[][]> Commonhistory = new ArrayList<String[][]>();
        String[][] tt = MainActivity.getOftenHistory(((Context) null));
        // This loop has no null check on the array, unlike the bookmark version.
        for (int i = 0; i < tt.length; i++) {
            String[][] table;
            if (tt[i][0] != null) {
                table = new String[1][3];
                table[0][0] = tt[i][1];
                table[0][1] = tt[i][0];
                Commonhistory.add(table);

            }
        }
        ((ListView) null).setOnItemClickListener(new OftenItemClickListener(this, Commonhistory));
        ((ListView) null).setAdapter(new CheckableListAdapter((Context) null, Commonhistory));
        ((ImageView) null).setOnClickListener(new BookmarkTabClickListener(this));
        ((TextView) null).setText(((Context) null).getResources().getString(R.string.item_often_history));
        ((ImageView) null).setOnClickListener(new CommonHistoryOpenListener(this));
    }

    /**
     * Hides every section so the next show method starts from a blank popup.
     */
    public final void hideAll() {
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((RelativeLayout) null).setVisibility(View.GONE);
        ((ImageView) null).setVisibility(View.GONE);
        ((TextView) null).setVisibility(View.GONE);
        ((ImageView) null).setVisibility(View.GONE);
        ((ListView) null).setVisibility(View.GONE);
    }
}
