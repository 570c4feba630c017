/*
 * A click flips the selection of every row through the adapter's toggleAll, then
 * notifyDataSetChanged redraws the list so the new checks show.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.View.draglistview.DragListAdapter;

final class BookmarkSelectAllListener
  implements View.OnClickListener
{
  private final DragListAdapter adapter;
  
  BookmarkSelectAllListener(BookMarkEditActivity activity, DragListAdapter dragListAdapter)
  {
    this.adapter = dragListAdapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.adapter.toggleAll();
    this.adapter.notifyDataSetChanged();
  }
}
