/*
 * Click handler that closes the color picker screen by finishing its ChangColorActivity.
 */
package www.prisario.browser.activities;

import android.view.View;

final class ColorBackListener
  implements View.OnClickListener
{
  private ChangColorActivity activity;
  
  ColorBackListener(ChangColorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
