/*
 * Connects DialoguesByCategoryActivity to its inflated layout for ButterKnife. bind looks up each
 * view by id and casts it into the matching activity field. It also gives four clickable views
 * debouncing listeners that call activity methods, and unbind clears the same fields. bind has to
 * run after the layout is set, since findRequiredView fails when an id is absent from the view
 * tree.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.R;

/**
 * The type bound lets one binder serve the activity or any subclass of it. It sets the activity's
 * package-visible fields directly.
 */
public class DialoguesByCategoryActivity$$ViewBinder<T extends DialoguesByCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found and then cast to the field's declared type. The quoted text names
   * the field or method in the error raised when the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_dialogues, "field 'lv_dialogues'");
    target.lv_dialogues = finder.castView(view, R.id.lv_dialogues, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.ll_dialog_list = finder.castView(view, R.id.ll_dialog_list, "field 'll_dialog_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.ll_hint_list = finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.tv_no_record_found = finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.gv_category_list, "field 'gv_category_list'");
    target.gv_category_list = finder.castView(view, R.id.gv_category_list, "field 'gv_category_list'");
    // The back icon is both stored in a field and given a click handler, so a single lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // DebouncingOnClickListener ignores clicks that come in quick succession after the first, so a
    // fast double tap runs setIvSearchBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The cancel, search and home icons get no fields. Only their listeners are set, on the view
    // each lookup returns.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvBack();
      }
    });
  }

  /**
   * Only the thirteen fields set in bind are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.lv_dialogues = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.tv_no_record_found = null;
    target.swipeRefreshLayout = null;
    target.gv_category_list = null;
    target.iv_search_back = null;
    target.adView = null;
  }
}
