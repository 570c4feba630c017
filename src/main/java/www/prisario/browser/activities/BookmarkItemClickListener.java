/*
 * Handles taps on bookmark rows. In edit mode a tap toggles the row's check mark; otherwise it
 * opens the bookmark in the current web view and closes the popup.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import www.prisario.browser.adapter.CheckableListAdapter;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
	private MainActivity activity;
	private final CheckableListAdapter adapter;
	private final List list;

	BookmarkItemClickListener(MainActivity mainActivity,
							  CheckableListAdapter adapter, List list) {
		activity = mainActivity;
		this.adapter = adapter;
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		// editMode is a static flag shared with the long-press listener, which sets it.
		if (MainActivity.editMode) {
			adapter.toggleChecked(position);
			adapter.notifyDataSetChanged();
		} else {
			// Each list element is a String[][], and its [0][1] entry holds the URL to load.
			final String[][] data = (String[][]) list
					.get(position);
			MainActivity.currentWebView.loadUrl(data[0][1]);

			activity.popupWindow.dismiss();
		}
	}
}
