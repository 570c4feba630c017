/*
 * Feeds a list of color names into rows that show a localized label, a swatch image, a mark on the
 * selected row and an optional delete icon. The row layout is picked from night mode and
 * MainActivity.useNormalLayout when a row is first inflated, and a ColorViewHolder stored as the
 * view tag keeps the child views so recycled rows skip findViewById. After changing selectedIndex
 * or the delete flag, the list must be redrawn before rows reflect it.
 */
package www.prisario.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.List;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class ColorListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Position of the row that shows the current mark; a value outside 0 to count-1 marks no row.
     */
    private int selectedIndex;
    /**
     * Shows the delete icon on every row when true; it starts false and changes only through
     * toggleDeleteMode.
     */
    private boolean deleteMode = false;
    /**
     * Raw list whose elements getView casts to String, so each element must be a String or the
     * cast throws.
     */
    private List colors;

    public ColorListAdapter(Context context, List colors, int currentSelect, boolean deleteMode) {

        this.context = context;
        this.colors = colors;
        selectedIndex = currentSelect;

    }

    public final void toggleDeleteMode(){
        deleteMode = !deleteMode;
    }

    public final void setSelectedIndex(int index){
        selectedIndex = index;
    }

    public int getCount() {
        return colors.size();
    }

    public Object getItem(int position) {
        return colors.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ColorViewHolder holder;
        // The layout is chosen only here, so a recycled row keeps the night or large variant it
        // was inflated with even after those settings change.
        if(convertView == null) {
            holder = new ColorViewHolder(this);
            if(BrowserHelper.isNightMode()){
                if(MainActivity.useNormalLayout){
                    convertView = LayoutInflater.from(context).inflate(R.layout.change_color_item_night, null);
                }
                else{
                    convertView = LayoutInflater.from(context).inflate(R.layout.change_color_item_night_large, null);
                }
            }
            else {
                if (MainActivity.useNormalLayout) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.change_color_item, null);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.change_color_item_large, null);
                }
            }
            holder.text = (TextView)convertView.findViewById(R.id.text);
            holder.icon = (ImageView)convertView.findViewById(R.id.image);
            holder.currentMark = (ImageView)convertView.findViewById(R.id.current);
            holder.deleteIcon = (ImageView)convertView.findViewById(R.id.delete);
            holder.bottomLayout = (RelativeLayout)convertView.findViewById(R.id.bottom_layout);
            convertView.setTag(holder);
        }
        else {
            holder = (ColorViewHolder) convertView.getTag();
        }

        if(deleteMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        if(position == selectedIndex){
            holder.currentMark.setVisibility(View.VISIBLE);
        }
        else {
            holder.currentMark.setVisibility(View.GONE);
        }
        // Known English names map to localized strings; any other name leaves the TextView
        // untouched, so a recycled row keeps its previous label.
        if (((String)colors.get(position)).equals("Blue")) {

            holder.text.setText(context.getResources().getString(R.string.blue));
        }
        else if (((String)colors.get(position)).equals("Black")) {

            holder.text.setText(context.getResources().getString(R.string.black));
        }
        else if (((String)colors.get(position)).equals("Pink")) {

            holder.text.setText(context.getResources().getString(R.string.pink));
        }
        else if (((String)colors.get(position)).equals("Green")) {

            holder.text.setText(context.getResources().getString(R.string.green));
        }
        else if (((String)colors.get(position)).equals("Orange")) {

            holder.text.setText(context.getResources().getString(R.string.orange));
        }
        else if (((String)colors.get(position)).equals("Cyan")) {

            holder.text.setText(context.getResources().getString(R.string.cyan));
        }
        // The swatch is picked from the position alone, not from the color name.
        BrowserHelper.setColorImage(holder.icon, position);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        return convertView;
    }
}
