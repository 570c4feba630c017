/*
 * Receives the from and to adapter positions of a DragGridView swap.
 */
package www.prisario.browser.View;

public interface OnItemSwapListener {
    void onItemSwap(int fromPosition , int toPosition);
}
