/*
 * Select-all for the common history list: a click flips the selection of every row through
 * toggleAll, then notifyDataSetChanged redraws the rows with their new checks.
 */
package www.prisario.browser.activities;

import android.view.View;

import www.prisario.browser.adapter.EditUrlListAdapter;

final class CommonHistorySelectAllListener
  implements View.OnClickListener
{
  private final EditUrlListAdapter adapter;
  
  CommonHistorySelectAllListener(CommonHistoryActivity activity, EditUrlListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.adapter.toggleAll();
    this.adapter.notifyDataSetChanged();
  }
}
