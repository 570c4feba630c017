/*
 * Gives history rows the same tap behaviour as bookmarks: in edit mode a tap toggles the check,
 * otherwise it loads the entry's URL and dismisses the popup.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import www.prisario.browser.adapter.CheckableListAdapter;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private MainActivity activity;
	private final CheckableListAdapter adapter;
	private final List list;

	HistoryItemClickListener(MainActivity mainActivity,
							 CheckableListAdapter adapter, List list) {
		activity = mainActivity;
		this.adapter = adapter;
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		// MainActivity.editMode is shared with the long-press handler that switches it on.
		if (MainActivity.editMode) {
			adapter.toggleChecked(position);
			adapter.notifyDataSetChanged();
		} else {
			// Elements must be String[][], or the cast throws ClassCastException. The [0][1] entry
			// is taken as the URL.
			final String[][] data = (String[][]) list.get(position);
			MainActivity.currentWebView.loadUrl(data[0][1]);
			activity.popupWindow.dismiss();
		}
	}
}
