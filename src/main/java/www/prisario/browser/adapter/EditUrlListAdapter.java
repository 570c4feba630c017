/*
 * Lists entries given as String arrays, each row showing item[0] as the title and item[1] as the
 * url, the reverse of EditListAdapter, beside a globe icon and a check box. checkedStates holds
 * one Boolean per item and is rebuilt all false when the items change. EditUrlListCheckListener
 * and toggleAll pass each change to the CheckStateCallback as an (all checked, any checked) pair.
 */
package www.prisario.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.ArrayList;
import java.util.List;

import www.prisario.browser.callback.CheckStateCallback;
import www.prisario.browser.utils.BrowserHelper;

public final class EditUrlListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Package-private so EditUrlListCheckListener can record a click; its size and order match
     * items.
     */
    List checkedStates;
    CheckStateCallback selectionListener;

    public EditUrlListAdapter(Context context, List items, CheckStateCallback selectionListener) {

        this.context = context;
        this.items = items;
        this.selectionListener = selectionListener;
        checkedStates = new ArrayList();
        initCheckStates();
    }

    /**
     * Only appends, so it must run on an empty list to keep one entry per item.
     */
    private void initCheckStates() {

        for (int i = 0; i < items.size(); i++) {

            checkedStates.add(false);
        }
    }

    /**
     * With nothing unchecked, including an empty list, every entry is cleared; otherwise every
     * entry is set. The callback runs once per element, so two items give two calls and an empty
     * list gives none. No redraw is requested here.
     */
    public final void toggleAll() {

        if (isAllChecked()) {

            for (int i = 0; i < checkedStates.size(); i++) {

                checkedStates.set(i, false);
                selectionListener.onCheckStateChanged(false, false);
            }
        }
        else {

            for (int i = 0; i < checkedStates.size(); i++) {

                checkedStates.set(i, true);
                selectionListener.onCheckStateChanged(true, true);
            }
        }
    }

    /**
     * Checks follow positions, so a new list starts with every entry unchecked.
     */
    public final void setItems(List items) {

        this.items = items;
        checkedStates = new ArrayList();
        initCheckStates();
    }

    /**
     * An empty list passes, since no entry is false.
     */
    public final boolean isAllChecked() {

        for (Boolean state : (List<Boolean>) checkedStates) {
            if (!state) {

                return false;
            }
        }
        return true;
    }

    /**
     * An empty list fails, since no entry is true.
     */
    public final boolean isAnyChecked() {

        for (Boolean state : (List<Boolean>) checkedStates) {
            if (state) {

                return true;
            }
        }
        return false;
    }

    /**
     * Hands out the live list; after setItems the adapter holds a different list, so a kept
     * reference goes stale.
     */
    public final List getCheckedStates() {

        return checkedStates;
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

        EditUrlListHolder holder;
        if (convertView == null) {
            holder = new EditUrlListHolder();
            if (BrowserHelper.isNightMode()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.edit_list_item_night, null);
            }
            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.edit_list_item, null);
            }
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.url = (TextView) convertView.findViewById(R.id.url);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_del);
            BrowserHelper.setThemeCheckBox(context, holder.checkBox);
            convertView.setTag(holder);
        }
        else {
            holder = (EditUrlListHolder) convertView.getTag();
        }

        // The stored state is applied before the listener is attached, so a recycled row shows its
        // own position's check.
        holder.checkBox.setChecked((boolean) checkedStates.get(position));
        holder.checkBox.setOnClickListener(new EditUrlListCheckListener(this, holder, position));
        // Each element must be a String array of at least two entries.
        String[] item = (String[]) items.get(position);
        holder.title.setText(item[0]);
        holder.url.setText(item[1]);
        if (BrowserHelper.isNightMode()) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.earth_night));
        }
        else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.earth));
        }
        return convertView;
    }
}
