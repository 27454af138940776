/*
 * Links ChapterActivity's list, heading, search view and ad view fields to the views with matching
 * ids, and clears them again on unbind.
 */
package com.soldezo.constitution;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.claudiodegio.msv.BaseMaterialSearchView;
import com.google.android.gms.ads.AdView;
import com.soldezo.constitution.ng.R;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // Uses the window's decor view as the root for lookups, so it has to run after setContentView
    // has filled the window.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type. That
    // stops a null or wrong view reaching the activity.
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lvChapter, "field 'lvChapter'", ExpandableListView.class);
    target.tvConstitutionHeading = Utils.findRequiredViewAsType(source, R.id.tvConstitutionHeading, "field 'tvConstitutionHeading'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.svHeadingListView, "field 'mSearchView'", BaseMaterialSearchView.class);
    target.adView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'adView2'", AdView.class);
  }

  @Override
  public void unbind() {
    ChapterActivity target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChapter = null;
    target.tvConstitutionHeading = null;
    target.mSearchView = null;
    target.adView2 = null;
  }
}
