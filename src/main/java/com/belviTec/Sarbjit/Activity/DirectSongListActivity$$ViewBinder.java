/*
 * Connects DirectSongListActivity to its layout. bind looks up each view by id in source, casts it
 * into the matching activity field, and attaches click handlers that call the activity's search
 * and navigation methods. unbind clears the same nine fields so the activity stops holding those
 * views. Every lookup is required, so bind can only succeed once the content view containing all
 * these ids exists.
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

public class DirectSongListActivity$$ViewBinder<T extends DirectSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found, and the description string names the field
    // for that failure message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    // This view is stored in a field and also given a click handler, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle' and method 'setSearchCancel'");
    target.iv_search_cancle = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    // Each handler uses ButterKnife's debouncing listener and forwards to a no-argument activity
    // method, ignoring the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setSearchCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    // iv_search and iv_search_back only get click handlers and are kept in no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners attached in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.iv_search_cancle = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.scrollView = null;
    target.swipe_refresh_song = null;
  }
}
