/*
 * Settings click handler that clears the cache of each non-null WebView in MainActivity.webViews.
 * It passes true so that cached disk files are removed as well, then shows a short toast.
 */
package www.prisario.browser.activities;

import android.view.View;
import android.widget.Toast;

import fast.internetbrowser.web.browser.R;

final class ClearCacheListener
  implements View.OnClickListener
{
  private BaseSettingsActivity activity;
  
  ClearCacheListener(BaseSettingsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    for (int i = 0; i < MainActivity.webViews.length; i++) {
      if (MainActivity.webViews[i] != null) {
        MainActivity.webViews[i].clearCache(true);
      }
    }
    Toast.makeText(this.activity.context, R.string.clear_cache, Toast.LENGTH_SHORT).show();
  }
}
