/*
 * Checks the main screen's first launch under Robolectric: one tab, an empty address field and the
 * six default speed-dial names, shown as seven grid tiles.
 */
package www.prisario.browser.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOneTabAndTheDefaultSpeedDial() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // tabList, urlInput and homePageNames are static fields of MainActivity, read straight
        // after setup.
        assertEquals(1, MainActivity.tabList.size());
        assertEquals("", MainActivity.urlInput.getText().toString());
        assertEquals(Arrays.asList("Top Apps", "Google", "Facebook", "YouTube", "Yahoo", "Amazon"), MainActivity.homePageNames);
        // tile 0 is the app-wall header and the last tile adds an entry
        assertEquals(7, MainActivity.homePageView.getAdapter().getCount());
    }
}
