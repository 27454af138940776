/*
 * Filters a fixed list by the text that the text function gives for each item, and hands the kept
 * items to the show callback.
 */
package com.soldezo.constitution.Adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;

/** Keeps the items whose text contains the typed text, ignoring case; an empty text keeps all. */
class TextFilter<T> extends Filter {
    private final List<T> items;
    private final Function<T, String> text;
    private final Consumer<List<T>> show;

    TextFilter(List<T> items, Function<T, String> text, Consumer<List<T>> show) {
        this.items = items;
        this.text = text;
        this.show = show;
    }

    @Override
    protected FilterResults performFiltering(CharSequence typed) {
        // Runs on the filter's worker thread and always scans the full items list, so narrowing
        // and widening the text both start from scratch. An empty text is contained in every
        // string.
        String wanted = typed.toString().toLowerCase(Locale.ROOT);
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (text.apply(item).toLowerCase(Locale.ROOT).contains(wanted)) {
                kept.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence typed, FilterResults results) {
        // Delivered on the main thread, and the cast holds because performFiltering always stores
        // a List of T.
        show.accept((List<T>) results.values);
    }
}
