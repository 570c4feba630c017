package www.prisario.browser.utils;

/**
 * Built once in BrowserHelper's static block and discarded; it holds nothing.
 */
final class WarmupHelper {
	/**
	 * Takes nothing and does nothing; building one only loads the class.
	 */
	WarmupHelper() {
	}
}
