/*
 * Starts a drag when the grid's long-press delay expires. Unless the pressed cell is the first or
 * last, it marks the grid and the main activity as dragging, hides the cell, and adds the cell's
 * snapshot as a translucent floating window over it.
 */
package www.prisario.browser.View;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import www.prisario.browser.activities.MainActivity;

final class DragStartRunnable implements Runnable {
    private DragGridView dragGrid;

    DragStartRunnable(DragGridView dragGridview) {
        dragGrid = dragGridview;
    }

    @Override
    public final void run() {
        if (dragGrid.position != 0 && dragGrid.position != dragGrid.getAdapter() .getCount() - 1) {
            // hitRect is created once and reused by every later drag.
            if (dragGrid.hitRect == null) {
                dragGrid.hitRect = new Rect();
            }
            MainActivity.setDragging(true);
            dragGrid.dragging = true;
            // The drop point starts under the finger, so a release without a move drops in place.
            dragGrid.moveX = dragGrid.downX;
            dragGrid.moveY = dragGrid.downY;
            // A 50 ms vibration signals that the drag has begun.
            dragGrid.vibrator.vibrate(50);
            dragGrid.dragView.setVisibility(View.INVISIBLE);
            // 初始化item镜像
            dragGrid.dragParams = new WindowManager.LayoutParams();
            dragGrid.dragParams.format = PixelFormat.TRANSLUCENT;
            dragGrid.dragParams.gravity = Gravity.TOP | Gravity.LEFT;
            // Uses the same placement as DragGridView.onChangeView, applied to the down point, so
            // the copy appears exactly over the hidden cell.
            dragGrid.dragParams.x = dragGrid.downX - dragGrid.offsetX + dragGrid.rawOffsetX;
            dragGrid.dragParams.y = dragGrid.downY - dragGrid.offsetY + dragGrid.rawOffsetY - dragGrid.statusBarHeight;
            dragGrid.dragParams.alpha = 0.55f;
            dragGrid.dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            dragGrid.dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The copy takes neither focus nor touches, so later events keep reaching the grid.
            dragGrid.dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            dragGrid.dragImage = new ImageView(dragGrid.getContext());
            dragGrid.dragBitmap.getHeight();
            dragGrid.dragBitmap.getWidth();
            dragGrid.dragImage.setImageBitmap(dragGrid.dragBitmap);
            dragGrid.windowManager.addView(dragGrid.dragImage, dragGrid.dragParams);
        }
    }
}
