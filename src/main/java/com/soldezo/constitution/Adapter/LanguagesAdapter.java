/*
 * Lists languages as two-line rows, taking the name from the array handed to ArrayAdapter and the
 * subtitle from the parallel subtitles array.
 */
package com.soldezo.constitution.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** A row a language, in array order: its name, and its subtitle under it. */
public class LanguagesAdapter extends ArrayAdapter<String> {
    private final String[] subtitles;

    public LanguagesAdapter(Context context, String[] languages, String[] subtitles) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, languages);
        this.subtitles = subtitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super fills text1 from languages, so subtitles must be at least as long and is indexed
        // by the same position.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(subtitles[position]);
        return row;
    }
}
