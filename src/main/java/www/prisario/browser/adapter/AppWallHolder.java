/*
 * Caches a tile's name and ad labels; AppWallAdapter keeps it as tag.
 */
package www.prisario.browser.adapter;

import android.widget.TextView;

final class AppWallHolder {
    TextView nameView;
    TextView adView;

}
