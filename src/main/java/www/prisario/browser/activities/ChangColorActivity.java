/*
 * Lets the user pick a theme colour from a grid of six named presets, plus entries added from
 * images. initViews chooses among four layouts using night mode and MainActivity.useNormalLayout.
 * It wires the grid, edit and back controls to listeners and builds the adapter with the current
 * style index. When an image comes back to onActivityResult with request code 1 or 2, its file
 * path is appended to the stored style list and a new numbered entry is added to the grid.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.tracking.session.SessionTracker;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.adapter.ColorListAdapter;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

public class ChangColorActivity extends Activity {
    RelativeLayout titleLayout; //标题布局
    ColorListAdapter colorAdapter; // 颜色的adapter
    private ImageView editButton;
    /**
     * Grid labels. The six presets occupy indices 0 to 5, and each image entry is appended after
     * them.
     */
    private List colorNames;
    private GridView colorGrid;

    private ImageView backButton;

    /**
     * Resolves a returned Uri to a filesystem path. With no scheme or the file scheme, the Uri's
     * own path is used. A content Uri is queried for the media DATA column, and its first row is
     * read. Any other scheme, a null Uri, a null or empty cursor, or a missing column all yield
     * null.
     */
    private String getPathFromUri(Uri uri) {
        String uri_path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                uri_path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                uri_path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            uri_path = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return uri_path;
    }

    public final void initViews() {
        if (BrowserHelper.isNightMode()) {
            // The static useNormalLayout value at this moment decides the variant; false selects
            // the large layout.
            if (MainActivity.useNormalLayout) {
                setContentView(R.layout.change_color_activity_night);
            } else {
                setContentView(R.layout.change_color_activity_night_large);
            }

        } else {
            if (MainActivity.useNormalLayout) {
                setContentView(R.layout.change_color_activity);
            } else {
                setContentView(R.layout.change_color_activity_large);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper statusBarTintHelper = new StatusBarHelper(this);
            statusBarTintHelper.setTranslucent(true);
            statusBarTintHelper.setBackground(BrowserHelper.getBackgroundDrawable(this));
        }
        titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
        colorGrid = (GridView) findViewById(R.id.gridview);
        editButton = (ImageView) findViewById(R.id.title_edit);
        editButton.setOnClickListener(new ColorResetListener(this));

        colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
        backButton = (ImageView) findViewById(R.id.title_back);

        backButton.setOnClickListener(new ColorBackListener(this));

        colorNames = new ArrayList();
        colorNames.add("Blue");
        colorNames.add("Black");
        colorNames.add("Green");
        colorNames.add("Pink");
        colorNames.add("Orange");
        colorNames.add("Cyan");

        // Night mode passes -1 to the adapter in place of the stored style index.
        int colorFlag = BrowserHelper.isNightMode() ? -1 : BrowserHelper.getStyle();

        BrowserHelper.setThemeBackground(titleLayout);
        colorAdapter = new ColorListAdapter(this, colorNames, colorFlag, true);

        colorGrid.setAdapter(colorAdapter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes take the same steps; only the log tag differs.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The stored list is loaded into a fresh list, the new path appended, and the
                    // whole list saved back, so earlier image entries are kept.
                    List<String> uris = new ArrayList<String>();
                    Uri uri = data.getData();
                    String path = getPathFromUri(uri);
                    BrowserHelper.loadStyleList(uris);
                    uris.add(path);
                    BrowserHelper.saveStyleList(uris);
                    // The label number counts the entries beyond the six presets, including the
                    // new one. With six presets only, size is 6 and the suffix is 1. With one
                    // image already added, size is 7 and the suffix is 2.
                    colorNames.add("\u95bc\u5949\u4e9c\u9423\u70ac\u7a0a\u951f\ufffd" + (colorNames.size() - 5));
                    colorAdapter.notifyDataSetChanged();
                    Log.i("changle-uri", "" + uri);
                }
                break;

            case 2:
                if (data != null) {
                    List<String> uris = new ArrayList<String>();
                    Uri uri = data.getData();
                    String path = getPathFromUri(uri);
                    BrowserHelper.loadStyleList(uris);

                    uris.add(path);
                    BrowserHelper.saveStyleList(uris);
                    colorNames.add("\u95bc\u5949\u4e9c\u9423\u70ac\u7a0a\u951f\ufffd" + (colorNames.size() - 5));
                    colorAdapter.notifyDataSetChanged();
                    Log.i("changle-uri2", "" + uri);
                }

                break;

            default:
        }
    }

    /**
     * The no-title feature is requested before initViews calls setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.onPause(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.onResume(this);

    }
}
