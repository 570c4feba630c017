/*
 * Toggles every row's checked state in the history adapter when select-all is clicked, then
 * redraws the list.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.adapter.EditListAdapter;

final class HistorySelectAllClickListener implements View.OnClickListener {
	private final EditListAdapter adapter;

	HistorySelectAllClickListener(HistoryActivity activity, EditListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.toggleAll();
		adapter.notifyDataSetChanged();
	}
}
