/*
 * Connects a MovieCalenderActivity to its inflated layout. bind looks up each view by resource id,
 * casts it into the matching activity field and attaches click listeners that forward to the
 * activity's handler methods, and unbind clears those fields again. The ids and field names mirror
 * the @Bind and @OnClick annotations on the activity, so the two must change together.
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

public class MovieCalenderActivity$$ViewBinder<T extends MovieCalenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in the view tree,
    // so every id here must exist in the activity's layout. castView then checks the found view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_main, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // The debouncing listener ignores a further click until the main thread has handled the first,
    // so a fast double tap on back calls setBackHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // The field named linearlayout is filled from the scroll_view id, so the cast requires that
    // view to be a LinearLayout.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.scroll_view, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh'");
    // The three search icons are only wired to handlers and keep no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Only the eight bound fields are nulled. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.linearlayout = null;
    target.swipe_refresh = null;
  }
}
