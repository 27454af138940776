package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.PopupMenu;

/**
 * Stand-in for the speed-dial library: a button that offers the items of the menu given by its
 * layout attribute fabMenu, and hands the chosen item to the menu listener.
 */
public class FabSpeedDial extends Button {
    private int menu;
    private SimpleMenuListenerAdapter listener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("fabMenu".equals(attrs.getAttributeName(i))) {
                menu = attrs.getAttributeResourceValue(i, 0);
            }
        }
        setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, this);
            popup.inflate(menu);
            popup.setOnMenuItemClickListener(item -> listener.onMenuItemSelected(item));
            popup.show();
        });
    }

    public void setMenuListener(SimpleMenuListenerAdapter listener) {
        this.listener = listener;
    }
}
