/*
 * Collects the URLs of the checked history rows into the activity's selectedUrls. If any were
 * checked, it opens a confirmation dialog whose listener deletes them.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.EditListAdapter;

final class HistoryDeleteClickListener implements View.OnClickListener {
	final HistoryActivity activity;
	private final EditListAdapter adapter;
	private final ImageView deleteButton;
	private final CheckBox checkBox;

	HistoryDeleteClickListener(HistoryActivity activity, EditListAdapter adapter, ImageView deleteButton, CheckBox checkBox) {
		this.activity = activity;
		this.adapter = adapter;
		this.deleteButton = deleteButton;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		String list[][] = (String[][]) activity.getGroup(HistoryActivity.groupIndex).toArray(new String[0][]);
		List checkedStates = adapter.getCheckedStates();
		activity.selectedUrls = new ArrayList();
		// Checked flag i is paired with row i of the reloaded group, taking the URL from column 0,
		// so the adapter's order must match getGroup's. For example, checked states [true, false,
		// true] pick rows 0 and 2.
		for (int i = 0; i < checkedStates.size(); i++) {
			if (((Boolean) checkedStates.get(i)).booleanValue())
				activity.selectedUrls.add(list[i][0]);
		}
		if (activity.selectedUrls.size() != 0) {
			activity.dialog = new DeleteConfirmDialog(activity.context, activity.getResources().getString(R.string.delete_select_history), new HistoryDeleteConfirmListener(
					HistoryDeleteClickListener.this, deleteButton, checkBox, adapter));
			activity.dialog.show();
		}
	}
}
