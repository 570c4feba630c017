// Stand-in for the app-wall library's download statistics: counts the icon downloads per URL.
package com.prisario.appwall;

import java.util.HashMap;

public final class DownloadStats {
    private static final DownloadStats INSTANCE = new DownloadStats();

    private final HashMap counts = new HashMap();

    private DownloadStats() {
    }

    public static DownloadStats getInstance() {
        return INSTANCE;
    }

    public synchronized void onImageDownloaded(String url) {
        counts.put(url, Integer.valueOf(getDownloadCount(url) + 1));
    }

    public synchronized int getDownloadCount(String url) {
        Integer count = (Integer) counts.get(url);
        return count == null ? 0 : count.intValue();
    }
}
