/*
 * Connects the views of DialoguesByMovieNameActivity's layout to that activity's fields and click
 * handlers, for the generic ButterKnife bind call. bind looks up each required id in the source,
 * casts it to the field's type and stores it in the target, and sets debounced click listeners
 * that call the target's handler methods. unbind sets the view fields back to null. The last
 * string passed to each lookup names the field or method, for the error raised when a view is
 * missing.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.R;

public class DialoguesByMovieNameActivity$$ViewBinder<T extends DialoguesByMovieNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llMovieListActivity, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.llMovieListActivity, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.ac_textview, "field 'ac_textview'");
    target.ac_textview = finder.castView(view, R.id.ac_textview, "field 'ac_textview'");
    view = finder.findRequiredView(source, R.id.lv_movie_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_movie_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    // One lookup serves both the iv_back_home field and the setSearchBack listener, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSearchBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSearchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // This view has no field in the activity; only its listener is set, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
  }

  /**
   * Only the six fields are cleared here; the click listeners set in bind are not removed by this
   * method.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.ac_textview = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.adView = null;
  }
}
