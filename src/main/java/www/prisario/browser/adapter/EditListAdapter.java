/*
 * Lists entries given as String arrays, showing item[1] as the title and item[0] as the url, each
 * with a check box. checkedStates is a Boolean list kept the same length as items and rebuilt all
 * false whenever the items change. EditListCheckListener and toggleAll report every change through
 * the CheckStateCallback as an (all checked, any checked) pair.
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

public final class EditListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Package-private so EditListCheckListener can store a click; one Boolean per item, in item
     * order.
     */
    List checkedStates;
    CheckStateCallback selectionListener;


    public EditListAdapter(Context context, List items, CheckStateCallback selectionListener) {

        this.context = context;
        this.items = items;
        this.selectionListener = selectionListener;
        checkedStates = new ArrayList();
        initCheckStates();
    }

    /**
     * Appends rather than replaces, so it is only called on a freshly created empty list.
     */
    private void initCheckStates() {

        for (int i = 0; i < items.size(); i++) {

            checkedStates.add(false);
        }
    }

    /**
     * An empty list counts as all checked and has no elements to change, so it makes no callback.
     * Otherwise the callback fires once per element, for example three times for three items. Rows
     * are not redrawn here.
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
     * Positions shift with a new list, so all checks are reset to false.
     */
    public final void setItems(List items) {

        this.items = items;
        checkedStates = new ArrayList();
        initCheckStates();
    }

    /**
     * Returns true for an empty list, since no entry is false.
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
     * Returns false for an empty list.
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
     * Returns the adapter's own list; setItems replaces it, so a reference kept across setItems no
     * longer follows the adapter.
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

        EditListHolder holder;
        if (convertView == null) {
            holder = new EditListHolder();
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
            holder = (EditListHolder) convertView.getTag();
        }

        // The check box is set from checkedStates before the listener is attached, so a recycled
        // row shows its own position's state.
        holder.checkBox.setChecked((boolean) checkedStates.get(position));
        holder.checkBox.setOnClickListener(new EditListCheckListener(this, holder, position));
        // Each element must be a String array with at least two entries.
        String[] item = (String[]) items.get(position);
        holder.title.setText(item[1]);
        holder.url.setText(item[0]);
        if (BrowserHelper.isNightMode()) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.earth_night));
        }
        else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.earth));
        }
        return convertView;
    }
}
