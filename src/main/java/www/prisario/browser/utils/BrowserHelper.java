/*
 * Gathers the browser's static helpers around one shared SharedPreferences instance, which
 * initPreferences must assign before any method that reads or writes preferences runs. The theme
 * methods read the night-mode flag and the style index from those preferences on every call and
 * pick a matching colour or drawable resource, doing nothing (or returning null) for a style
 * outside 0 to 5. Lists are kept in preferences as a size key plus numbered value keys.
 * downloadFile hands a request to the system DownloadManager and appends its id to one such list,
 * which getDownloadList later reads back and queries one id at a time. History goes through a
 * HistoryDatabase opened and closed per call, and bookmarks are appended to two parallel text
 * files in the app's files directory.
 */
package www.prisario.browser.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import fast.internetbrowser.web.browser.R;

import www.prisario.browser.history.HistoryDatabase;
import www.prisario.browser.history.HistoryEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BrowserHelper {

	/**
	 * Created when the class is first loaded, and a no-argument Handler binds to the current
	 * thread's Looper, so the first use of BrowserHelper has to happen on a thread that has one,
	 * such as the main thread.
	 */
	static Handler handler = new Handler();
	static Runnable updateRunnable = new UpdateTask();

	static {
		// the instance is discarded; only its construction matters
		new WarmupHelper();
	}

	/**
	 * Hold the id of the most recent enqueue and the manager used by downloadFile;
	 * isDownloadFinished and getDownloadList fetch their own manager instead of reading this
	 * field.
	 */
	static long downloadId;
	static DownloadManager downloadManager;

	/**
	 * Replaced on every recordVisit call, including calls whose URL is then rejected and never
	 * started.
	 */
	private static Runnable recordVisitTask;
	
	public static HistoryDatabase databaseHelper;
	public static SQLiteDatabase database;
	public static Cursor cursor;
	public static StringBuilder textBuffer;

	/**
	 * Null until initPreferences runs; each preference getter and setter below dereferences it
	 * directly.
	 */
	private static SharedPreferences prefs;
	/**
	 * Matched by containsAnySuffix as substrings anywhere in the name, not only at its end, and
	 * case-sensitively, so ".doc" also matches "report.docx" while "PHOTO.JPG" matches nothing.
	 */
	private static String[] imageSuffixes = { ".png", ".jpg", ".gif", ".bmp", ".pic", ".tif",};
	private static String[] audioSuffixes = { ".mp3", ".wav", ".wma", ".ogg", ".ape", ".acc", ".aif", ".au", ".ram", ".mmf", ".amr", ".flac", };
	private static String[] videoSuffixes = { ".avi", ".mp4", ".mkv", ".wmv", ".mov", ".rm", };
	private static String[] documentSuffixes = { ".txt", ".log", ".reg", ".ini", ".inf", ".doc", ".wps", ".hlp", ".html", ".pdf", };
	private static String[] appSuffixes = { ".apk", ".app", };

	private static int fileTypeDocument = 0; // FILE_TYPE_DOCUMENTS
	private static int fileTypeAudio = 1; // FILE_TYPE_AUDIO
	private static int fileTypeVideo = 2; // FILE_TYPE_VIDEOS
	private static int fileTypeApk = 3; // FILE_TYPE_APKS
	private static int fileTypeImage = 4; // FILE_TYPE_PICTURES
	private static int fileTypeOther = 5; // FILE_TYPE_OTHERS

	/**
	 * Returns -1 when setDatabaseVersion has never stored a value.
	 */
	public static int getDatabaseVersion() {
		return prefs.getInt("prisario_database_version", -1);
	}

	/**
	 * Only builds the intent; the caller must start it, usually through a chooser. The single
	 * address is wrapped in a one-element array, and the message/rfc822 type narrows the handlers
	 * to mail apps.
	 */
	public static Intent buildEmailIntent(String targetAddress, String subject,
			String text, String cc) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { targetAddress });
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_CC, cc);
		emailIntent.setType("message/rfc822");
		return emailIntent;
	}

	/**
	 * Blocks on network I/O, so it must run off the main thread. Only the connect phase has a 5000
	 * ms limit; reading has none. Returns null for any status other than 200 and also when
	 * BitmapFactory cannot decode the body. The finally block disconnects only after decodeStream
	 * has consumed the stream, because the return value is computed first.
	 */
	public static Bitmap downloadBitmap(String url) throws IOException {
		URL bitmapUrl = new URL(url);
		HttpURLConnection bitmapConnection = (HttpURLConnection) bitmapUrl
				.openConnection();
		bitmapConnection.setRequestMethod("GET");
		bitmapConnection.setConnectTimeout(5000);
		try {
			if (bitmapConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
				return BitmapFactory
						.decodeStream(bitmapConnection.getInputStream());
			return null;
		} finally {
			bitmapConnection.disconnect();
		}
	}

	/**
	 * All comparisons are strict, so the result is null for 1024 bytes or less and for exactly
	 * 1048576 or 1073741824 bytes. Example: 1536 goes to the KB branch, divideToFloat(1536, 1024)
	 * gives 1.5, and the result is "1.5KB"; 2048 gives "2.0KB" because the float is printed with
	 * String.valueOf.
	 */
	public static String formatFileSize(long bytes) {
		String str = null;
		if (bytes > 1073741824L)
			str = new StringBuilder(String.valueOf(divideToFloat(bytes,
					1073741824L))).append("GB").toString();
		else if ((bytes < 1073741824L) && (bytes > 1048576L))
			str = new StringBuilder(String.valueOf(divideToFloat(bytes,
					1048576L))).append("MB").toString();
		else if ((bytes < 1048576L) && (bytes > 1024L))
			str = new StringBuilder(String.valueOf(divideToFloat(bytes,
					1024L))).append("KB").toString();
		return str;
	}

	public static void setDatabaseVersion(int version) {
		// apply writes to disk asynchronously, but getDatabaseVersion sees the new value at once
		// because the in-memory map is updated first.
		prefs.edit().putInt("prisario_database_version", version).apply();
	}

	/**
	 * Opens a throwaway helper on the calling thread, calls clearHistory on it and closes it;
	 * nothing else about the schema is touched here.
	 */
	public static void upgradeDatabase(Context context) {
		HistoryDatabase historydbhelper = new HistoryDatabase(context);
		historydbhelper.clearHistory();
		historydbhelper.close();
	}

	public static void recordVisit(Context context,
			ContentResolver contentResolver, boolean stockBrowserMissing,
			String url, String title) {
		// The task is built before the URL check, and each accepted visit gets its own new thread,
		// so concurrent visits run in no fixed order.
		recordVisitTask = new RecordVisitTask(stockBrowserMissing, contentResolver,
				url, context, title);
		if ((url != null) && (!url.startsWith("file://")))
			new Thread(recordVisitTask).start();

	}

	/**
	 * Pattern shared by the setTheme methods: in night mode, or for a style outside 0 to 5, the
	 * view keeps whatever background it already had. The colour is resolved to an int here, unlike
	 * setThemeBackground, which passes the resource id.
	 */
	public static void setThemeViewBackground(Context paramContext, View view) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_blue));
				return;
			case 1:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_black));
				return;
			case 2:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_green));
				return;
			case 3:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_pink));
				return;
			case 4:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_orange));
				return;
			case 5:
				view.setBackgroundColor(paramContext.getResources().getColor(
						R.color.style_cyan));
				return;
			}

	}

	/**
	 * Same style-to-selector mapping as setThemeRadioButton, so a checkbox and a radio button
	 * match for any given style.
	 */
	public static void setThemeCheckBox(Context paramContext,
			CheckBox paramCheckBox) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_blue));
				return;
			case 1:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_black));
				return;
			case 2:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_green));
				return;
			case 3:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_pink));
				return;
			case 4:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_orange));
				return;
			case 5:
				paramCheckBox.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_cyan));
				return;
			}

	}

	/**
	 * Replaces the whole EditText background, so any padding or states of the old background are
	 * lost along with it.
	 */
	public static void setThemeEditText(Context paramContext,
			EditText paramEditText) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_blue));
				return;
			case 1:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_black));
				return;
			case 2:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_green));
				return;
			case 3:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_pink));
				return;
			case 4:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_orange));
				return;
			case 5:
				paramEditText.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.bg_edittext_cyan));
				return;
			}

	}

	/**
	 * Unlike most theme methods, night mode also sets an icon here. Styles 0 and 1 share the blue
	 * close icon.
	 */
	public static void setThemeImageView(Context paramContext,
			ImageView paramImageView) {
		if (isNightMode())
			paramImageView.setImageDrawable(paramContext.getResources()
					.getDrawable(R.drawable.pop_list_item_close_night));
		else
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_blue));
				return;
			case 1:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_blue));
				return;
			case 2:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_green));
				return;
			case 3:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_pink));
				return;
			case 4:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_orange));
				return;
			case 5:
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.pop_list_item_close_cyan));
				return;
			}

	}

	/**
	 * Styles 0 and 1 both give blue text and the blue icon; in night mode neither widget is
	 * changed.
	 */
	public static void setThemeImageAndText(Context paramContext,
			ImageView paramImageView, TextView paramTextView) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_blue));
				return;
			case 1:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_blue));
				return;
			case 2:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_green));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_green));
				return;
			case 3:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_pink));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_pink));
				return;
			case 4:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_orange));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_orange));
				return;
			case 5:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_cyan));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_pic_down_cyan));
				return;
			}

	}

	/**
	 * Replaces only the progress drawable, not the indeterminate one; night mode leaves the bar as
	 * it is.
	 */
	public static void setThemeProgressBar(Context paramContext,
			ProgressBar paramProgressBar) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.profressbar_blue));
				return;
			case 1:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.progressbar_black));
				return;
			case 2:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.progressbar_green));
				return;
			case 3:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.progressbar_pink));
				return;
			case 4:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.progressbar_orange));
				return;
			case 5:
				paramProgressBar.setProgressDrawable(paramContext
						.getResources().getDrawable(
								R.drawable.progressbar_cyan));
				return;
			}

	}

	/**
	 * Uses the same checkbox selector drawables as setThemeCheckBox, set as the button's
	 * background.
	 */
	public static void setThemeRadioButton(Context paramContext,
			RadioButton paramRadioButton) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_blue));
				return;
			case 1:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_black));
				return;
			case 2:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_green));
				return;
			case 3:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_pink));
				return;
			case 4:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_orange));
				return;
			case 5:
				paramRadioButton.setBackground(paramContext.getResources()
						.getDrawable(R.drawable.checkbox_selector_cyan));
				return;
			}

	}

	/**
	 * Night mode gives the style_night text colour. Style 1 maps to style_black here, while
	 * setThemeTextColorBlue and setThemeTextColorStyle map it to blue.
	 */
	public static void setThemeTextView(Context paramContext,
			TextView paramTextView) {
		if (isNightMode())
			paramTextView.setTextColor(paramContext.getResources().getColor(
					R.color.style_night));
		else
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				return;
			case 1:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_black));
				return;
			case 2:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_green));
				return;
			case 3:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_pink));
				return;
			case 4:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_orange));
				return;
			case 5:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_cyan));
				return;
			}

	}

	public static void saveHistoryEntry(Context context, String url) {
		// Runs on the calling thread with a fresh helper. The URL fills both the first two
		// HistoryEntry fields, and the current time in milliseconds is the timestamp.
		HistoryDatabase historydbhelper = new HistoryDatabase(context);
		historydbhelper.addEntry(new HistoryEntry(url, url, System.currentTimeMillis(), 1));
		historydbhelper.close();
	}

	public static void showMessageDialog(Context context, String title, String message) {
		// show needs an activity context, since a dialog attached to an application context cannot
		// get a window token.
		AlertDialog.Builder alertdialog_builder = new AlertDialog.Builder(context);
		alertdialog_builder.setTitle(title);
		alertdialog_builder.setMessage(message).setCancelable(true).setPositiveButton("Ok", new DialogOkListener());
		alertdialog_builder.create().show();
	}

	public static void downloadFile(Context context, String url,
			String contentDisposition, String mimeType) {

		try {
			// Every step that can throw sits inside this try, so a bad URL or a missing service
			// ends in a toast rather than a crash.
			downloadManager = (DownloadManager) context.getSystemService("download");
			Uri uri = Uri.parse(url);
			// DownloadManager.Request rejects URIs that are not http or https with
			// IllegalArgumentException, which the second catch turns into the error toast.
			DownloadManager.Request request = new DownloadManager.Request(uri);
			String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
			request.setTitle(fileName);
			request.setDescription(url);
			// The media-scanner and completion-notification calls are made only when the SdkInfo
			// field reports Gingerbread or later.
			if (SdkInfo.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			// The folder comes from the "settings" preferences file, not from prefs, and it
			// defaults to the standard Downloads directory name. getUniqueDownloadFolder may later
			// overwrite this key.
			String folderName = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS);
			File downloadFolder = Environment.getExternalStoragePublicDirectory(folderName);
			String downloadFolderString = downloadFolder.toString();
			
			File downloadFolderFile = new File(downloadFolderString);
			File downloadFolderParentFile = new File(downloadFolderFile.getParent());
			String destinationDirectory = null;
			// Three cases: a path that is a regular file makes getUniqueDownloadFolder pick a
			// DownloadN sibling; an existing directory is used as is; a missing one is created
			// first. In each case only the last path segment is kept, because
			// setDestinationInExternalPublicDir takes a directory name that it resolves under the
			// external storage root.
			if (downloadFolderFile.exists()) {
				if (!downloadFolderFile.isDirectory()) {
					destinationDirectory = getUniqueDownloadFolder(context, downloadFolderParentFile.toString());
				} else {
					destinationDirectory = downloadFolderFile.getName();
				}
			} else {
				downloadFolderFile.mkdirs();
				destinationDirectory = downloadFolderFile.getName();
			}

			File fileFolder = new File(fileName);
			if (fileFolder.getParentFile() != null && !fileFolder.getParentFile().exists()) {
				fileFolder.getParentFile().mkdirs();
			}
			request.setDestinationInExternalPublicDir(destinationDirectory, fileName);
			Log.i("Barebones", "Downloading" + fileName);
			// The id is appended to the stored id list right after enqueueing, so getDownloadList
			// can find the download later. The load, add and save sequence is not synchronized, so
			// two simultaneous calls can drop one id.
			downloadId = downloadManager.enqueue(request);
			List<Long> downloadIds = new ArrayList<Long>();
			loadDownloadIds(downloadIds);
			downloadIds.add(downloadId);
			saveDownloadIds(downloadIds);
		} catch (NullPointerException nullpointerexception) {
			Log.e("Barebones", "Problem downloading");
			Toast.makeText(context, "Error Downloading File", Toast.LENGTH_SHORT).show();
		} catch (IllegalArgumentException illegalargumentexception) {
			Log.e("Barebones", "Problem downloading");
			Toast.makeText(context, "Error Downloading File", Toast.LENGTH_SHORT).show();
		} catch (SecurityException securityexception) {
		}
	}

	/**
	 * Passes the colour resource id directly, which gives the same colour as
	 * setThemeViewBackground without needing a Context; night mode leaves the view unchanged.
	 */
	public static void setThemeBackground(View view) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				view.setBackgroundResource(R.color.style_blue);
				return;
			case 1:
				view.setBackgroundResource(R.color.style_black);
				return;
			case 2:
				view.setBackgroundResource(R.color.style_green);
				return;
			case 3:
				view.setBackgroundResource(R.color.style_pink);
				return;
			case 4:
				view.setBackgroundResource(R.color.style_orange);
				return;
			case 5:
				view.setBackgroundResource(R.color.style_cyan);
				return;
			}

	}

	/**
	 * Shows the swatch of colour row N: rows 0 to 5 are the six style colours, numbered as
	 * getStyle numbers them, and row 6 on are the custom images saved with saveStyleList, in the
	 * order they were saved. A row with no saved image is left empty.
	 */
	public static void setColorImage(ImageView imageView, int position) {
		// The stored path list is reloaded from preferences on every call for positions of 6 or
		// more. A negative position passes the size check and makes get throw
		// IndexOutOfBoundsException, so callers pass 0 or more.
		switch (position) {
		case 0:
			imageView.setImageResource(R.color.style_blue);
			return;
		case 1:
			imageView.setImageResource(R.color.style_black);
			return;
		case 2:
			imageView.setImageResource(R.color.style_green);
			return;
		case 3:
			imageView.setImageResource(R.color.style_pink);
			return;
		case 4:
			imageView.setImageResource(R.color.style_orange);
			return;
		case 5:
			imageView.setImageResource(R.color.style_cyan);
			return;
		default:
			List styleImages = new ArrayList();
			loadStyleList(styleImages);
			String path = null;
			if (position - 6 < styleImages.size())
				path = (String) styleImages.get(position - 6);
			// decodeFile returns null for a missing or unreadable file, which also leaves the
			// image empty.
			imageView.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
		}
	}

	/**
	 * Ignores both night mode and the stored style and uses only the index passed in, so it can
	 * show any style, not just the current one.
	 */
	public static void setThemeBackgroundForStyle(View view, int style) {
		switch (style) {
		default:
			return;
		case 0:
			view.setBackgroundResource(R.color.style_blue);
			return;
		case 1:
			view.setBackgroundResource(R.color.style_black);
			return;
		case 2:
			view.setBackgroundResource(R.color.style_green);
			return;
		case 3:
			view.setBackgroundResource(R.color.style_pink);
			return;
		case 4:
			view.setBackgroundResource(R.color.style_orange);
			return;
		case 5:
			view.setBackgroundResource(R.color.style_cyan);
			return;
		}
	}

	/**
	 * List storage pattern shared by the save methods: a size key plus one key per index. The
	 * remove and put on the same key go into one editor, so the put value is what gets stored.
	 * Keys beyond a shorter new size stay in the file, but the loaders stop at the stored size.
	 * Each element must be a String or the cast throws.
	 */
	public static void saveHomePageNames(List paramList) {
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt("HomePageNameListSize", paramList.size());
		for (int i = 0; i < paramList.size(); i++) {
			prefEditor.remove("HomePageNamelistValue" + i);
			prefEditor.putString("HomePageNamelistValue" + i, (String) paramList.get(i));
		}
		prefEditor.commit();
	}

	public static void setTraceEnabled(boolean enabled) {
		prefs.edit().putBoolean("prisario_trace", enabled).apply();
	}

	/**
	 * Reports finished when the two byte counts match, and also when the id has no row. Example:
	 * 500 of 1000 bytes gives false. The total is -1 while still unknown, so a just-started
	 * download is reported unfinished.
	 */
	public static boolean isDownloadFinished(Context context, long id) {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor != null && cursor.moveToFirst()) {
			long bytes_so_far = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
			long total_size = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
			cursor.close();
			return bytes_so_far == total_size;
		}
		if (cursor != null)
			cursor.close();
		return true;
	}

	/**
	 * A null or empty name returns false, and so getFileType classes it as "other".
	 */
	private static boolean containsAnySuffix(String name, String... suffixes) {
		if (name != null && !"".equals(name)) {
			for (String str : suffixes) {
				if (name.indexOf(str) >= 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * The unit is chosen from doneBytes alone and applied to totalBytes as well. Example: done
	 * 2048 and total 3145728 give "2.0KB" and "3072.0KB". Both entries are null when doneBytes is
	 * 1024 or less or sits exactly on a boundary.
	 */
	public static String[] formatFileSizePair(long doneBytes,
			long totalBytes) {
		String done = null;
		String total = null;

		if (doneBytes > 1073741824L) {
			done = new StringBuilder(String.valueOf(divideToFloat(
					doneBytes, 1073741824L))).append("GB").toString();
			total = new StringBuilder(String.valueOf(divideToFloat(
					totalBytes, 1073741824L))).append("GB").toString();
		} else if ((doneBytes < 1073741824L) && (doneBytes > 1048576L)) {
			done = new StringBuilder(String.valueOf(divideToFloat(doneBytes, 1048576L))).append("MB").toString();
			total = new StringBuilder(String.valueOf(divideToFloat(
					totalBytes, 1048576L))).append("MB").toString();
		} else if ((doneBytes < 1048576L) && (doneBytes > 1024L)) {
			done = new StringBuilder(String.valueOf(divideToFloat(doneBytes, 1024L))).append("KB").toString();
			total = new StringBuilder(String.valueOf(divideToFloat(totalBytes, 1024L))).append("KB").toString();
		}
		return new String[] { done, total };
	}

	/**
	 * Divides in float first, which keeps about seven significant digits, then rounds half-up to
	 * two decimals. Example: 1000000 / 1024 = 976.5625 becomes 976.56. Callers here only pass the
	 * fixed divisors, so the divisor is never zero.
	 */
	private static float divideToFloat(long dividend, long divisor) {
		BigDecimal bigDecimal = new BigDecimal((float) dividend / divisor);
		return bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * Returns 1 when the date is today, 2 when it has the same year and month and today's day is
	 * exactly one larger, and 3 for anything else. Example: with today the 15th, a download on the
	 * 14th gives 2 and one on the 13th gives 3. Yesterday in a previous month, or a later day this
	 * month (a negative difference), also gives 3. Segments are compared as strings, so the input
	 * must use the same zero-padded "yyyy-MM-dd" form that formatDate produces.
	 */
	public static int getDateStatus(String downloadDateString) {
		int newDateStatus = 1;
		Date currentDate = new Date();
		SimpleDateFormat normalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateString = normalDateFormat.format(currentDate.getTime());
		String[] dateStringSegments = currentDateString.split("-");
		String[] downloadDateSegments = downloadDateString.split("-");
		if (downloadDateSegments[0].equals(dateStringSegments[0])) {
			if (downloadDateSegments[1].equals(dateStringSegments[1])) {
				int dateDifference = 0;
				if (!downloadDateSegments[2].equals(dateStringSegments[2])) {
					// Reached only when the day segments differ, so a non-numeric day throws
					// NumberFormatException only in that case.
					dateDifference = Integer.parseInt(dateStringSegments[2]) - Integer.parseInt(downloadDateSegments[2]);
					if (1 == dateDifference) {
						newDateStatus = 2;
					} else {
						newDateStatus = 3;
					}
				}
			} else {
				newDateStatus = 3;
			}
		} else {
			newDateStatus = 3;
		}
		return newDateStatus;
	}

	/**
	 * Uses the default locale and time zone, matching the format getDateStatus builds for today.
	 */
	public static String formatDate(long time) {
		Date date = new Date(time);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		return simpledateformat.format(date);
	}

	/**
	 * Walks the stored ids in enqueue order and builds one map per usable download, then reverses
	 * the list so the most recent comes first. Ids with no row are skipped, and so are rows with a
	 * null file name, a status other than "192" or "200", a file no longer on disk, or a path
	 * already listed. For a repeated path, the oldest id is kept.
	 */
	public static List getDownloadList(Context context) {

		DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
		List downloadlist = new ArrayList();
		List downloadfilenames = new ArrayList();
		List downloadIds = new ArrayList();

		loadDownloadIds(downloadIds);
		Iterator downloadid_iterator = downloadIds.iterator();
		while (true) {
			if (!downloadid_iterator.hasNext()) {
				Collections.reverse(downloadlist);
				return downloadlist;
			}

			long downloadId = ((Long) downloadid_iterator.next()).longValue();
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor != null && cursor.moveToFirst()) {

				String local_filename = cursor.getString(cursor.getColumnIndexOrThrow("local_filename"));
				long bytes_so_far = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
				long total_size = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
				String download_status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
				cursor.close();
				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(downloadIds.size())).toString());

				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(downloadId)).toString());
				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(local_filename)).toString());
				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(bytes_so_far)).toString());
				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(total_size)).toString());
				Log.i("devlog-dadadadada", new StringBuilder(String.valueOf(download_status)).toString());

				// Stored as the "isDownload" flag; it is true whenever the byte counts differ,
				// including while the total is still unknown.
				boolean isDownloading = bytes_so_far != total_size;

				if (local_filename != null) {
					File localfile = new File(local_filename);
					boolean alreadyAdded = false;
					Iterator filename_iterator = downloadfilenames.iterator();
					while (true) {
						if (!filename_iterator.hasNext()) {
							break;
						} else if (alreadyAdded = filename_iterator.next().toString().equals(local_filename)) {
							break;
						}
					}
					if ((!download_status.equals("200") && !download_status.equals("192")) || !localfile.exists() || alreadyAdded) {
						continue;
					}
					downloadfilenames.add(local_filename);
					Map downloadinfo = new HashMap();
					downloadinfo.put("id", new StringBuilder(String.valueOf(downloadId)).toString());
					// The "url" key holds the local file path, not the source URL; "maxSize" may
					// be null when formatFileSize has no unit for the total.
					downloadinfo.put("url", local_filename);
					downloadinfo.put("isDownload", new StringBuilder(String.valueOf(isDownloading)).toString());
					downloadinfo.put("maxSize", formatFileSize(total_size));
					// Status "192" is stored as "1" and "200" as "2"; no other value gets this
					// far.
					if (download_status.equals("192")) {
						downloadinfo.put("status", "1");
					} else {
						downloadinfo.put("status", "2");
					}
					Log.i("devlog-dabai1", new StringBuilder(String.valueOf(isDownloading)).toString());
					downloadlist.add(downloadinfo);
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static void setTextSize(int size) {
		// getTextSize returns 2 until this has been called.
		prefs.edit().putInt("TextSize", size).apply();
	}

	/**
	 * Same mapping as setThemeImageAndText but with the no-trace icons; styles 0 and 1 both use
	 * blue.
	 */
	public static void setThemeNoTraceImage(Context paramContext,
			ImageView paramImageView, TextView paramTextView) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_blue));
				return;
			case 1:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_blue));
				return;
			case 2:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_green));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_green));
				return;
			case 3:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_pink));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_pink));
				return;
			case 4:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_orange));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_orange));
				return;
			case 5:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_cyan));
				paramImageView.setImageDrawable(paramContext.getResources()
						.getDrawable(R.drawable.no_trace_down_cyan));
				return;
			}

	}

	/**
	 * Sets only the top compound drawable and clears start, end and bottom. The relative variant
	 * of this call needs API level 17 or later.
	 */
	public static void setThemeBookmarkRadio(Context paramContext,
			RadioButton paramRadioButton) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_blue), null, null);
				return;
			case 1:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_black), null, null);
				return;
			case 2:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_green), null, null);
				return;
			case 3:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_pink), null, null);
				return;
			case 4:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_orange), null, null);
				return;
			case 5:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_bookmark_cyan), null, null);
				return;
			}

	}

	/**
	 * Same colour mapping as setThemeTextColorStyle: style 1 gives blue text, not black.
	 */
	public static void setThemeTextColorBlue(Context paramContext,
			TextView paramTextView) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				return;
			case 1:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_blue));
				return;
			case 2:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_green));
				return;
			case 3:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_pink));
				return;
			case 4:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_orange));
				return;
			case 5:
				paramTextView.setTextColor(paramContext.getResources()
						.getColor(R.color.style_cyan));
				return;
			}

	}

	public static void deleteHistoryEntry(Context context,
			String url) {
		// Opens and closes a helper on the calling thread, like saveHistoryEntry.
		HistoryDatabase historydbhelper = new HistoryDatabase(context);
		historydbhelper.deleteByUrl(url);
		historydbhelper.close();
	}

	/**
	 * The "bookmarks" file holds names and "bookurl" holds URLs, one per line, and line N of each
	 * file belongs to the same bookmark. The duplicate check reads only the first 100 URL lines
	 * and compares them exactly, case included. A missing URL file just skips the check.
	 */
	public static void saveBookmark(Context context, String savedBookmarkName, String savedBookmarkUrl) {
		File bookmarksFile = new File(context.getFilesDir(), "bookmarks");
		File bookmarkUrlFile = new File(context.getFilesDir(), "bookurl");
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader(bookmarkUrlFile));
			int totalBookmarks = 0;
			boolean isBookmarkRedundant = false;
			while (true) {
				String bookmarkUrl = bufferedReader.readLine();
				if (bookmarkUrl != null && totalBookmarks < 100) {
					if (bookmarkUrl.contentEquals(savedBookmarkUrl)) {
						isBookmarkRedundant = true;
						break;
					}
					totalBookmarks++;
					continue;
				} else {
					break;
				}
			}
			bufferedReader.close();
			if (isBookmarkRedundant) {
				// On an exact duplicate, neither file is written.
				return;
			}
		} catch (FileNotFoundException fileNotfoundException) {

		} catch (IOException iOException) {

		} catch (NullPointerException nullPointerException) {

		}
		try {
			// Append mode creates either file if it does not exist, and the name and URL each end
			// with a newline so the two files stay line-aligned.
			BufferedWriter bookmarksBufferedSaveWriter = new BufferedWriter(new FileWriter(bookmarksFile, true));
			BufferedWriter bookmarkUrlBufferedSaveWriter = new BufferedWriter(new FileWriter(bookmarkUrlFile, true));
			bookmarksBufferedSaveWriter.write(savedBookmarkName);
			bookmarkUrlBufferedSaveWriter.write(savedBookmarkUrl);
			bookmarksBufferedSaveWriter.newLine();
			bookmarkUrlBufferedSaveWriter.newLine();
			bookmarksBufferedSaveWriter.close();
			bookmarkUrlBufferedSaveWriter.close();
		} catch (FileNotFoundException fileNotFoundException) {

		} catch (IOException iOException) {

		} catch (NullPointerException nullPointerException) {

		}
	}

	/**
	 * Like setThemeBackground, except that night mode applies the style_night colour instead of
	 * leaving the view as it is.
	 */
	public static void setThemeBackgroundNight(View view) {
		if (isNightMode())
			view.setBackgroundResource(R.color.style_night);
		else
			switch (getStyle()) {
			default:
				return;
			case 0:
				view.setBackgroundResource(R.color.style_blue);
				return;
			case 1:
				view.setBackgroundResource(R.color.style_black);
				return;
			case 2:
				view.setBackgroundResource(R.color.style_green);
				return;
			case 3:
				view.setBackgroundResource(R.color.style_pink);
				return;
			case 4:
				view.setBackgroundResource(R.color.style_orange);
				return;
			case 5:
				view.setBackgroundResource(R.color.style_cyan);
				return;
			}

	}

	/**
	 * Loader pattern shared with the other load methods: the list is cleared first, the stored
	 * size decides how many entries are read, and a missing value key adds null. With no saved
	 * list the result is empty.
	 */
	public static void loadHomePageNames(List paramList) {
		paramList.clear();
		int i = prefs.getInt("HomePageNameListSize", 0);
		for (int j = 0; j < i; j++)
			paramList.add(prefs.getString("HomePageNamelistValue" + j, null));
	}

	public static void setPicEnabled(boolean enabled) {
		// isPicEnabled returns true until this has stored a value.
		prefs.edit().putBoolean("prisario_pic", enabled).apply();
	}

	public static boolean isTraceEnabled() {
		return prefs.getBoolean("prisario_trace", false);
	}

	/**
	 * The categories are tested in a fixed order and the first match wins. Example:
	 * "notes.txt.mp3" contains ".txt" and is classed as a document (0); "song.mp3" is audio (1); a
	 * name matching nothing is 5.
	 */
	public static int getFileType(String str) {
		if (containsAnySuffix(str, documentSuffixes))
			return fileTypeDocument;
		else if (containsAnySuffix(str, audioSuffixes))
			return fileTypeAudio;
		else if (containsAnySuffix(str, videoSuffixes))
			return fileTypeVideo;
		else if (containsAnySuffix(str, appSuffixes))
			return fileTypeApk;
		else if (containsAnySuffix(str, imageSuffixes))
			return fileTypeImage;
		else
			return fileTypeOther;
	}

	public static void setSearchEngine(int i) {
		// getSearchEngine returns 0 until this has stored a value.
		prefs.edit().putInt("SearchEngine", i).apply();
	}

	public static void initPreferences(Context context) {
		// All contexts of one app get the same default preferences file, so any context works.
		// This must run before anything below reads prefs.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Same top-drawable placement as setThemeBookmarkRadio, using the home icons.
	 */
	public static void setThemeHomeRadio(Context paramContext,
			RadioButton paramRadioButton) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_home_blue), null, null);
				return;
			case 1:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_home_black), null, null);
				return;
			case 2:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_home_green), null, null);
				return;
			case 3:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_home_pink), null, null);
				return;
			case 4:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.raido_home_orange), null, null);
				return;
			case 5:
				paramRadioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, paramContext.getResources().getDrawable(
								R.drawable.radio_home_cyan), null, null);
				return;
			}

	}

	/**
	 * Styles 0 and 1 both give blue text; night mode leaves the current colour.
	 */
	public static void setThemeTextColorStyle(Context context,
			TextView textView) {
		if (!isNightMode())
			switch (getStyle()) {
			default:
				return;
			case 0:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_blue));
				return;
			case 1:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_blue));
				return;
			case 2:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_green));
				return;
			case 3:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_pink));
				return;
			case 4:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_orange));
				return;
			case 5:
				textView.setTextColor(context.getResources().getColor(
						R.color.style_cyan));
				return;
			}

	}

	public static void showToast(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same size-plus-index layout as saveHomePageNames, under the icon key prefix; commit writes
	 * synchronously.
	 */
	public static void saveHomePageIcons(List paramList) {
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt("HomePageIconListSize", paramList.size());
		for (int i = 0; i < paramList.size(); i++) {
			prefEditor.remove("HomePageIconlistValue" + i);
			prefEditor.putString("HomePageIconlistValue" + i,
					(String) paramList.get(i));
		}
		prefEditor.commit();
	}

	public static void setNightMode(boolean flag) {
		// Theme methods read this flag only when called, so views that are already themed keep
		// their look until the methods run again.
		prefs.edit().putBoolean("prisario_night", flag).apply();
	}

	public static boolean isPicEnabled() {
		return prefs.getBoolean("prisario_pic", true);
	}

	/**
	 * Unlike most theme helpers, this ignores night mode. It returns null for a style outside 0 to
	 * 5, so callers must check.
	 */
	public static Drawable getTabPressDrawable(Context context) {
		Drawable drawable = null;
		switch (getStyle()) {
		default:
			return null;
		case 0:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_blue);
			break;
		case 1:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_black);
			break;
		case 2:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_green);
			break;
		case 3:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_pink);
			break;
		case 4:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_orange);
			break;
		case 5:
			drawable = context.getResources().getDrawable(
					R.drawable.tab_press_cyan);
			break;
		}
		return drawable;
	}

	/**
	 * Tries parentPath/Download2, Download3 and so on, moving on while the candidate exists as a
	 * regular file. It stops at the first candidate that is a directory or missing. Example: if
	 * Download2 is a file and nothing is named Download3, Download3 is created and its name
	 * stored. An existing directory is reused without touching the preference.
	 */
	private static String getUniqueDownloadFolder(Context context,
			String parentPath) {
		int i = 2;

		File downloadParentFolder;
		for (downloadParentFolder = new File(
				new StringBuilder(String.valueOf(parentPath))
						.append("/Download").append(i).toString()); ((downloadParentFolder
				.exists()) && (!downloadParentFolder.isDirectory()));
				downloadParentFolder = new File(new StringBuilder(String.valueOf(parentPath)).append("/Download").append(i).toString()))
			++i;
		// The stored name is resolved by the next downloadFile directly under the external storage
		// root, while the candidate here sits under the parent of the configured folder; the two
		// agree when the configured folder is top-level.
		if (!downloadParentFolder.exists()) {
			context.getSharedPreferences("settings", Context.MODE_PRIVATE)
					.edit()
					.putString("download", new StringBuilder("Download").append(i).toString()).apply();
			downloadParentFolder.mkdirs();
		}
		return downloadParentFolder.getName();
	}

	public static void setFlashMode(int mode) {
		// getFlashMode returns 0 until this has stored a value.
		prefs.edit().putInt("Flash", mode).apply();
	}

	/**
	 * Reads the keys written by saveHomePageIcons.
	 */
	public static void loadHomePageIcons(List paramList) {
		paramList.clear();
		int i = prefs.getInt("HomePageIconListSize", 0);
		for (int j = 0; j < i; j++)
			paramList.add(prefs.getString("HomePageIconlistValue" + j, null));
	}

	public static void setScreenMode(boolean enabled) {
		// isScreenMode returns false until this has stored a value.
		prefs.edit().putBoolean("prisario_screen", enabled).apply();
	}

	public static boolean isNightMode() {
		// Read on every theme call; false when never set.
		return prefs.getBoolean("prisario_night", false);
	}

	/**
	 * Night mode uses R.color.night here, whereas setThemeTextView and setThemeBackgroundNight use
	 * style_night. A colour resource loads as a ColorDrawable, and a style outside 0 to 5 returns
	 * null.
	 */
	public static Drawable getBackgroundDrawable(Context paramContext) {
		Drawable drawable = null;
		if (isNightMode()) {
			drawable = paramContext.getResources().getDrawable(
					R.color.night);
		} else {
			switch (getStyle()) {
			case 0:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_blue);
				break;
			case 1:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_black);
				break;
			case 2:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_green);
				break;
			case 3:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_pink);
				break;
			case 4:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_orange);
				break;
			case 5:
				drawable = paramContext.getResources().getDrawable(
						R.color.style_cyan);
				break;
			}
		}
		return drawable;
	}

	public static void setStyle(int style) {
		// The theme methods recognise 0 to 5; any other value turns them into no-ops or null
		// returns.
		prefs.edit().putInt("prisario_style", style).apply();
	}

	/**
	 * Same layout as the other list savers, under the path key prefix.
	 */
	public static void saveHomePagePaths(List paramList) {
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt("HomePagePathListSize", paramList.size());
		for (int i = 0; i < paramList.size(); i++) {
			prefEditor.remove("HomePagePathlistValue" + i);
			prefEditor.putString("HomePagePathlistValue" + i, (String) paramList.get(i));
		}
		prefEditor.commit();
	}

	/**
	 * The parameter is never read: every call stores false, so isFirstTimeInApp returns false from
	 * then on.
	 */
	public static void markFirstTimeDone(boolean paramBoolean) {
		prefs.edit().putBoolean("FirstTimeInAPP", false).apply();
	}

	public static boolean isScreenMode() {
		return prefs.getBoolean("prisario_screen", false);
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when the lookup
	 * fails.
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		int height = 0;
		if (resourceId > 0) {
			height = context.getResources().getDimensionPixelSize(
					resourceId);
		}
		return height;
	}

	/**
	 * Reads the keys written by saveHomePagePaths.
	 */
	public static void loadHomePagePaths(List paramList) {
		paramList.clear();
		int i = prefs.getInt("HomePagePathListSize", 0);
		for (int j = 0; j < i; j++)
			paramList.add(prefs.getString("HomePagePathlistValue" + j, null));
	}

	public static void setUpdateHomePage(boolean update) {
		// isUpdateHomePage returns true until this has stored a value.
		prefs.edit().putBoolean("UpdateHomePage-1", update).apply();
	}

	public static boolean isFirstTimeInApp() {
		return prefs.getBoolean("FirstTimeInAPP", true);
	}

	public static void setJavaEnabled(boolean javaEnabled) {
		// isJavaEnabled returns true until this has stored a value.
		prefs.edit().putBoolean("Java", javaEnabled).apply();
	}

	public static boolean isUpdateHomePage() {
		return prefs.getBoolean("UpdateHomePage-1", true);
	}

	/**
	 * Same layout as the other savers, but returns commit's result so the caller can see whether
	 * the write reached disk.
	 */
	public static boolean saveListValues(List paramList) {
		SharedPreferences.Editor oEdits = prefs.edit();
		oEdits.putInt("ListSize", paramList.size());

		for (int i = 0; i < paramList.size(); i++) {
			oEdits.remove("listValue" + i);
			oEdits.putString("listValue" + i, (String) paramList.get(i));
		}

		return oEdits.commit();
	}

	public static int getTextSize() {
		// 2 is returned until setTextSize stores a value.
		return prefs.getInt("TextSize", 2);
	}

	/**
	 * Reads the keys written by saveListValues.
	 */
	public static void loadListValues(List arraylist) {
		arraylist.clear();
		int i = prefs.getInt("ListSize", 0);
		for (int j = 0; j < i; j++)
			arraylist.add(prefs.getString("listValue" + j, null));

	}

	public static void setWindowMode(boolean enabled) {
		// isWindowMode returns false until this has stored a value.
		prefs.edit().putBoolean("Window", enabled).apply();
	}

	public static int getSearchEngine() {
		return prefs.getInt("SearchEngine", 0);
	}

	/**
	 * Entries are image file paths, which setColorImage shows at position 6 plus their index in
	 * this list.
	 */
	public static void saveStyleList(List paramList) {
		SharedPreferences.Editor prefeditor = prefs.edit();
		prefeditor.putInt("StyleListSize", paramList.size());
		for (int i = 0; i < paramList.size(); i++) {
			prefeditor.remove("StylelistValue" + i);
			prefeditor.putString("StylelistValue" + i, (String) paramList.get(i));
		}
		prefeditor.commit();
	}

	public static void setCacheEnabled(boolean enabled) {
		// isCacheEnabled returns false until this has stored a value.
		prefs.edit().putBoolean("Cache", enabled).apply();
	}

	public static int getFlashMode() {
		return prefs.getInt("Flash", 0);
	}

	/**
	 * Reads the keys written by saveStyleList.
	 */
	public static void loadStyleList(List paramList) {
		paramList.clear();
		int i = prefs.getInt("StyleListSize", 0);
		for (int j = 0; j < i; j++)
			paramList.add(prefs.getString("StylelistValue" + j, null));

	}

	public static void setPassWordEnabled(boolean enabled) {
		// isPassWordEnabled returns true until this has stored a value.
		prefs.edit().putBoolean("PassWord", enabled).apply();
	}

	public static void setCookiesEnabled(boolean enabled) {
		// isCookiesEnabled returns true until this has stored a value.
		prefs.edit().putBoolean("Cookies", enabled).apply();
	}

	public static boolean isJavaEnabled() {
		return prefs.getBoolean("Java", true);
	}

	/**
	 * Ids are stored with putLong, so each element must be a Long. commit writes synchronously
	 * before downloadFile returns.
	 */
	private static boolean saveDownloadIds(List downloadIds) {
		int listSize = downloadIds.size();
		SharedPreferences.Editor localEdits = prefs.edit();
		localEdits.putInt("DownloadListSize", listSize);
		for(int i = 0; i < listSize; i++){
			localEdits.remove("DownloadlistValue" + i);
			localEdits.putLong("DownloadlistValue" + i, (Long) downloadIds.get(i));
		}
		return localEdits.commit();
	}

	/**
	 * An index whose key is missing yields -1, which getDownloadList's query then finds no row
	 * for.
	 */
	private static void loadDownloadIds(List downloadIds) {
		downloadIds.clear();
		int listSize = prefs.getInt("DownloadListSize", 0);
		for (int i = 0; i < listSize; i++) {
			downloadIds.add(prefs.getLong("DownloadlistValue" + i, -1L));
		}
	}

	public static boolean isWindowMode() {
		return prefs.getBoolean("Window", false);
	}

	public static boolean isCacheEnabled() {
		return prefs.getBoolean("Cache", false);
	}

	public static boolean isPassWordEnabled() {
		return prefs.getBoolean("PassWord", true);
	}

	public static boolean isCookiesEnabled() {
		return prefs.getBoolean("Cookies", true);
	}

	/**
	 * Returns 2 when no style has been stored, so a fresh install gets the green variants.
	 */
	public static int getStyle() {
		return prefs.getInt("prisario_style", 2);
	}
}
