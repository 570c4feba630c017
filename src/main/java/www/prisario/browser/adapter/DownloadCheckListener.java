/*
 * Toggles the check of one download row when its radio button is clicked. It writes the new value
 * into the adapter's checkedMap under the position as a string key and shows the same value on the
 * button.
 */
package www.prisario.browser.adapter;

import android.util.Log;
import android.view.View;

final class DownloadCheckListener implements View.OnClickListener {

    private final int position;
    private final DownloadListHolder holder;
    private DownloadListAdapter adapter;

    DownloadCheckListener(DownloadListAdapter adapter, int position, DownloadListHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public final void onClick(View v) {

        // No entry yet counts as unchecked, so the first click sets it to true.
        if (adapter.checkedMap.get(position + "") != null) {
            if ((boolean) (adapter.checkedMap.get(position + "")) == true) {
                adapter.checkedMap.put(position + "", false);
                holder.radioButton.setChecked(false);
            } else {
                adapter.checkedMap.put(position + "", true);
                holder.radioButton.setChecked(true);
            }
        } else {
            adapter.checkedMap.put(position + "", true);
            holder.radioButton.setChecked(true);
        }
        Log.i("changle-hash",""+(adapter.checkedMap.get(position+"")));
    }
}
