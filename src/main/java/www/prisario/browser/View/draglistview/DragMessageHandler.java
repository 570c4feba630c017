/*
 * Delivers drag steps to its DragListView as messages: what 4097 ends the drag and finishes the
 * drop with arg1 as y, 4098 moves the drag to y arg1, and other codes are ignored.
 */
package www.prisario.browser.View.draglistview;

import android.os.Handler;
import android.os.Message;

final class DragMessageHandler extends Handler {
    private DragListView listView;

    DragMessageHandler(DragListView view) {
        this.listView = view;
    }

    @Override
    public final void handleMessage(Message m) {
        switch (m.what) {
            case 4097:
                listView.endDrag();
                listView.finishDrop(m.arg1);
                break;
            case 4098:
                listView.moveDrag(m.arg1);
                break;
            default:
                break;
        }
    }
}
