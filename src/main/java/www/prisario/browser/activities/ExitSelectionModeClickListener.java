/*
 * Leaves check mode when the done text is tapped, undoing DownloadItemLongClickListener. Clear is
 * shown again, done and delete are hidden, and the adapter redraws with check mode off.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ExitSelectionModeClickListener implements View.OnClickListener {
	private DownloadFileActivity activity;

	ExitSelectionModeClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.doneText.setVisibility(View.GONE);
		activity.clearText.setVisibility(View.VISIBLE);
		activity.deleteText.setVisibility(View.GONE);
		activity.adapter.setCheckMode(false);
		activity.adapter.notifyDataSetChanged();
		activity.checkMode = false;
	}
}
