/*
 * Shows the download list, letting the user select, delete or clear entries and respond to item
 * clicks. onCreate builds the views and hands itself to small listener classes that read and write
 * its package-private fields: downloads, adapter, dialog, checkMode and the title texts. The list
 * is filled by LoadDownloadsTask, posted to a Handler, so adapter and downloads stay null until
 * that runnable has run on the main thread. refreshList reloads the same fields later.
 */
package www.prisario.browser.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.stats.agent.StatsAgent;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.DownloadListAdapter;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

@SuppressLint("NewApi")
public class DownloadFileActivity extends Activity {
	ListView fileList;
	TextView doneText, deleteText, noDataText, clearText;

	DownloadListAdapter adapter;
	List downloads;
	/**
	 * Self-reference set in onCreate; LoadDownloadsTask uses it as the Context for loading and for
	 * the adapter.
	 */
	DownloadFileActivity activity;
	LinearLayout bottomWindow;
	DeleteConfirmDialog dialog;
	private LinearLayout okLayout;
	private LinearLayout closeLayout;
	/**
	 * True while the list is in check mode; DownloadItemLongClickListener sets it and
	 * ExitSelectionModeClickListener clears it.
	 */
	boolean checkMode = false;
	private ImageView backView;

	/**
	 * Reloads rows from BrowserHelper into downloads and the existing adapter, so
	 * LoadDownloadsTask must have run first.
	 */
	public final void refreshList() {
		downloads = BrowserHelper.getDownloadList(this);
		adapter.setItems(downloads);
		adapter.notifyDataSetChanged();
		// As after a delete, the last row gone shows the empty state.
		if (downloads.size() == 0) {
			fileList.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		View view;
		// The no-title feature must be requested before content is added, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (BrowserHelper.isNightMode()) {
			getLayoutInflater();
			view = LayoutInflater.from(this).inflate(R.layout.download_file_activity_night, null);
		} else {
			getLayoutInflater();
			view = LayoutInflater.from(this).inflate(R.layout.download_file_activity, null);
		}
		activity = this;
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);

		sharedPreferences.getString("download", Environment.DIRECTORY_DOWNLOADS);
		setContentView(view);
		// The translucent status bar with a themed background is applied only from KitKat on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StatusBarHelper statusBarHelper = new StatusBarHelper(this);
			statusBarHelper.setTranslucent(true);
			statusBarHelper.setBackground(BrowserHelper.getBackgroundDrawable(this));
		}
		BrowserHelper.setThemeBackground((RelativeLayout) findViewById(R.id.title_layout));
		clearText = (TextView) findViewById(R.id.clear_text);
		bottomWindow = (LinearLayout) findViewById(R.id.bottom_window);
		okLayout = (LinearLayout) findViewById(R.id.ok);
		okLayout.setOnClickListener(new DownloadOkClickListener(DownloadFileActivity.this));
		closeLayout = (LinearLayout) findViewById(R.id.close);
		closeLayout.setOnClickListener(new BottomWindowHideClickListener(this));
		clearText = (TextView) findViewById(R.id.clear_text);
		clearText.setVisibility(View.VISIBLE);
		clearText.setOnClickListener(new ClearDownloadsClickListener(DownloadFileActivity.this));
		deleteText = (TextView) findViewById(R.id.delete_text);
		deleteText.setVisibility(View.GONE);
		deleteText.setOnClickListener(new DeleteDownloadsClickListener(DownloadFileActivity.this));
		doneText = (TextView) findViewById(R.id.title_ok);
		doneText.setVisibility(View.GONE);
		doneText.setOnClickListener(new ExitSelectionModeClickListener(DownloadFileActivity.this));
		fileList = (ListView) findViewById(R.id.file_list);
		noDataText = (TextView) findViewById(R.id.no_data_text);
		// Loading is posted rather than run inline, so it happens after onCreate returns, once
		// fileList and noDataText are assigned. Any listener touching adapter before then sees
		// null.
		new Handler().post(new LoadDownloadsTask(DownloadFileActivity.this));
		fileList.setOnItemClickListener(new DownloadItemClickListener(DownloadFileActivity.this));
		// A long press enters check mode, which the done text leaves again.
		fileList.setOnItemLongClickListener(new DownloadItemLongClickListener(DownloadFileActivity.this));
		backView = (ImageView) findViewById(R.id.title_back);
		backView.setOnClickListener(new DownloadBackClickListener(DownloadFileActivity.this));
	}

	@Override
	protected void onDestroy() {
		// Hiding the bottom window here and in onTouchEvent keeps it closed on destroy and on any
		// touch not consumed by a child view.
		bottomWindow.setVisibility(View.GONE);
		super.onDestroy();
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		bottomWindow.setVisibility(View.GONE);
		return super.onTouchEvent(event);
	}
}
