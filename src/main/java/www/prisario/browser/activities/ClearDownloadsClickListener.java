/*
 * Opens a confirmation dialog for clearing every download when the clear text is tapped. The
 * dialog's confirm button runs ClearDownloadsConfirmListener, which reaches the activity through
 * this listener's activity field.
 */
package www.prisario.browser.activities;

import android.util.Log;
import android.view.View;

import fast.internetbrowser.web.browser.R;

final class ClearDownloadsClickListener implements View.OnClickListener {
	 final DownloadFileActivity activity;

	ClearDownloadsClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		  Log.i("devtag-mydate", activity.downloads.size()+"");
		 // With no downloads no dialog is created, so tapping clear on an empty list does nothing.
		 if(activity.downloads.size()!=0){
			  activity.dialog = new DeleteConfirmDialog(activity, activity.getResources().getString(R.string.clear3),
					  activity.getResources().getString(R.string.clear_downloads),new ClearDownloadsConfirmListener(ClearDownloadsClickListener.this));
			  activity.dialog.show();
		 }
	}
}
