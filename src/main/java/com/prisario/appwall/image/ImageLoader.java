/*
 * Serves images by url from three tiers: an in-memory map of soft-referenced bitmaps, a file cache
 * at IoUtils.getCachePath(url), and an HTTP download. displayImage tags the view and either shows
 * a cached bitmap at once or hands a BitmapLoadTask to one of the pools. prefetchImage queues an
 * ImageDownloadTask that only fills the file cache. Both task classes call back into
 * downloadToFile and bitmapCache, so these are shared by every pool thread. downloadToFile writes
 * to a temp file and renames it onto the cache path, so that path appears only after the whole
 * body is written.
 */
package com.prisario.appwall.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.prisario.appwall.ImageRequest;
import com.prisario.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader {
    /**
     * Two threads with an unbounded queue, so submissions are never rejected and extra work waits
     * in line.
     */
    private static ThreadPoolExecutor downloadExecutor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque());
    private static ThreadPoolExecutor decodeExecutor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque());
    /**
     * A single thread, so decodes of files already on disk run one at a time in the order they are
     * submitted.
     */
    private static ThreadPoolExecutor fileExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingDeque());
    /**
     * Maps url to a SoftReference of the Bitmap. It is written from pool threads, so every access
     * is synchronized.
     */
    static Map bitmapCache;

    static {
        // Core size equals maximum size, so without these calls idle threads would never end; with
        // them, each pool drops to zero threads after 10 seconds idle.
        downloadExecutor.allowCoreThreadTimeOut(true);
        decodeExecutor.allowCoreThreadTimeOut(true);
        fileExecutor.allowCoreThreadTimeOut(true);
        bitmapCache = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Runs synchronously on the caller's thread. If the file is missing or cannot be decoded,
     * decodeFile returns null and a reference to null is cached; the next call treats that as a
     * miss and tries the file again.
     */
    public static Bitmap loadBitmap(String url) {
        SoftReference softReference = (SoftReference) bitmapCache.get(url);
        if (softReference != null) {
            Bitmap bitmap = (Bitmap) softReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        Bitmap decoded = BitmapFactory.decodeFile(IoUtils.getCachePath(url));
        bitmapCache.put(url, new SoftReference(decoded));
        return decoded;
    }

    public static void displayImage(ImageView imageView, String url) {
        BitmapLoadTask bitmapLoadTask = null;
        boolean noImageView = false;
        if (imageView != null) {
            // The tag is set before anything else so that a BitmapLoadTask started for an earlier
            // url sees the mismatch and leaves this view alone.
            imageView.setTag(url);
        }
        SoftReference softReference = (SoftReference) bitmapCache.get(url);
        if (softReference != null) {
            Bitmap bitmap = (Bitmap) softReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
        }
        // With no view, an image already on disk needs no further work; with a view, only a decode
        // is needed, so it goes to the single file thread.
        if (new File(IoUtils.getCachePath(url)).exists()) {
            if (imageView != null) {
                new BitmapLoadTask(imageView, url).executeOnExecutor(fileExecutor, new Void[0]);
                return;
            }
            return;
        }
        bitmapLoadTask = new BitmapLoadTask(imageView, url);
        if (imageView == null) {
            noImageView = true;
        }
        // Downloads without a target view share the pool used for prefetching
        if (noImageView) {
            bitmapLoadTask.executeOnExecutor(downloadExecutor, new Void[0]);
        } else {
            // Downloads for visible views use their own pool, so they do not queue behind
            // prefetches on downloadExecutor.
            bitmapLoadTask.executeOnExecutor(decodeExecutor, new Void[0]);
        }
    }

    public static void prefetchImage(ImageRequest imageRequest) {
        new ImageDownloadTask(imageRequest).executeOnExecutor(downloadExecutor, new Integer[0]);
    }

    // Downloads into a ".temp" file of the calling thread first and renames it into place once
    // complete, so two downloads of one url never write the same temp file
    public static boolean downloadToFile(String url) {
        String path = IoUtils.getCachePath(url);
        File file = new File(path);
        File tempFile = new File(path + "." + Thread.currentThread().getId() + ".temp");
        // A file already in the cache counts as success without any network access.
        if (file.exists()) {
            return true;
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // A stalled connect or read gives up after 10 seconds.
            httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(10000));
            httpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(10000));
            HttpResponse response = httpClient.execute(new HttpGet(url));
            // Any status other than 200 returns false before a temp file is created.
            if (response.getStatusLine().getStatusCode() != 200) {
                return false;
            }
            inputStream = response.getEntity().getContent();
            // Locked so that two downloads don't race over creating the directory.
            synchronized (ImageLoader.class) {
                if (!tempFile.getParentFile().exists()) {
                    tempFile.getParentFile().mkdirs();
                }
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (!tempFile.createNewFile()) {
                    return false;
                }
            }
            outputStream = new FileOutputStream(tempFile);
            // Copies the body in 1 KB chunks until read reports end of stream with -1.
            byte[] buffer = new byte[1024];
            do {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            } while (true);
            outputStream.flush();
            synchronized (ImageLoader.class) {
                // If the rename fails, the finished temp file is deleted and the call reports
                // failure, leaving no cache file.
                if (tempFile.renameTo(file)) {
                    return true;
                }
                tempFile.delete();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            httpClient.getConnectionManager().shutdown();
        }
    }
}
