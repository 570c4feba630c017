/*
 * Puts the download list into check mode on a long press. The adapter redraws in check mode, and
 * the title shows done and delete in place of clear.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;

final class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private DownloadFileActivity activity;

	DownloadItemLongClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.setCheckMode(true);
		activity.adapter.notifyDataSetChanged();
		activity.checkMode = true;
		activity.doneText.setVisibility(View.VISIBLE);
		activity.clearText.setVisibility(View.GONE);
		activity.deleteText.setVisibility(View.VISIBLE);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
