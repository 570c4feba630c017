/*
 * Deletes each checked download once confirmed, removing its file or cancelling its transfer and
 * dropping its row from the activity's downloads list. It then refreshes the adapter and closes
 * the dialog.
 */
package www.prisario.browser.activities;

import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import www.prisario.browser.utils.BrowserHelper;

final class DeleteDownloadsConfirmListener implements View.OnClickListener {
	private DeleteDownloadsClickListener listener;
	private final List checkedPositions;

	DeleteDownloadsConfirmListener(DeleteDownloadsClickListener listener, List checkedPositions) {
		this.listener = listener;
		this.checkedPositions = checkedPositions;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < checkedPositions.size(); i++) {

			// Each earlier removal shifts later rows down by one, so the index is the checked
			// position minus i. With positions 1, 3, 4 the removals hit indices 1, 2, 2. This
			// holds only when the positions are in ascending order.
			HashMap map = (HashMap) listener.activity.downloads.get(((Integer) checkedPositions.get(i)).intValue() - i);
			String url = (String) map.get("url");
			String status = (String) map.get("status");
			String id = (String) map.get("id");
			if (status.equals(String.valueOf(0))) {
				File f = new File(url);
				if (f.exists()) {

					f.delete();
				}
			} else {
				if (BrowserHelper.isDownloadFinished(listener.activity, Long.parseLong(id))) {
					File f = new File(url);
					if (f.exists()) {

						f.delete();
					}
				} else {
					listener.activity.adapter.getDownloadProgress(id).cancel();
				}
			}

			listener.activity.downloads.remove(((Integer) checkedPositions.get(i)).intValue() - i);
		}
		// Once the last row is gone the screen switches to its empty state.
		if (listener.activity.downloads.size() == 0) {
			listener.activity.doneText.setVisibility(View.GONE);
			listener.activity.fileList.setVisibility(View.GONE);
			listener.activity.noDataText.setVisibility(View.VISIBLE);
		}
		listener.activity.adapter.setItems(listener.activity.downloads);
		listener.activity.adapter.notifyDataSetChanged();
		listener.activity.dialog.dismiss();
	}
}
