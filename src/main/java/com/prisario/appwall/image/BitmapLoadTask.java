/*
 * Loads one image url into an ImageView off the main thread. It shows a placeholder first, then in
 * the background decodes the cached file, or downloads the image through ImageLoader and decodes
 * that. Any bitmap it gets is stored in ImageLoader's soft-reference cache. Back on the main
 * thread it reports fresh downloads to DownloadStats. It sets the bitmap only while the view's tag
 * still holds this url.
 */
package com.prisario.appwall.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prisario.appwall.DownloadStats;
import com.prisario.util.IoUtils;

import fast.internetbrowser.web.browser.R;

import java.io.File;
import java.lang.ref.SoftReference;

final class BitmapLoadTask extends AsyncTask {
    /**
     * Set only when this run's download succeeded, so onPostExecute reports new downloads and not
     * bitmaps read from disk.
     */
    private boolean downloaded;
    private ImageView imageView;
    private String imageUrl;

    public BitmapLoadTask(ImageView imageView, String url) {
        this.imageView = imageView;
        this.imageUrl = url;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Bitmap bitmap;
        String path = IoUtils.getCachePath(this.imageUrl);
        File file = new File(path);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                ImageLoader.bitmapCache.put(this.imageUrl, new SoftReference(bitmap));
                return bitmap;
            }
            // The cached file could not be decoded, so it is removed. Otherwise downloadToFile
            // would see it and return true without fetching a new copy.
            file.delete();
        }
        if (ImageLoader.downloadToFile(this.imageUrl)) {
            this.downloaded = true;
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    ImageLoader.bitmapCache.put(this.imageUrl, new SoftReference(bitmap));
                    return bitmap;
                }
            }
        }
        // Null when neither the cached file nor a fresh download decodes; the view then keeps the
        // placeholder set in onPreExecute.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (this.downloaded && bitmap != null) {
            if (this.imageUrl != null) {
                DownloadStats.getInstance().onImageDownloaded(this.imageUrl);
            }
        }
        // Only apply the bitmap if the view has not been reused for another url
        if (bitmap != null && this.imageView != null && this.imageUrl != null && this.imageUrl.equals(this.imageView.getTag())) {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected final void onPreExecute() {
        if (this.imageView != null) {
            this.imageView.setImageResource(R.drawable.gift_default_icon);
        }
    }
}
