/*
 * Backs a grid of app-wall tiles: position 0 is a view holding an AppWallAnimLayout, the middle
 * positions are one tile per name, and the last position is an add tile. setData must run before
 * the grid asks for a count, since getCount reads names. getView sends every position but 0 to
 * buildItemView, which reuses or inflates an AppWallLayout and keeps its labels in an
 * AppWallHolder tag. Icons come from loadBitmap, from an asset or a file. Most icons are scaled
 * and cut into a disc before being set on the tile.
 */
package www.prisario.browser.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisario.appwall.AppWallAnimLayout;
import com.prisario.appwall.AppWallLayout;

import fast.internetbrowser.web.browser.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import www.prisario.browser.activities.MainActivity;
import www.prisario.browser.utils.BrowserHelper;

public final class AppWallAdapter extends BaseAdapter {

    private Context context;
    /**
     * Tile labels indexed by adapter position; getCount adds one slot for the add tile.
     */
    private List names;
    /**
     * Icon paths matched to names by index; may be null or shorter than names, and such tiles get
     * a placeholder.
     */
    private List iconPaths;

    /**
     * Fixed at construction and only picks which item and header layouts are inflated; text colors
     * follow BrowserHelper.isNightMode at bind time instead.
     */
    private boolean nightMode = false;

    public AppWallAdapter(Context context, boolean nightMode) {
        this.context = context;
        this.nightMode = nightMode;
    }

    /**
     * Returns the decoded bitmap or null. A null result makes the caller fall back to a
     * placeholder.
     */
    private Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;

        // Paths beginning with "file" are opened from the app assets rather than the file system.
        if (path.startsWith("file")) {
            AssetManager am = context.getResources().getAssets();
            InputStream is;

            // split keeps the empty segments between consecutive slashes, so index 4 is the text
            // after the fourth '/'. A path with fewer slashes throws
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            try {
                is = am.open(path.split("/")[4]);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Non-asset paths are decoded only if the file exists; any exception here is swallowed
            // and leaves null.
            try {
                File file = new File(path);
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
            } catch (Exception e) {
            }
        }

        return bitmap;
    }

