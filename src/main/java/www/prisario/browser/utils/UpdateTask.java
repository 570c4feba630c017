package www.prisario.browser.utils;

/**
 * Kept by BrowserHelper as updateRunnable. Nothing posts it, so it has no work to do.
 */
final class UpdateTask implements Runnable {
	@Override
	public final void run() {
	}
}
