/*
 * Called when a bookmark row is dragged to a new place. It logs both positions and has
 * MainActivity swap the URL and title found at each index. The activity argument is ignored, so
 * both positions must be valid for bookmarkUrls and bookmarkTitles.
 */
package www.prisario.browser.activities;

import android.util.Log;

import www.prisario.browser.View.OnPositionChangeListener;

final class PositionChangeListener
  implements OnPositionChangeListener
{
  PositionChangeListener(BookMarkEditActivity activity) {}
  
  @Override
  public final void onPositionChanged(int fromPosition, int toPosition)
  {
    Log.i("OnPositionChangeListener", new StringBuilder(String.valueOf(fromPosition)).toString());
    Log.i("OnPositionChangeListener", new StringBuilder(String.valueOf(toPosition)).toString());
    MainActivity.swapBookmarks(MainActivity.bookmarkUrls[fromPosition], MainActivity.bookmarkTitles[fromPosition], MainActivity.bookmarkUrls[toPosition], MainActivity.bookmarkTitles[toPosition]);
  }
}
