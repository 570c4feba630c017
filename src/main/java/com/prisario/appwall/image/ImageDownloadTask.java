/*
 * Prefetches a request's icon into the file cache on a background thread without decoding it. It
 * then tells the request on the main thread whether the file is now present.
 */
package com.prisario.appwall.image;

import android.os.AsyncTask;

import com.prisario.appwall.ImageRequest;
import com.prisario.util.IoUtils;

import java.io.File;

final class ImageDownloadTask extends AsyncTask {
    private ImageRequest request;

    public ImageDownloadTask(ImageRequest imageRequest) {
        this.request = imageRequest;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // True straight away if the cache file already exists; otherwise the result of downloading
        // it.
        return new File(IoUtils.getCachePath(this.request.getItem().getIconUrl())).exists() ? Boolean.valueOf(true) : Boolean.valueOf(ImageLoader.downloadToFile(this.request.getItem().getIconUrl()));
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean bool = (Boolean) result;
        this.request.onIconLoaded(bool.booleanValue());
    }
}
