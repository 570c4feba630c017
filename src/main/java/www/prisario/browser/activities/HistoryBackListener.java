/*
 * Click handler that closes the history screen by finishing its CommonHistoryActivity.
 */
package www.prisario.browser.activities;

import android.view.View;

final class HistoryBackListener
  implements View.OnClickListener
{
  private CommonHistoryActivity activity;
  
  HistoryBackListener(CommonHistoryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
