package www.prisario.browser.activities;

/**
 * Opens the first start page in a new tab.
 */
final class StartPageLoader implements Runnable {
    private MainActivity activity;

    StartPageLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String[][] pages = MainActivity.navigationSites;
        MainActivity.openNewTab(pages[0][0], true);
    }
}
