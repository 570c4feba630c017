/*
 * Click handler for the bookmark edit screen that closes it by finishing the activity passed in;
 * it keeps no other state.
 */
package www.prisario.browser.activities;

import android.view.View;

final class BookmarkBackListener
  implements View.OnClickListener
{
  private BookMarkEditActivity activity;
  
  BookmarkBackListener(BookMarkEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
