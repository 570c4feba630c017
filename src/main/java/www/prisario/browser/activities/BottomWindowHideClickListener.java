/*
 * Hides the download screen's bottom window when its close layout is clicked, removing it from
 * layout with GONE.
 */
package www.prisario.browser.activities;

import android.view.View;

final class BottomWindowHideClickListener implements View.OnClickListener {
	private DownloadFileActivity activity;

	BottomWindowHideClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bottomWindow.setVisibility(View.GONE);	
	}
}
