package www.prisario.browser.callback;

/**
 * Told by the check-list adapters how many rows are checked after each change, so the screen can
 * update its select-all box and delete icon.
 */
public interface CheckStateCallback {

    /**
     * @param allChecked every row is checked
     * @param anyChecked at least one row is checked
     */
    void onCheckStateChanged(boolean allChecked, boolean anyChecked);
}
