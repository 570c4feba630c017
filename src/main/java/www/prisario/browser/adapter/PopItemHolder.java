/*
 * Caches a tab row's views so TabListAdapter can restyle and refill recycled rows quickly.
 */
package www.prisario.browser.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 标签页列表项
final class PopItemHolder {

    TextView titleView; // 标签栏标题
    ImageView iconView; // 标签栏的图片
    ImageView closeView; // 关闭按钮
    
    RelativeLayout iconLayout;
    ImageView lineView;
    

}
