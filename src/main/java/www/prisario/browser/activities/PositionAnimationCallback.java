/*
 * Callback that animates the list row at a given adapter position.
 */
package www.prisario.browser.activities;

public interface PositionAnimationCallback {
    public abstract void animateTo(int position);
}
