package com.soldezo.constitution.Controller;

import android.content.Context;

/** Keeps the text size of the content rows; 17 until one is set. */
public class SelectFont {
    public int get(Context context) {
        return SelectLangauages.settings(context).getInt("font", 17);
    }

    public void set(Context context, int size) {
        SelectLangauages.settings(context).edit().putInt("font", size).apply();
    }
}
