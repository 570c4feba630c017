/*
 * Shows String array entries as rows with item[1] as the title, item[0] as the url and a globe
 * icon matching night mode. Each row also carries a radio button whose checked state comes from
 * checkedMap, keyed by position as a string. A ToggleListener built with this adapter, the
 * position and the row's holder is attached to that button.
 */
package www.prisario.browser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.HashMap;
import java.util.List;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class ViewPagerListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private int selectedPosition;
    private boolean checkable = false;
    /**
     * Package-private map from position strings such as "2" to Boolean; a missing key reads as
     * unchecked.
     */
    HashMap checkedMap;

    public ViewPagerListAdapter(MainActivity activity, List items) {

        checkedMap = new HashMap();
        context = activity;
        // The list is kept by reference, not copied, and must not be null since getCount reads its
        // size.
        this.items = items;
        selectedPosition = -1;
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int position) {

        return items.get(position);
    }

    public long getItemId(int position) {

        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CheckItemHolder holder;
        // The layout is chosen from night mode only at inflation; recycled rows keep their
        // variant.
        if(convertView == null) {
            holder = new CheckItemHolder();
            if(BrowserHelper.isNightMode()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.viewpager_list_item_night, null);
            }
            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.viewpager_list_item, null);
            }
            holder.titleView = (TextView)convertView.findViewById(R.id.text);
            holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
            holder.urlView = (TextView)convertView.findViewById(R.id.url);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);
            convertView.setTag(holder);
        }
        else {
            holder = (CheckItemHolder) convertView.getTag();
        }


        // Each element must be a String array with at least two entries.
        String[] item = (String[]) items.get(position);
        holder.titleView.setText(item[1]);
        holder.urlView.setText(item[0]);
        if(BrowserHelper.isNightMode()) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.earth_night));
        }
        else {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.earth));
        }
        // The radio button is hidden on every bind, yet its checked state and listener are still
        // set below.
        holder.radioButton.setVisibility(View.GONE);
        Log.i("changle-ppp1",position+"");
        Log.i("changle-ppp2",selectedPosition+"");

        // A missing entry reads as unchecked, so a recycled row never keeps another row's check.
        if (checkedMap.get(position + "") != null) {
            if ((boolean) (checkedMap.get(position + "")) == true) {

                holder.radioButton.setChecked(true);
            } else {

                holder.radioButton.setChecked(false);
            }
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.radioButton.setOnClickListener(new ToggleListener(this, position, holder));
        return convertView;
    }
}
