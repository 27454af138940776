/*
 * Serves a sticky-header list of content rows, where each row shows its text and each run of rows
 * with the same heading gets one header. The rows are fixed at construction. The filter searches
 * their heading and text and swaps the kept sublist in as shown, while the search text given to
 * the constructor only decides which words get marked.
 */
package com.soldezo.constitution.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.soldezo.constitution.Controller.SelectFont;
import com.soldezo.constitution.Model.Content;

import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The rows of one part, each under a sticky header of its heading, drawn at the size that
 * SelectFont holds, with every place of the search text marked.
 */
public class ContentListViewApapter extends BaseAdapter implements StickyListHeadersAdapter, Filterable {
    private final Context context;
    private final List<Content> rows;
    private List<Content> shown;
    private final String search;

    public ContentListViewApapter(Context context, List<Content> rows, String search) {
        this.context = context;
        this.rows = rows;
        this.shown = rows;
        this.search = search;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Content getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = text(convertView, parent);
        // The size is read from the settings on every getView, so a size saved through SelectFont
        // reaches each row drawn after the next redraw.
        row.setTextSize(new SelectFont().get(context));
        row.setText(marked(getItem(position).getText()));
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = text(convertView, parent);
        header.setBackgroundColor(Color.LTGRAY);
        header.setText(getItem(position).getHeading());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // The list draws one header per run of equal ids, so consecutive rows with the same
        // heading share a header.
        return getItem(position).getHeading().hashCode();
    }

    private TextView text(View view, ViewGroup parent) {
        // Headers and rows alike are single TextViews from the one-line platform layout, and a
        // recycled view is reused as it is.
        return (TextView) (view != null ? view : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /**
     * Marks each non-overlapping match of search, ignoring case, with a yellow background, and a
     * null or empty search leaves the text plain. For example, with text "Merit and merit" and
     * search "MERIT", matches are found at 0 and 10. The spans cover 0 to 5 and 10 to 15, and the
     * next scan from 15 finds none.
     */
    private CharSequence marked(String text) {
        SpannableString marked = new SpannableString(text);
        if (search == null || search.isEmpty()) {
            return marked;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String wanted = search.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(wanted); at >= 0; at = lower.indexOf(wanted, at + wanted.length())) {
            marked.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + wanted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }

    @Override
    public Filter getFilter() {
        return new TextFilter<>(rows, row -> row.getHeading() + "\n" + row.getText(), kept -> {
            shown = kept;
            notifyDataSetChanged();
        });
    }
}
