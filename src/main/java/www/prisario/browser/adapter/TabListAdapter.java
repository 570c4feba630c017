/*
 * Shows one row per open web view, with its title, a thumbnail from the view's drawing cache and a
 * close button. The list of web views is shared by reference with the caller, so removeTab also
 * changes the caller's list. The row whose id equals MainActivity.currentWebViewId gets the
 * BrowserHelper theme styling, and other rows get a fixed look. A close click goes through
 * TabCloseListener to the PositionAnimationCallback set by setListener. removeTab drops a web
 * view, asks the activity to close the tab and refreshes the rows.
 */
package www.prisario.browser.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.internetbrowser.web.browser.R;

import java.util.List;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.activities.PositionAnimationCallback;
import www.prisario.browser.ijoysoftwebview.IjoysoftWebView;
import www.prisario.browser.utils.BrowserHelper;

// 标签页BaseAdapter
public final class TabListAdapter extends BaseAdapter {

    private MainActivity activity;

    private List webViews; // 所有的WebView放在此处
    

    public TabListAdapter(MainActivity activity, ListView listView,
            IjoysoftWebView webView, List webViews) {
        this.activity = activity;
        this.webViews = webViews;
    }

    // 从标签栏中移除某个标签
    public final void removeTab(int position) {
        // An out-of-range position leaves webViews untouched, but closeTab can still run below.
        if (webViews.size() > position) {
            webViews.remove(position); // 移除标签栏中某一项
        }

        // Computed after the removal, so it tells the activity whether the last tab just went.
        boolean isEmpty = false;
        if (webViews.size() > 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // MainActivity.tabIds is read at the same position, so it must stay index-aligned with
        // webViews; this method does not remove from it. Example: with two tabs, removeTab(1)
        // leaves one web view and calls closeTab(tabIds.get(1), false).
        if (MainActivity.tabIds.size() > position) {
            activity.closeTab(((Integer) MainActivity.tabIds.get(position)).intValue(), isEmpty);
        }
        notifyDataSetChanged();
        
    }

    /**
     * Set through setListener and read by TabCloseListener on each close click; null until set.
     */
    PositionAnimationCallback listener;

    // 设置监听
    public final void setListener(PositionAnimationCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return webViews.size();
    }

    @Override
    public final Object getItem(int position) {
        return webViews.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The web view's own view id, the same value compared with MainActivity.currentWebViewId.
        return ((IjoysoftWebView) webViews.get(position)).getId();
    }
    
    

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PopItemHolder holder;

        // A row is inflated once and reused afterwards, with the holder kept as its tag.
        if (convertView == null) {
            holder = new PopItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.pop_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.pop_list_item_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.pop_list_item_icon);
            holder.closeView = (ImageView) convertView.findViewById(R.id.pop_list_item_close);
            convertView.findViewById(R.id.content);
            holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);
            holder.lineView = (ImageView) convertView.findViewById(R.id.title_line);
            convertView.setTag(holder);
        } else {
            holder = (PopItemHolder) convertView.getTag();
        }
      
 
        // 布局样式
       if (webViews != null && MainActivity.currentWebViewId == ((IjoysoftWebView) webViews.get(position)).getId()) {
            // The else branch resets every view styled here, so a recycled row from the current
            // tab does not keep its highlight.
            BrowserHelper.setThemeBackgroundNight(holder.lineView);
            BrowserHelper.setThemeBackgroundNight(holder.iconLayout);
            BrowserHelper.setThemeImageView(activity, holder.closeView);
            BrowserHelper.setThemeTextView(activity, holder.titleView);
        } else {
            holder.lineView.setBackgroundResource(R.color.tab_item);
            holder.iconLayout.setBackgroundResource(R.color.tab_item);
            holder.closeView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.pop_list_item_close));
            holder.titleView.setTextColor(Color.parseColor("#999999")); // 设置标签文字
        } 
        
        if (webViews == null || webViews.size() <= position) {
            return convertView;
        }

        // 此处获取标签内容，在获取之前有加入判断，当存在标签的时候才继续执行并显示在视图内
        if (webViews.get(position) != null) {
            
            // A null or empty title shows about:blank.
            if (((IjoysoftWebView) webViews.get(position)).getTitle() != null
                    && !((IjoysoftWebView) webViews.get(position)).getTitle().equals("")) {
                holder.titleView.setText(((IjoysoftWebView) webViews.get(position)).getTitle());
            } else {
                holder.titleView.setText("about:blank");
            }

            // A missing or zero-height drawing cache shows tab_white instead of a thumbnail.
            if (((IjoysoftWebView) webViews.get(position)).getDrawingCache() == null ) {
                holder.iconView.setImageResource(R.drawable.tab_white);
            } else {
                if (((IjoysoftWebView) webViews.get(position)).getDrawingCache().getHeight() <= 0) {
                    holder.iconView.setImageResource(R.drawable.tab_white);
                } else {
                    holder.iconView.setImageBitmap(((IjoysoftWebView) webViews.get(position))
                            .getDrawingCache());
                }
            }
            // A page titled exactly New Tab always shows tab_nopic, overriding any thumbnail set
            // above.
            if ("New Tab".equals(((IjoysoftWebView) webViews.get(position)).getTitle())) {
                holder.iconView.setImageResource(R.drawable.tab_nopic);
            }
        }

        // Each bind attaches a listener with the current position, so a recycled row closes the
        // right tab.
        holder.closeView.setOnClickListener(new TabCloseListener(this, position));

        return convertView;
    }
}
