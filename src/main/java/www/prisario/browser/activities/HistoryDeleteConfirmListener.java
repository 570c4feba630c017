/*
 * Deletes each URL in the activity's selectedUrls through BrowserHelper once the dialog is
 * confirmed. It then rereads the group to reset the select-all checkbox and delete icon and to
 * refill the adapter.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.Iterator;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.EditListAdapter;
import www.prisario.browser.utils.BrowserHelper;

/**
 * Deletes the selected URLs from history once confirmed, then refreshes the group view.
 */
final class HistoryDeleteConfirmListener implements View.OnClickListener {
	private HistoryDeleteClickListener listener;
	private final ImageView deleteButton;
	private final CheckBox checkBox;
	private final EditListAdapter adapter;

	HistoryDeleteConfirmListener(final HistoryDeleteClickListener listener, final ImageView deleteButton, final CheckBox checkBox, final EditListAdapter adapter) {
		this.listener = listener;
		this.deleteButton = deleteButton;
		this.checkBox = checkBox;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		final Iterator it = listener.activity.selectedUrls.iterator();
		while (it.hasNext()) {
			final String url = (String) it.next();
			BrowserHelper.deleteHistoryEntry(listener.activity.context, url);
		}

		deleteButton.setBackground(listener.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
		// Select-all is cleared because the deleted rows held the selection. Whether it stays
		// enabled depends on whether the reloaded group still has rows.
		checkBox.setChecked(false);
		// A group that still has rows gets the plain delete icon and an empty one gets the enable
		// icon, each in its night variant when night mode is on.
		if (listener.activity.getGroup(HistoryActivity.groupIndex).size() > 0) {
			checkBox.setEnabled(true);
			if (BrowserHelper.isNightMode()) {
				deleteButton.setBackground(listener.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_night));
			} else {
				deleteButton.setBackground(listener.activity.getResources().getDrawable(R.drawable.title_bookmark_delete));
			}
		} else {
			checkBox.setEnabled(false);
			if (BrowserHelper.isNightMode())
				deleteButton.setBackground(listener.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable_night));
			else
				deleteButton.setBackground(listener.activity.getResources().getDrawable(R.drawable.title_bookmark_delete_enable));
		}
		// The group is reloaded after the deletion so the list reflects it.
		adapter.setItems(listener.activity.getGroup(HistoryActivity.groupIndex));
		adapter.notifyDataSetChanged();
		// The dialog is dismissed only when the activity still holds one, so a null dialog is
		// skipped.
		if (listener.activity.dialog != null)
			listener.activity.dialog.dismiss();
	}
}
