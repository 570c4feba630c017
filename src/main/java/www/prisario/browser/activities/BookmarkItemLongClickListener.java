/*
 * A long press on a list row switches the favorites popup into edit mode, where rows show check
 * controls and taps toggle selection instead of opening pages.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import www.prisario.browser.adapter.CheckableListAdapter;

final class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final CheckableListAdapter adapter;
	private final TextView primaryLabel;
	private final TextView secondaryLabel;

	BookmarkItemLongClickListener(MainActivity mainActivity,
							  CheckableListAdapter adapter, TextView primaryLabel, TextView secondaryLabel) {
		this.adapter = adapter;
		this.primaryLabel = primaryLabel;
		this.secondaryLabel = secondaryLabel;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
										 int position, long id) {
		// Swiping and the left tab are disabled, so the user cannot leave the page while picking
		// items.
		MainActivity.dataPager.setSwipeEnabled(false);
		MainActivity.leftTabLayout.setEnabled(false);
		adapter.setShowRadio(true);
		MainActivity.editBar.setVisibility(View.VISIBLE);
		primaryLabel.setVisibility(View.VISIBLE);
		secondaryLabel.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		// This is set last. From here on, the item click listeners toggle checks instead of
		// loading URLs.
		MainActivity.editMode = true;

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
