/*
 * Feeds an expandable list from a list of chapters, with each group a chapter and each child one
 * of its parts, drawn in the two-line platform rows. Every getter reads only shown. The filter
 * always matches against the full chapters list that the adapter was built with, and on publishing
 * it swaps shown for the kept sublist and redraws. Kept chapters bring all their parts, so a child
 * position still indexes straight into its chapter's part list.
 */
package com.soldezo.constitution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.soldezo.constitution.Model.Chapter;
import com.soldezo.constitution.Model.Part;

import java.util.List;

/**
 * The chapters (or schedules) as groups and their parts as children, each row its heading and
 * title. The filter keeps whole chapters, so a child position stays the part's index.
 */
public class ChapterAdapter extends BaseExpandableListAdapter implements Filterable {
    private final Context context;
    private final List<Chapter> chapters;
    /**
     * Starts as the very list passed in as chapters, and the shown code only ever reassigns it to
     * a published filter result.
     */
    private List<Chapter> shown;

    public ChapterAdapter(Context context, List<Chapter> chapters, String type) {
        this.context = context;
        this.chapters = chapters;
        this.shown = chapters;
    }

    @Override
    public int getGroupCount() {
        return shown.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shown.get(groupPosition).getPart().size();
    }

    @Override
    public Chapter getGroup(int groupPosition) {
        return shown.get(groupPosition);
    }

    @Override
    public Part getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getPart().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so they are unique only within a group, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Chapter chapter = getGroup(groupPosition);
        return row(android.R.layout.simple_expandable_list_item_2, convertView, parent, chapter.getHeading(), chapter.getTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Part part = getChild(groupPosition, childPosition);
        return row(android.R.layout.simple_list_item_2, convertView, parent, part.getHeading(), part.getTitle());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses the recycled row when one is given and otherwise inflates the layout. Either layout
     * must hold the text1 and text2 TextViews that receive the heading and the title.
     */
    private View row(int layout, View view, ViewGroup parent, String heading, String title) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(heading);
        ((TextView) view.findViewById(android.R.id.text2)).setText(title);
        return view;
    }

    /** Matches a chapter's heading and title and those of its parts. */
    @Override
    public Filter getFilter() {
        // Joins the chapter's heading and title and every part's heading and title with newlines.
        // A search can match inside any one of them but not a phrase that runs across two. For
        // example, a chapter with a part titled "Civil Service" is kept for "civil SERVICE".
        return new TextFilter<>(chapters, chapter -> {
            StringBuilder text = new StringBuilder(chapter.getHeading() + "\n" + chapter.getTitle());
            for (Part part : chapter.getPart()) {
                text.append('\n').append(part.getHeading()).append('\n').append(part.getTitle());
            }
            return text.toString();
        }, kept -> {
            // Runs when the filter publishes, on the main thread, and notifyDataSetChanged makes
            // the list re-read its groups and children from the new shown.
            shown = kept;
            notifyDataSetChanged();
        });
    }
}
