// Stand-in for the pager library's page-change callback: told the index of the page that has
// become current.
package lib.ui.pager.callback;

public interface OnPageSelectedListener {
    void onPageSelected(int index);
}
