package com.claudiodegio.msv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

/**
 * Stand-in for the material search view library: hidden until the menu item given to setMenuItem
 * is tapped, then it shows its search field (the EditText that the layout puts inside it).
 */
public class BaseMaterialSearchView extends FrameLayout {
    public BaseMaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(i -> {
            setVisibility(VISIBLE);
            return true;
        });
    }
}
