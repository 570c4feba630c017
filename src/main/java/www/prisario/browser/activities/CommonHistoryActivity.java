/*
 * Shows the frequently visited history as a checkable list with select-all and delete controls,
 * themed for night or day mode. onCreate loads rows through loadCommonHistory and hands them to an
 * EditUrlListAdapter. It then wires the back, select-all and delete controls to listener objects
 * that receive this activity. finish tells MainActivity's static bookmarkHistoryPopup to show the
 * often-visited history again before closing.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.content.Context;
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
import www.prisario.browser.adapter.EditUrlListAdapter;
import www.prisario.browser.utils.BrowserHelper;

public class CommonHistoryActivity extends Activity {

	List deleteList;
	Context context;
	DeleteConfirmDialog dialog;

	/**
	 * Converts MainActivity.getOftenHistory into rows of three strings, swapping the two columns
	 * and leaving the third null, and skips rows whose first column is null. For example {"a",
	 * "b"} becomes {"b", "a", null}.
	 */
	public final List loadCommonHistory() {
		List list = new ArrayList();
		String history[][] = MainActivity.getOftenHistory(context);
		for (int j = 0; j < history.length; j++) {
			if (history[j][0] != null) {
				String arr[] = { history[j][1], history[j][0], null };
				list.add(arr);
			}
		}

		return list;
	}

	@Override
	public void finish() {
		MainActivity.bookmarkHistoryPopup.showOftenHistory();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before any content is set, so it precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(CommonHistoryActivity.this);
		int res;
		if (BrowserHelper.isNightMode())
			res = R.layout.editor_common_history_popwindow_night;
		else
			res = R.layout.editot_common_history_popwindow;
		View view = inflater.inflate(res, null);
		setContentView(view);
		// context must be set before loadCommonHistory runs, since that method passes it to
		// MainActivity.getOftenHistory.
		context = this;
		List list = loadCommonHistory();
		ImageView back = (ImageView) findViewById(R.id.title_back);
		BrowserHelper.setThemeBackground((RelativeLayout) findViewById(R.id.title_layout));
		back.setOnClickListener(new HistoryBackListener(this));
		ListView listview = (ListView) findViewById(R.id.ListView);
		CheckBox selectAll = (CheckBox) findViewById(R.id.all);
		BrowserHelper.setThemeCheckBox(CommonHistoryActivity.this, selectAll);
		ImageView delete = (ImageView) findViewById(R.id.delete);

		EditUrlListAdapter adapter = new EditUrlListAdapter(CommonHistoryActivity.this, list, new HistoryCheckListener(this, selectAll, delete));
		listview.setAdapter(adapter);
		// An empty list disables select-all; in both branches the delete icon depends only on
		// night mode.
		if (list.size() > 0) {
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
		selectAll.setOnClickListener(new CommonHistorySelectAllListener(this, adapter));
		delete.setOnClickListener(new HistoryDeleteListener(this, adapter, delete, selectAll));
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
