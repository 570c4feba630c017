/*
 * Caches the child views of one download row, from title and icon to progress bar, so
 * DownloadListAdapter can rebind recycled rows cheaply.
 */
package www.prisario.browser.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

final class DownloadListHolder {

    TextView title;
    TextView bottomLeftText;
    TextView bottomRightText;
    ImageView icon;
    RadioButton radioButton;
    ImageView removeButton;
    ProgressBar progressBar;
}
