package com.soldezo.constitution.Controller;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the key of the chosen content language; "en" until one is chosen. */
public class SelectLangauages {
    public String get(Context context) {
        return settings(context).getString("language", "en");
    }

    public void set(Context context, String key) {
        settings(context).edit().putString("language", key).apply();
    }

    static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
