package www.prisario.browser.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: App and MainActivity created and resumed in Robolectric, the main
 * screen's state printed and a picture of its window written to target/main-screen.png. With
 * -Dinput=TEXT the text is typed into the URL bar and sent first; with -Dclick=ID,ID,... the main
 * screen's controls of those ids are pressed in turn and what each opened is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted, so the printed state is the settled one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String input = System.getProperty("input");
        if (input != null) {
            // typed into the URL bar and sent with Enter; Robolectric's WebView loads nothing, so
            // the page events that a loaded page would send are played to the tab's own client
            shadowOf(MainActivity.currentWebView).performSuccessfulPageLoadClientCallbacks();
            MainActivity.urlInput.setText(input);
            // Both down and up are sent, as a real key press would send them.
            MainActivity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            MainActivity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Loads: " + MainActivity.pageOpenCount);
        }
        System.out.println("URL bar: \"" + MainActivity.urlInput.getText() + "\"");
        System.out.println("Page: " + MainActivity.currentWebView.getUrl());
        System.out.println("Tabs: " + MainActivity.tabList.size());
        // Two seconds of looper time pass before the ad prompt is checked, so a prompt posted with
        // a shorter delay is counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("Ad prompt shown: " + (activity.promptPopup != null && activity.promptPopup.isShowing()));
        System.out.println("Speed dial: " + MainActivity.homePageNames);
        String clicks = System.getProperty("click");
        if (clicks != null) {
            // each named control of the main screen is pressed in turn, and what it opened is told
            for (String name : clicks.split(",")) {
                // A name that is no id gives 0, which finds no view, so performClick then throws a
                // NullPointerException.
                View control = activity.findViewById(activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName()));
                control.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                // getNextStartedActivity takes the intent off the queue, so each press reports
                // only what it started.
                android.content.Intent started = shadowOf(activity).getNextStartedActivity();
                System.out.println("Pressed " + name.trim() + ": tabs " + MainActivity.tabList.size()
                        + ", tab popup " + activity.tabPopup.isShowing()
                        + ", favourites popup " + (activity.popupWindow != null && activity.popupWindow.isShowing())
                        + ", bookmark/history popup " + (MainActivity.bookmarkHistoryPopup != null && MainActivity.bookmarkHistoryPopup.isShowing())
                        + ", navigation panel " + (MainActivity.animatedPanel.getVisibility() == View.VISIBLE)
                        + ", night mode " + www.prisario.browser.utils.BrowserHelper.isNightMode()
                        + (started == null ? "" : ", started " + started.getComponent().getShortClassName()));
                if (started != null) {
                    // The started activity is set up so its start code runs, but the picture still
                    // shows the main window.
                    Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();
                }
            }
        }
        View window = activity.getWindow().getDecorView();
        // Real pixels come only from the native graphics mode. The size follows the qualifiers:
        // 360×640 dp at xhdpi's factor of 2 gives 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        File file = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
