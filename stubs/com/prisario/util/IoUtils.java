// Stand-in for the library's I/O helpers: the disk-cache file of an image URL and a quiet close.
package com.prisario.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IoUtils {
    // On Android java.io.tmpdir is the app's cache directory.
    private static final File CACHE_DIR = new File(System.getProperty("java.io.tmpdir"), "appwall_images");

    private IoUtils() {
    }

    /** The cache file of the URL: a fixed directory and the MD5 hex of the URL as file name. */
    public static String getCachePath(String url) {
        return new File(CACHE_DIR, md5Hex(url)).getPath();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(String.valueOf(text).hashCode());
        }
    }
}
