/*
 * Shows download records as rows with a file-type icon, a file name, a size or live progress, and
 * an optional check button. Each record is a HashMap of string values under the keys url, id,
 * isDownload and maxSize. Checks live in checkedMap, keyed by the row position as a string, and
 * both DownloadCheckListener and the one-shot selectedPosition toggle in getView write to it. Rows
 * whose download is still running are bound to a DownloadProgress that is created once per id and
 * reused on later redraws.
 */
package www.prisario.browser.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.prisario.browser.activities.DownloadFileActivity;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.util.DownloadProgress;

public final class DownloadListAdapter extends BaseAdapter {

    private DownloadFileActivity activity;
    /**
     * When true every row shows its radio button; getView reads it, so a redraw is needed after
     * changing it.
     */
    private boolean checkMode = false;
    private List items;
    /**
     * Row whose check the next getView flips once; -1 means none is pending.
     */
    private int selectedPosition;
    /**
     * List of one-entry maps, each mapping a download id string to its DownloadProgress.
     */
    private List downloaders;
    /**
     * Package-private so DownloadCheckListener can update it; keys are positions as strings such
     * as "3", values are Boolean.
     */
    HashMap checkedMap;
    private DownloadManager downloadManager;
    private boolean loaded;

    public DownloadListAdapter(DownloadFileActivity activity, List items) {

        downloaders = new ArrayList();
        checkedMap = new HashMap();
        loaded = false;
        this.activity = activity;
        selectedPosition = -1;
        // A null list becomes an empty one so getCount and getView never see null.
        if (items == null) {
            this.items = new ArrayList();
        }
        else {
            this.items = items;
        }
        // Fetched once from the activity and handed to every DownloadProgress this adapter
        // creates.
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Reuses one DownloadProgress per id; each is kept in its own one-entry map inside
     * downloaders. On a miss, id must parse as a long or parseLong throws.
     */
    public final DownloadProgress getDownloadProgress(String id) {

        Log.i("getDownloadProgress", id);
        // Linear scan over all stored entries, so lookup cost grows with the number of distinct
        // ids seen.
        for (int x = 0; x < downloaders.size(); x++) {

            HashMap entry = (HashMap) downloaders.get(x);
            DownloadProgress download = (DownloadProgress) entry.get(id);
            if (download != null) {
                return download;
            }
        }
        Log.i("getDownloadProgress", "3");
        DownloadProgress created = new DownloadProgress(activity, downloadManager, Long.parseLong(id));
        HashMap<String, DownloadProgress> newEntry = new HashMap<>();
        newEntry.put(id, created);
        downloaders.add(newEntry);
        return created;
    }

    public final void clearItems() {
        // Empties the current list object itself, which may be the one the caller passed in,
        // before switching to a fresh list; unlike setItems, checkedMap is kept.
        items.clear();
        items = null;
        items = new ArrayList();
    }

    public final void setSelectedPosition(int index) {

        selectedPosition = index;
    }

    public final void setItems(List items) {
        // Checks are kept by position, so they do not carry over to a new list.
        checkedMap.clear();
        if (items == null) {
            this.items = new ArrayList();
        }
        else {
            this.items = items;
        }
    }

    public final void setCheckMode(boolean mode) {

        checkMode = mode;
    }

    /**
     * Collects, in ascending order, the positions from 0 to size-1 whose entry is true. For
     * example, with four items and checkedMap {"0": true, "2": false, "3": true} the result is [0,
     * 3]. Missing entries and keys beyond the list size are ignored.
     */
    public final List getCheckedPositions() {

        List checked = new ArrayList();
        for (int x = 0; x < items.size(); x++) {
            if (checkedMap.get(x+"") != null) {

                if ((boolean) (checkedMap.get(x+"")) == true) {
                    checked.add(x);
                }
            }
        }
        return checked;
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int position) {

        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {

        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        DownloadListHolder holder;
        if (convertView == null) {
            holder = new DownloadListHolder();
            if (BrowserHelper.isNightMode()) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.file_list_item_night, null);
            }
            else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.file_list_item, null);
            }

            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);
            // A new row starts unchecked and gets its theme colors once at inflation; recycled
            // rows keep both.
            holder.radioButton.setChecked(false);
            BrowserHelper.setThemeRadioButton(activity, holder.radioButton);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            BrowserHelper.setThemeProgressBar(activity, holder.progressBar);
            holder.bottomLeftText = (TextView) convertView.findViewById(R.id.bottom_left_text);
            holder.bottomRightText = (TextView) convertView.findViewById(R.id.bottom_right_text);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.remove);
            convertView.setTag(holder);
        }
        else {
            holder = (DownloadListHolder) convertView.getTag();
        }

        Log.i("changle-adapter-position", position+"");
        // The url entry must be present, since the split below runs on it.
        String url = (String) ((HashMap) items.get(position)).get("url");
        holder.title.setText(url.split("/")[url.split("/").length-1]);
        items.get(position);
        String id = (String) ((HashMap) items.get(position)).get("id");
        Log.i("changle-dabai", id);
        String isDownload = (String) ((HashMap) items.get(position)).get("isDownload");
        String maxSize = (String) ((HashMap) items.get(position)).get("maxSize");

        // File types 3 and 4 share the apk icon; a type outside 0 to 5 sets no icon, so a recycled
        // row keeps the one it had.
        switch (BrowserHelper.getFileType(url)) {

            case 0:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_txt_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_txt));
                }
                break;
            case 1:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_audio_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_audio));
                }
                break;
            case 2:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_video_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_video));
                }
                break;
            case 3:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_apk_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_apk));
                }
                break;
            case 4:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_apk_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_apk));
                }
                break;
            case 5:
                if(BrowserHelper.isNightMode()) {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_other_night));
                }
                else {
                    holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.file_other));
                }
                break;
        }
        // A missing isDownload, or any value other than "true", means the row only shows maxSize,
        // with the progress bar, remove button and right text hidden.
        if (isDownload == null || isDownload.equals("true") == false) {
            holder.progressBar.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.bottomRightText.setVisibility(View.GONE);

            holder.bottomLeftText.setText(maxSize);
        } else if (!BrowserHelper.isDownloadFinished(activity, Long.parseLong(id))) {

            // This branch needs id to parse as a long; the same DownloadProgress is rebound to
            // this row's views and keeps updating them.
            DownloadProgress download = getDownloadProgress(id);
            download.bindViews(holder.progressBar, holder.bottomLeftText, holder.bottomRightText, holder.removeButton);
            download.startUpdating();
        }
        else {

            // A finished download falls back to the same static layout as a row that is not
            // downloading.
            holder.progressBar.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.bottomRightText.setVisibility(View.GONE);
            holder.bottomLeftText.setText(maxSize);
        }

        if (checkMode == true) {
            holder.radioButton.setVisibility(View.VISIBLE);
        }
        else {

            holder.radioButton.setVisibility(View.GONE);
        }

        // A recycled row shows the check of its own position.
        holder.radioButton.setChecked(Boolean.TRUE.equals(checkedMap.get(position + "")));
        // The redraw after a tap flips the tapped row's check once.
        if(position == selectedPosition) {
            // Cleared before flipping so later redraws of this row show the stored check instead
            // of flipping again.
            selectedPosition = -1;

            // Same flip as DownloadCheckListener: a missing entry becomes true, otherwise the
            // stored value is inverted and shown.
            if (checkedMap.get(position + "") != null) {
                if ((boolean) (checkedMap.get(position + "")) == true) {
                    checkedMap.put(position+"", false);
                    holder.radioButton.setChecked(false);
                } else {
                    checkedMap.put(position+"", true);
                    holder.radioButton.setChecked(true);
                }
            }
            else {
                checkedMap.put(position+"", true);
                holder.radioButton.setChecked(true);
            }
        }

        // A fresh listener is attached on each bind so a recycled button always toggles the
        // position it now shows.
        holder.radioButton.setOnClickListener(new DownloadCheckListener(this, position, holder));
        return convertView;
    }
}
