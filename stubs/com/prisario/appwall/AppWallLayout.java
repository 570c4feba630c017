// Stand-in for the app-wall library's tile view (a speed-dial tile): a RelativeLayout declared in
// the project's test_item layouts whose setItem shows an icon and a name in its children with ids
// appwall_item_image (ImageView) and appwall_item_name (TextView).
package com.prisario.appwall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppWallLayout extends RelativeLayout {
    private boolean editMode;
    private int itemMode;

    public AppWallLayout(Context context) {
        super(context);
    }

    public AppWallLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppWallLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** The library's display style of the tile; remembered only. */
    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
    }

    public void setItem(Drawable icon, String name) {
        ImageView imageView = (ImageView) findChild("appwall_item_image");
        if (imageView != null) {
            imageView.setImageDrawable(icon);
        }
        TextView nameView = (TextView) findChild("appwall_item_name");
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    // Looked up by name so that this class does not depend on the app's R class.
    private Object findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }
}
