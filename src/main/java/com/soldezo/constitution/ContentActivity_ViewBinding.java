/*
 * Links ContentActivity's eight annotated view fields to the views with matching ids in its
 * layout, and sets the same eight fields back to null on unbind. The one-argument constructor
 * looks them up in the window's decor view, so it needs setContentView to have run first. Every
 * lookup is required: a missing id, or a view of a different type than its field, fails while
 * binding and not later when the field is used. The target reference is dropped on unbind so the
 * activity is no longer held, and a second unbind throws.
 */
package com.soldezo.constitution;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.claudiodegio.msv.BaseMaterialSearchView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldezo.constitution.ng.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  public ContentActivity_ViewBinding(ContentActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ContentActivity_ViewBinding(ContentActivity target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing id or a wrong view type, so a field is never left
    // null after binding.
    target.tvPartTitle = Utils.findRequiredViewAsType(source, R.id.tvPartTitle, "field 'tvPartTitle'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'mSearchView'", BaseMaterialSearchView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.mETSearchText = Utils.findRequiredViewAsType(source, R.id.ed_search_text, "field 'mETSearchText'", EditText.class);
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.list, "field 'stickyList'", StickyListHeadersListView.class);
    target.fabSpeedDial = Utils.findRequiredViewAsType(source, R.id.fab_speed_dial, "field 'fabSpeedDial'", FabSpeedDial.class);
    target.adView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'adView2'", AdView.class);
  }

  @Override
  public void unbind() {
    ContentActivity target = this.target;
    // Guards against a second unbind, because target has already been cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartTitle = null;
    target.mSearchView = null;
    target.mToolbar = null;
    target.fab = null;
    target.mETSearchText = null;
    target.stickyList = null;
    target.fabSpeedDial = null;
    target.adView2 = null;
  }
}
