/*
 * Callback that receives a starting position and the position it changed to.
 */
package www.prisario.browser.View;

public interface OnPositionChangeListener {
    void onPositionChanged(int initPosition, int newPosition);
}
