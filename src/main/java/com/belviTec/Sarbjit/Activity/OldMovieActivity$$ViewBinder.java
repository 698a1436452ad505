/*
 * Connects OldMovieActivity's view fields and click handlers to its inflated layout. bind looks up
 * each id in the source through the Finder, casts the view to the field's type and stores it on
 * the target. For five ids it also attaches a click listener that calls a method on the activity.
 * unbind clears the ten stored view fields, so it only makes sense after bind has run on the same
 * target.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belviTec.Sarbjit.R;

/**
 * A view binder to interface with generated implementation of view lookup and event binding.
 */
public class OldMovieActivity$$ViewBinder<T extends OldMovieActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method that needs the view, so a failed
   * required lookup can report which binding it was serving; views bound later in the method are
   * not reached after such a failure.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llMovieListActivity, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.llMovieListActivity, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_movie_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_movie_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_nointernet, "field 'll_nointernet'");
    target.ll_nointernet = finder.castView(view, R.id.ll_nointernet, "field 'll_nointernet'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    // This id is both a stored field and a click target, so one lookup feeds both the cast and the
    // listener, and its description names both uses.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setMenuOpen();
        }
      });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The search-cancel, search, search-back and refresh views are looked up only to attach
    // listeners and are never stored on the target, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSearchCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSearchCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSearchLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.SetSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'getBtn_refresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getBtn_refresh();
        }
      });
  }

  /**
   * Only the fields assigned in bind are nulled here; the click listeners set in bind stay
   * attached to their views, and the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.tv_header_name = null;
    target.et_search = null;
    target.listView = null;
    target.ll_main = null;
    target.ll_search = null;
    target.ll_nointernet = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.adView = null;
  }
}
