package www.prisario.browser.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * A row tap: in selection mode it flips the row's check, otherwise it opens the downloaded file
 * with an app that handles its type.
 */
final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	private DownloadFileActivity activity;

	DownloadItemClickListener(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.checkMode) {
			// The adapter flips the check of the selected row when it redraws it.
			activity.adapter.setSelectedPosition(position);
			activity.adapter.notifyDataSetChanged();
			return;
		}
		// "url" holds the local path of the downloaded file.
		String path = (String) ((HashMap) activity.adapter.getItem(position)).get("url");
		String mimeType = null;
		// The extension is the text after the last dot, lower-cased in a fixed locale, so
		// "Report.PDF" looks up "pdf". A dot only in a folder name yields no known type.
		int dot = path.lastIndexOf('.');
		if (dot >= 0) {
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.US));
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), mimeType == null ? "*/*" : mimeType);
		// If no app can open the file, the tap does nothing.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
