/*
 * Holds the child views of one color row so ColorListAdapter can rebind a recycled row without
 * searching it again.
 */
package www.prisario.browser.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ColorViewHolder {

    TextView text;
    ImageView icon;
    ImageView currentMark;
    ImageView deleteIcon;
    RelativeLayout bottomLayout;

    ColorViewHolder(ColorListAdapter adapter) {}
}
