/*
 * Runs ImageLoader against a local HttpServer under Robolectric to check that an image is
 * downloaded, written to the cache path IoUtils gives for its URL, decoded and then reused.
 * startServer encodes a 3x2 PNG and serves it for paths starting with "/icon", answers 404 for
 * other paths and serves it in held parts under "/slow"; every request adds to the shared hits
 * counter. Tests delete the cache file with fresh before loading, then poll with await, which also
 * runs pending main-looper work so results reach the views. The server is stopped after each test.
 */
package com.prisario.appwall.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.prisario.appwall.DownloadStats;
import com.prisario.appwall.ImageRequest;
import com.prisario.util.IoUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    /**
     * Counts requests to both contexts; tests compare it with 1 to tell whether a load went to the
     * network or was served from a cache.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Encoded in startServer; the file-content checks compare against these bytes and the width
     * and height checks against its 3 by 2 size.
     */
    private byte[] png;
    /**
     * Set only after the server starts; the "/slow" handler reads it to find the cache directory
     * for that URL.
     */
    private String base;
    /**
     * Counted down by the concurrent-load test to let the second "/slow" caller finish its body.
     */
    private final CountDownLatch secondHalf = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", bytes);
        png = bytes.toByteArray();
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/slow" sends 7 bytes to its first caller and 13 to its second, then holds each body:
        // the first ends once the second caller's 13 bytes are in a temp file, the second at the
        // test's word.
        server.createContext("/slow", exchange -> {
            // Numbers the callers 1, 2, … so each knows which part it plays.
            int call = hits.incrementAndGet();
            // Declares the full length up front, so the client waits for all bytes even though the
            // body is written in two pieces.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // With a PNG of n bytes, caller 1 sends 7 now and n - 7 later; caller 2 sends 13
                // now and n - 13 later.
                int part = call == 1 ? 7 : 13;
                out.write(png, 0, part);
                out.flush();
                try {
                    if (call == 1) {
                        // The parent of the cache file for base + "slow" is the directory where
                        // the partial ".temp" files appear.
                        File dir = new File(IoUtils.getCachePath(base + "slow")).getParentFile();
                        // Polls at most 250 times at 20 ms, about five seconds, and stops early
                        // once some temp file holds exactly 13 bytes.
                        for (int i = 0; i < 250 && !tempHolds(dir, 13); i++) {
                            Thread.sleep(20);
                        }
                    } else {
                        secondHalf.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the rest of the body is still written below.
                    Thread.currentThread().interrupt();
                }
                out.write(png, part, png.length - part);
            }
        });
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().startsWith("/icon");
            // A length of -1 means no body is sent with the 404.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(png);
                }
            }
        });
        // A cached pool gives each request its own thread, which the "/slow" handlers need because
        // caller 1 blocks until caller 2 has made progress.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Reads back the port the system actually chose.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Deleting the cached copy makes the next load go to the server; a missing file is simply not
     * deleted. Returns the URL for inline use.
     */
    private static String fresh(String url) {
        new File(IoUtils.getCachePath(url)).delete();
        return url;
    }

    /**
     * True when any ".temp" file in dir is exactly length bytes long; a null listing, such as for
     * a missing directory, counts as none.
     */
    private static boolean tempHolds(File dir, long length) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".temp"));
        for (File file : files == null ? new File[0] : files) {
            if (file.length() == length) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls at most 500 times at 20 ms, about ten seconds, idling the main looper each round so
     * posted callbacks run; the final assertion fails the test rather than letting it hang.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void displayImageDownloadsOnceThenServesFromTheCaches() throws Exception {
        String url = fresh(base + "icon.png");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.displayImage(view, url);
        // A download count of 1 shows the first display went to the network.
        await(() -> DownloadStats.getInstance().getDownloadCount(url) == 1);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        assertArrayEquals(png, Files.readAllBytes(new File(IoUtils.getCachePath(url)).toPath()));
        // The same instance back from loadBitmap shows the decoded bitmap is kept in memory.
        assertSame(bitmap, ImageLoader.loadBitmap(url));

        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.displayImage(second, url);
        // Checked without waiting, so the second display is served straight from memory.
        assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
        // Returns true while hits stays at 1, so the file already on disk satisfies it.
        assertTrue(ImageLoader.downloadToFile(url));
        assertEquals(1, hits.get());
        assertEquals(1, DownloadStats.getInstance().getDownloadCount(url));
    }

    @Test
    public void aCacheFileThatFailsToDecodeIsDownloadedAgain() throws Exception {
        // With invalid image data disallowed, the three junk bytes below fail to decode and the
        // loader has to fetch the URL again.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Not passed through fresh, since the test plants its own cache file.
        String url = base + "icon-broken.png";
        File file = new File(IoUtils.getCachePath(url));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.displayImage(view, url);
        await(() -> DownloadStats.getInstance().getDownloadCount(url) == 1);
        // Width 3 shows the new download replaced the junk file.
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void prefetchSavesTheFileAndANon200AnswerWritesNone() throws Exception {
        String url = fresh(base + "icon-prefetch.png");
        ImageRequest request = new ImageRequest(url);
        ImageLoader.prefetchImage(request);
        await(request::isIconLoaded);
        assertEquals(3, ImageLoader.loadBitmap(url).getWidth());
        // A prefetch leaves the DownloadStats count at 0, unlike displayImage.
        assertEquals(0, DownloadStats.getInstance().getDownloadCount(url));

        String missing = fresh(base + "missing.png");
        // The 404 path makes downloadToFile return false.
        assertFalse(ImageLoader.downloadToFile(missing));
        File cached = new File(IoUtils.getCachePath(missing));
        // Counts every file whose name starts with the cache file's name, so a leftover temp copy
        // would also fail this.
        assertEquals(0, cached.getParentFile().listFiles((d, name) -> name.startsWith(cached.getName())).length);
    }

    @Test
    public void aPrefetchAndADisplayOfOneUrlAtOnceEachSaveTheWholeFile() throws Exception {
        String url = fresh(base + "slow");
        File file = new File(IoUtils.getCachePath(url));
        ImageRequest request = new ImageRequest(url);
        ImageLoader.prefetchImage(request);
        // Waiting for the first hit makes the prefetch caller 1 of "/slow" and the display caller
        // 2.
        await(() -> hits.get() == 1);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The display's 13 bytes reach a temp file, which lets caller 1 finish while caller 2 is
        // still held.
        ImageLoader.displayImage(view, url);
        // The prefetch completes while the display's download is still held, and the cache file
        // must already be the whole PNG.
        await(request::isIconLoaded);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
        secondHalf.countDown();
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        // After the held download ends, the cache file is still the whole PNG.
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }
}
