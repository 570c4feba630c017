/*
 * Holds the title, url, icon and check box of one EditListAdapter row.
 */
package www.prisario.browser.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class EditListHolder {

    TextView title;
    TextView url;
    ImageView icon;
    CheckBox checkBox;
}
