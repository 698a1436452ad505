/*
 * Connects a DirectMovieListActivity to its inflated layout for ButterKnife. bind finds each view
 * by resource id in the source, casts it to the field's type and stores it on the target, and it
 * wires the home icon's click to the target's back-navigation method. unbind clears the same nine
 * fields. bind must run before any code reads those fields.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

public class DirectMovieListActivity$$ViewBinder<T extends com.belviTec.Sarbjit.Activity.DirectMovieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the description string when the id is
    // absent, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    target.iv_search_cancle = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // This view serves both a field and a click method, so the listener is set on the found view
    // right after the field is assigned.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setIv_back_home'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one is
    // handled, so rapid taps call setIv_back_home only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setIv_back_home();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
  }

  /**
   * Nulls exactly the fields bind set, so the target stops holding its views; the click listener
   * stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.iv_search_cancle = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipe_refresh_song = null;
  }
}
