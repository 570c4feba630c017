/*
 * Downloads an image on a background thread and writes it to a PNG under the app's folder. It puts
 * the file path in place of the last home-page icon entry, saves the list and refreshes the home
 * page.
 */
package www.prisario.browser.activities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.SdkInfo;

final class DownloadAppendThread extends Thread {
	private final String url;
	private final String fileName;

	DownloadAppendThread(MainActivity mainActivity, String url,
						 final String fileName) {
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		try {
			InputStream input = new URL(url).openStream();
			// For example, fileName "site" gives rootPath + "/prisario/site.png". An existing file
			// of that name is overwritten.
			File file = new File(SdkInfo.rootPath + "/prisario"
					+ "/" + fileName + ".png");
			OutputStream output = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int count;

			// read returns -1 at the end of the stream, which ends the loop.
			while ((count = input.read(buf)) > 0)
				output.write(buf, 0, count);

			input.close();
			output.close();

			// Replace the last icon entry with the saved file
			BrowserHelper.loadHomePageIcons(MainActivity.homePageIcons);
			// With an empty icon list, size() - 1 is -1 and remove throws. The catch below then
			// logs it after the file has already been written.
			MainActivity.homePageIcons.remove(MainActivity.homePageIcons
					.size() - 1);
			MainActivity.homePageIcons.add(file.toString());
			BrowserHelper.saveHomePageIcons(MainActivity.homePageIcons);

			MainActivity.refreshHomePage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
