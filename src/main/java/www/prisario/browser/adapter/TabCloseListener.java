/*
 * Handles a tab's close button by asking the adapter's PositionAnimationCallback to animate that
 * position; setListener must have run first.
 */
package www.prisario.browser.adapter;

import android.util.Log;
import android.view.View;

final class TabCloseListener implements View.OnClickListener {

    private TabListAdapter adapter;
    private final int position;

    TabCloseListener(TabListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Log.i("tracer", position + "");
        adapter.listener.animateTo(position);
    }
}
