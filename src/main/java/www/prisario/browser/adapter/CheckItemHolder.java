/*
 * Caches a checkable row's icon, title, URL label and radio button; ToggleListener sets the
 * button.
 */
package www.prisario.browser.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class CheckItemHolder {

    ImageView iconView;
    TextView titleView;
    TextView urlView;
    RadioButton radioButton;
}
