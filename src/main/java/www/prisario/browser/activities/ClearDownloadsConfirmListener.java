/*
 * Runs when clearing all downloads is confirmed. It walks every download row, removes the row's
 * file or cancels its transfer, then switches the screen to its empty state and closes the dialog.
 */
package www.prisario.browser.activities;

import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import www.prisario.browser.utils.BrowserHelper;

final class ClearDownloadsConfirmListener implements View.OnClickListener {
	private ClearDownloadsClickListener listener;

	ClearDownloadsConfirmListener(ClearDownloadsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// Each row is a HashMap with string values under "url", "status" and "id". A status of "0"
		// deletes the file at url directly. Any other status asks BrowserHelper whether download
		// id is finished: if so the file is deleted, otherwise the adapter's progress tracker is
		// cancelled.
		Iterator it = listener.activity.downloads.iterator();
		while (it.hasNext()) {
			HashMap map = (HashMap) it.next();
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
		}

		// The list is hidden and the empty text shown before the adapter is cleared. The done text
		// is hidden too, so the check-mode button does not stay on screen.
		listener.activity.fileList.setVisibility(View.GONE);
		listener.activity.noDataText.setVisibility(View.VISIBLE);

		listener.activity.doneText.setVisibility(View.GONE);
		listener.activity.adapter.clearItems();
		listener.activity.adapter.notifyDataSetChanged();
		listener.activity.dialog.dismiss();
	}
}
