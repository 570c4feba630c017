/*
 * Shows one group of browsing history as a checkable list with select-all and delete controls. The
 * rows come from the static items list and the group from the static groupIndex, both set through
 * the static setters before the activity starts. The delete listeners reread the group from
 * MainActivity through getGroup, and finish returns MainActivity's bookmarkHistoryPopup to its
 * history page.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.stats.agent.StatsAgent;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.View.BookmarkHistoryPopup;
import www.prisario.browser.adapter.EditListAdapter;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

public class HistoryActivity extends Activity {
	/**
	 * URLs picked by HistoryDeleteClickListener, read by HistoryDeleteConfirmListener when
	 * deletion is confirmed.
	 */
	List selectedUrls;
	Context context;
	DeleteConfirmDialog dialog;
	/**
	 * Static so a caller can supply the rows before launching. onCreate calls items.size(), so
	 * items must be non-null by then.
	 */
	private static List items;
	public static int groupIndex;

	public static void setGroupIndex(int n) {
		groupIndex = n;
	}

	public static void setItems(List list) {
		items = list;
	}

	/**
	 * The index is one-based: getGroup(1) returns element 0 of MainActivity.getHistoryGroups. A
	 * value of 0, or one past the group count, throws IndexOutOfBoundsException.
	 */
	public final List getGroup(int i) {
		List list = MainActivity.getHistoryGroups(this);
		new ArrayList();
		return (List) list.get(i - 1);
	}

	@Override
	public void finish() {
		MainActivity.bookmarkHistoryPopup.showHistoryPage();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(HistoryActivity.this);
		int res;
		if (BrowserHelper.isNightMode())
			res = R.layout.editor_history_popwindow_night;
		else
			res = R.layout.editor_history_popwindow;
		View view = inflater.inflate(res, null);
		setContentView(view);
		// The translucent themed status bar is applied only from KitKat on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StatusBarHelper statusBarHelper = new StatusBarHelper(this);
			statusBarHelper.setTranslucent(true);
			statusBarHelper.setBackground(BrowserHelper.getBackgroundDrawable(this));
		}
		// Listeners and the confirm dialog use context, so it is set before they are created.
		context = this;
		ImageView back = (ImageView) findViewById(R.id.title_back);
		// 点击 back键的时候，返回父界面
		back.setOnClickListener(new HistoryBackClickListener(this));
		ListView listview = (ListView) findViewById(R.id.ListView);
		CheckBox selectAll = (CheckBox) findViewById(R.id.all);
		BrowserHelper.setThemeCheckBox(HistoryActivity.this, selectAll);
		ImageView delete = (ImageView) findViewById(R.id.delete);
		BrowserHelper.setThemeBackground((RelativeLayout) findViewById(R.id.title_layout));

		EditListAdapter adapter = new EditListAdapter(HistoryActivity.this, items, new HistorySelectionChangeListener(this, selectAll, delete));
		listview.setAdapter(adapter);
		// An empty group disables select-all; the delete icon depends only on night mode either
		// way.
		if (items.size() > 0) {
			selectAll.setEnabled(true);
			if (BrowserHelper.isNightMode())
				delete.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
			else
				delete.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
		} else {
			selectAll.setEnabled(false);
			if (BrowserHelper.isNightMode())
				delete.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
			else
				delete.setBackground(getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
		}
		selectAll.setOnClickListener(new HistorySelectAllClickListener(this, adapter));
		delete.setOnClickListener(new HistoryDeleteClickListener(this, adapter, delete, selectAll));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}
}
