/*
 * Lists URL entries, each a String[][] whose [0][0] is the title and [0][1] the URL, with a radio
 * button that shows only when showRadio is set. Checked state lives in checkedMap, keyed by the
 * position written as a string, so it outlasts view recycling. getView reapplies that state on
 * every bind. The CheckToggleListener attached there and toggleChecked flip it.
 * getCheckedPositions reads the map back as Integer positions in ascending order; clearChecked
 * drops it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class CheckableListAdapter extends BaseAdapter {

    private boolean showRadio = false;
    private Context context;
    private List items;
    private int lastPosition;

    /**
     * Package-visible so CheckToggleListener can update it; an absent key means unchecked. Keys
     * are never shifted when items change, so they follow positions, not entries.
     */
    HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

    public CheckableListAdapter(MainActivity context, List items) {
        this.context = context;
        this.items = items;
        lastPosition = -1;
    }

    /**
     * Replaces the map instead of emptying it. Listeners read adapter.checkedMap on each click, so
     * they pick up the new map. Rows on screen keep their button state until rebound.
     */
    public final void clearChecked() {
        checkedMap = new HashMap<String, Boolean>();
    }

    // 传入索引的选中状态取反
    public final void toggleChecked(int position) {
        // Absent or false becomes true; true becomes false. Rows are not redrawn here;
        // notifyDataSetChanged is needed to show the change.
        if (checkedMap.get(position + "") != null) {
            if (checkedMap.get(position + "")) {
                checkedMap.put(position + "", false);

            } else {
                checkedMap.put(position + "", true);
            }
        } else {
            checkedMap.put(position + "", true);
        }
    }

    // 是否显示Radio
    public final void setShowRadio(boolean showRadio) {
        // Read in getView, so rows already on screen change only when rebound.
        this.showRadio = showRadio;
    }

    // 返回所有选中的数据索引
    public final List getCheckedPositions() {
        List checked = new ArrayList();
        // Only keys 0 to items.size() - 1 are read, so entries for positions past the end are
        // ignored. Example: map {0: true, 2: false, 3: true} with three items gives [0].
        for (int i = 0; i < items.size(); i++) {
            if (checkedMap.get(i + "")!= null && checkedMap.get(i + ""))
            checked.add(i);
        }
        return checked;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        UrlItemHolder holder;
        // The night or day layout is picked only when a row is inflated; recycled rows keep the
        // layout they were created with.
        if (convertView == null) {
            holder = new UrlItemHolder();
            if (BrowserHelper.isNightMode()){
                convertView = LayoutInflater.from(context).inflate(R.layout.viewpager_list_item_night, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.viewpager_list_item, null);
            }
            holder.titleView = (TextView) convertView.findViewById(R.id.text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.urlView = (TextView) convertView.findViewById(R.id.url);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (UrlItemHolder) convertView.getTag();
        }

        // Each item must be a String[][] whose first row holds at least two strings.
        String[][] text = (String[][]) items.get(position);
        holder.titleView.setText(text[0][0]);
        holder.urlView.setText(text[0][1]);
        
        // The icon is set again on every bind from the current night flag.
        if (BrowserHelper.isNightMode()){
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.earth_night));
        }else{
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.earth));
        }

        // 如果开启RadioButton
        if (showRadio) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        Log.i("tracer-ppp1", position + "");
        Log.i("tracer-ppp2", lastPosition + "");

        // 选中状态由checkedMap控制
        if (checkedMap.get(position + "") != null) {
            // Every bind sets the button state, so a recycled row never shows the previous
            // position's check. The listener attached next is created per bind with the current
            // position and holder, so a recycled row toggles the right key.
            if (checkedMap.get(position + "")) {
                holder.radioButton.setChecked(true);
                
            } else {
                holder.radioButton.setChecked(false);
            }
        } else {
            holder.radioButton.setChecked(false);
        }

        // 此处CheckToggleListener中实现点击时，选中状态取反
        holder.radioButton.setOnClickListener(new CheckToggleListener(this, position, holder));

        return convertView;
    }
}
