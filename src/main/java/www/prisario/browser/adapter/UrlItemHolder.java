/*
 * Caches a CheckableListAdapter row's icon, title, URL label and radio button; CheckToggleListener
 * sets the button.
 */
package www.prisario.browser.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class UrlItemHolder {

    ImageView iconView;
    TextView titleView;
    TextView urlView;
    RadioButton radioButton;

}
