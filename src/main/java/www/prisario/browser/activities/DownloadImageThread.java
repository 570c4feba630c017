/*
 * Downloads an image on a background thread and writes it to a PNG under the app's folder. It
 * stores the file path at a given position in the home-page icon list, saves the list and
 * refreshes the home page.
 */
package www.prisario.browser.activities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.SdkInfo;

final class DownloadImageThread extends Thread {
	private final String url;
	private final String fileName;
	private final int index;

	DownloadImageThread(MainActivity mainActivity, String url,
						final String fileName, int index) {
		this.url = url;
		this.fileName = fileName;
		this.index = index;
	}

	@Override
	public final void run() {
		try {
			InputStream input = new URL(url).openStream();
			// The target is rootPath + "/prisario/" + fileName + ".png", and an existing file of
			// that name is overwritten.
			File file = new File(SdkInfo.rootPath + "/prisario"
					+ "/" + fileName + ".png");
			OutputStream output = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int count;

			while ((count = input.read(buf)) > 0)
				output.write(buf, 0, count);

			input.close();
			output.close();

			// Replace the icon entry at the given position with the saved file
			BrowserHelper.loadHomePageIcons(MainActivity.homePageIcons);
			// Removing and then inserting at the same index keeps every other entry in place. The
			// index must be from 0 to size() - 1, or remove throws and the catch only logs it.
			MainActivity.homePageIcons.remove(index);
			MainActivity.homePageIcons.add(index, file.toString());
			BrowserHelper.saveHomePageIcons(MainActivity.homePageIcons);

			MainActivity.refreshHomePage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
