/*
 * Handles a click on a CheckableListAdapter row's radio button. It flips that row's entry in the
 * adapter's checkedMap and sets the button to the new value.
 */
package www.prisario.browser.adapter;

import android.util.Log;
import android.view.View;

// 点击时修改选中状态
final class CheckToggleListener implements View.OnClickListener {

    private CheckableListAdapter adapter;
    private final int position;
    private final UrlItemHolder holder;

    CheckToggleListener(CheckableListAdapter adapter, int position, UrlItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // 选中状态取反
    @Override
    public final void onClick(View v) {
        // A missing key counts as unchecked, so the first click stores true. checkedMap is read at
        // click time, so a map replaced by clearChecked is used. A RadioButton click on its own
        // only ever checks the button, so setting the state here is what lets a second click clear
        // it.
        if (adapter.checkedMap.get(position + "") != null) {
            if (adapter.checkedMap.get(position + "")) {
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

        Log.i("tracer-hash", adapter.checkedMap.get(position + "") + "");
    }
}
