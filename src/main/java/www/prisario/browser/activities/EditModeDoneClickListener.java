package www.prisario.browser.activities;

import android.view.View;
import android.widget.TextView;

import www.prisario.browser.adapter.CheckableListAdapter;

/**
 * Leaves edit mode on the current page and clears both lists' selections.
 */
final class EditModeDoneClickListener implements View.OnClickListener {
    private final CheckableListAdapter adapter;
    private final TextView primaryLabel;
    private final CheckableListAdapter secondAdapter;
    private final TextView secondaryLabel;

    EditModeDoneClickListener(MainActivity activity, CheckableListAdapter checkableListAdapter, TextView textView, TextView textView2, CheckableListAdapter checkableListAdapter2) {
        this.adapter = checkableListAdapter;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
        this.secondAdapter = checkableListAdapter2;
    }

    @Override
    public final void onClick(View view) {
        // Page 0 keeps the secondary label visible, any other page hides it.
        if (MainActivity.dataPager.getCurrentPage() == 0) {
            this.adapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(8);
            this.primaryLabel.setVisibility(8);
            this.secondaryLabel.setVisibility(0);
            this.adapter.notifyDataSetChanged();
        } else {
            this.secondAdapter.setShowRadio(false);
            MainActivity.editBar.setVisibility(8);
            this.primaryLabel.setVisibility(8);
            this.secondaryLabel.setVisibility(8);
            this.secondAdapter.notifyDataSetChanged();
        }
        MainActivity.dataPager.setSwipeEnabled(true);
        MainActivity.leftTabLayout.setEnabled(true);
        MainActivity.rightTabLayout.setEnabled(true);
        MainActivity.editMode = false;
        // Both adapters are cleared whichever page was active.
        this.secondAdapter.clearChecked();
        this.adapter.clearChecked();
    }
}