    private View buildItemView(int position, View convertView) {

        AppWallLayout appWallLayout;
        AppWallHolder holder;

        Log.i("tracer-zijin", "1");

        appWallLayout = null;
        // Casting a null convertView gives null. A view that is not an AppWallLayout, such as the
        // position-0 view, makes the cast throw. The exception is swallowed and appWallLayout
        // stays null, so a new tile is inflated.
        try {
            appWallLayout = (AppWallLayout) convertView;
        } catch (Exception e) {
        }             
        Log.i("tracer-zijin", "2");
        
        // Only a view carrying the app_layout id is reused with its tag; anything else gets a
        // fresh layout and holder.
        if (appWallLayout == null || appWallLayout.getId()!= R.id.app_layout){
            holder = new AppWallHolder();
            
            if (nightMode) {
                appWallLayout = (AppWallLayout) LayoutInflater.from(context)
                        .inflate(R.layout.test_item, null);
            } else {
                appWallLayout = (AppWallLayout) LayoutInflater.from(context)
                        .inflate(R.layout.test_item_xl, null);
            }
            holder.nameView = (TextView) appWallLayout
                    .findViewById(R.id.appwall_item_name);
            appWallLayout.findViewById(R.id.appwall_item_image);
            holder.adView = (TextView) appWallLayout
                    .findViewById(R.id.appwall_item_ad);
            
            appWallLayout.setTag(holder);
        } else {
            holder = (AppWallHolder) appWallLayout.getTag();
        }

        // The last position, names.size(), is the add tile and never reads names; every earlier
        // position reads names.get(position).
        if (position != this.getCount() - 1) {
            holder.adView.setVisibility(View.GONE);
            // A recycled tile may come from any earlier state, so the ad label, edit mode and item
            // mode are reset on every bind.
            appWallLayout.setEditMode(false);
            appWallLayout.setItemMode(3);
            // The color follows the global night flag at bind time, not the nightMode field.
            if (BrowserHelper.isNightMode()){
                holder.nameView.setTextColor(context.getResources().getColor(R.color.font_color_night));
            }else{
                holder.nameView.setTextColor(context.getResources().getColor(R.color.font_color));
            }
            holder.nameView.setText((String) names.get(position));
            
            // With no path for this position the homepage_nopic drawable is shown.
            if (iconPaths != null && iconPaths.size() > position) {
                // A null bitmap or one with no height means the load failed, so the placeholder is
                // used.
                if (loadBitmap((String) iconPaths.get(position)) == null || loadBitmap((String) iconPaths.get(position)).getHeight() <= 0) {
                    appWallLayout.setItem(context.getResources().getDrawable(R.drawable.homepage_nopic),
                            (String) names.get(position));
                } else {
                    // The label was set just above from names. Tiles whose label equals one of six
                    // fixed names show the loaded bitmap unchanged; every other icon is scaled and
                    // cut to a disc below.
                    if (holder.nameView.getText().toString().equals("Top Apps") || holder.nameView.getText().toString().equals("Google") || holder.nameView.getText().toString().equals("Facebook")
                            || holder.nameView.getText().toString().equals("Yahoo") || holder.nameView.getText().toString().equals("YouTube") || holder.nameView.getText().toString().equals("Amazon")){
                        
                        appWallLayout.setItem(new BitmapDrawable(loadBitmap((String) iconPaths.get(position))), (String) names.get(position));                      
                        
                        
                    }else{
                        /** 处理图片，转圆形 */
                        Bitmap bm = loadBitmap((String) iconPaths.get(position));
                        int wantDimens;
                        int newDimens;
                        if (MainActivity.isTablet) {// 平板
                            wantDimens = 40;
                        } else {// 手机
                            wantDimens = 60;
                        }
                        // The target is 40 dp on tablets and 60 dp on phones, converted to pixels;
                        // it becomes the side of the square output and the diameter of the disc.
                        newDimens = MainActivity.dip2px(context, wantDimens);
                        
                        int bmW = bm.getWidth();
                        int bmH = bm.getHeight();
                        
                        float scaleW = 0;
                        float scaleH = 0;
                        // The longer side is scaled to half the target, and the same factor keeps
                        // the aspect ratio. Example: a 120 px target and a 200x100 icon give 60 /
                        // 200 = 0.3, so the scaled icon is 60x30.
                        if (bmW > bmH) {
                            scaleW = ((float) newDimens / 2) / (float) bmW;
                            scaleH = scaleW;
                        } else {
                            scaleH = ((float) newDimens / 2) / (float) bmH;
                            scaleW = scaleH;
                        }
                        
                        // 创建操作图片用的Matrix对象
                        Matrix matrix = new Matrix();
                        // 缩放图片
                        matrix.postScale(scaleW, scaleH);
                        // 创建新的图片
                        Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, bmW, bmH, matrix, true);

                        Paint paint = new Paint();
                        int newW = newDimens;
                        int newH = newDimens;
                        paint.setColor(Color.parseColor("#e0e0e0"));
                        paint.setAntiAlias(true);
                        // The output is a fresh transparent square of the target size, with the
                        // disc drawn filling it.
                        Bitmap output = Bitmap.createBitmap(newW, newH,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        canvas.drawCircle(newW / 2, newH / 2,
                                Math.min(newW, newH) / 2, paint);
                        // SRC_IN keeps the icon's pixels only where the disc is already opaque.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        if (!scaledBitmap.isRecycled()) {
                            // Centers the scaled icon. In the example it lands at ((120 - 60) / 2,
                            // (120 - 30) / 2) = (30, 45), wholly inside the disc of radius 60.
                            canvas.drawBitmap(scaledBitmap, (newW - scaledBitmap.getWidth()) / 2,
                                    (newH - scaledBitmap.getHeight()) / 2, paint);
                        }
                        appWallLayout.setItem(new BitmapDrawable(output), (String) names.get(position));
                    }
                }
                
                
            } else {
                appWallLayout.setItem(context.getResources().getDrawable(R.drawable.homepage_nopic),
                        (String) names.get(position));
            }
        } else {
            // The add tile shows add_homepage_item_img with an empty label.
            appWallLayout.setEditMode(false);
            holder.adView.setVisibility(View.GONE);
            appWallLayout.setItem( context.getResources().getDrawable(R.drawable.add_homepage_item_img), "");
        }
        return appWallLayout;
    }

    /**
     * Stores the lists by reference and does not notify observers itself.
     */
    public void setData(List names, List iconPaths, List textPaths) {
        this.names = names;
        this.iconPaths = iconPaths;
    }

    @Override
    public int getCount() {     
        // Example: three names give a count of 4. Position 0 is the header, positions 1 and 2 show
        // names 1 and 2, and position 3 is the add tile, so names.get(0) is never drawn as a tile.
        return names.size() + 1 ;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("tracer-getview", "lalala");
        // Position 0 is inflated anew on every call and ignores convertView. Its first two
        // AppWallAnimLayout children get their name label colored by the night flag.
        if (position == 0)  {
            RelativeLayout view ;
            if (nightMode) {
                view = (RelativeLayout) LayoutInflater.from(context)
                        .inflate(R.layout.activity_single, null);
            } else {
                view = (RelativeLayout) LayoutInflater.from(context)
                        .inflate(R.layout.activity_single_xl, null);
            }

            AppWallAnimLayout animLayout = (AppWallAnimLayout) view.findViewById(R.id.appwall_anim_layout);
            
            TextView title0 = (TextView) animLayout.getChildAt(0).findViewById(R.id.appwall_item_name);
            TextView title1 = (TextView) animLayout.getChildAt(1).findViewById(R.id.appwall_item_name);
            
            if (BrowserHelper.isNightMode()){
                title0.setTextColor(context.getResources().getColor(R.color.font_color_night));
                title1.setTextColor(context.getResources().getColor(R.color.font_color_night));
            }else{
                title0.setTextColor(context.getResources().getColor(R.color.font_color));
                title1.setTextColor(context.getResources().getColor(R.color.font_color));
            }
            return view;
        } else {                
            return buildItemView(position, convertView);
        }
    }
}
