/*
 * Opens a confirmation dialog for deleting the rows checked in the download list. The confirm
 * listener gets the checked positions as read at click time, and reaches the activity through this
 * listener.
 */
package www.prisario.browser.activities;

import android.view.View;

import java.util.List;

import fast.internetbrowser.web.browser.R;

final class DeleteDownloadsClickListener implements View.OnClickListener {
	 final DownloadFileActivity activity;

	DeleteDownloadsClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final List checkedPositions = activity.adapter.getCheckedPositions();
		// Nothing happens when no row is checked.
		if (checkedPositions.size() != 0) {
			activity.dialog = new DeleteConfirmDialog(activity, activity.getResources().getString(R.string.delete_downloads),
					new DeleteDownloadsConfirmListener(DeleteDownloadsClickListener.this, checkedPositions));
			activity.dialog.show();
		}
	}
}
