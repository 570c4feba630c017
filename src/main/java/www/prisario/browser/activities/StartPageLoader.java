package www.prisario.browser.activities;

/**
 * Opens a start page in a new tab.
 */
final class StartPageLoader implements Runnable {
    private MainActivity activity;

    StartPageLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String[][] pages = MainActivity.startPages;
        // The index -1 throws ArrayIndexOutOfBoundsException every time this runs.
        MainActivity.openNewTab(pages[-1][0], true);
    }
}
