/*
 * Handles a click on a ViewPagerListAdapter row. It flips that position's entry in the adapter's
 * checkedMap and sets the row's radio button to match.
 */
package www.prisario.browser.adapter;

import android.util.Log;
import android.view.View;

// 点击时修改选中状态
final class ToggleListener implements View.OnClickListener {

    private ViewPagerListAdapter adapter;
    private final int position;
    private final CheckItemHolder holder;

    ToggleListener(ViewPagerListAdapter adapter, int position, CheckItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // 选中状态取反
    @Override
    public final void onClick(View v) {
        // A missing key counts as unchecked, so the first click stores true. The stored value is
        // cast to Boolean before the test. Setting the button explicitly lets a click clear a
        // RadioButton, which a click alone would only ever check.
        if (adapter.checkedMap.get(position + "") != null) {
            if ((Boolean) adapter.checkedMap.get(position + "")) {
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
