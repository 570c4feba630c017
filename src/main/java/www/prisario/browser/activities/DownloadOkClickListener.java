/*
 * Listens on the ok layout; it keeps no state and a click does nothing.
 */
package www.prisario.browser.activities;

import android.view.View;

final class DownloadOkClickListener implements View.OnClickListener {

	DownloadOkClickListener(DownloadFileActivity activity){
			
		}

	@Override
	public void onClick(View v) {
		
	}

}
