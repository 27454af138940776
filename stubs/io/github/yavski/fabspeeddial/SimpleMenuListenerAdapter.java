package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

/** Stand-in for the speed-dial library's listener: told of the item chosen in a FabSpeedDial. */
public class SimpleMenuListenerAdapter {
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
