/*
 * Wires the activity's view fields and click handlers from its inflated layout. bind looks up each
 * view by id through the Finder and casts it into the matching field of the target. For four ids
 * it also attaches a debouncing click listener that calls a handler method on the target. unbind
 * sets the fields back to null. Every lookup uses findRequiredView, so each listed id must exist
 * in the layout, and the text passed with each lookup names the field or method in the error
 * raised when it does not.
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

import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.R;

/**
 * Typed on T so the same binder serves the activity or any subclass of it; ButterKnife.bind on the
 * activity reaches it and calls bind with the activity as both target and source.
 */
public class DialoguesByActorActivity$$ViewBinder<T extends com.belviTec.Sarbjit.Activity.DialoguesByActorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a pair: findRequiredView fails at bind time if the id is absent, then
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_hint, "field 'lv_hint'");
    target.lv_hint = finder.castView(view, R.id.lv_hint, "field 'lv_hint'");
    view = finder.findRequiredView(source, R.id.lv_dialogues, "field 'lv_dialogues'");
    target.lv_dialogues = finder.castView(view, R.id.lv_dialogues, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The id and the field name differ here (tv_header_name versus tv_header); the description
    // text names the field.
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
    view = finder.findRequiredView(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    // This view both fills a field and gets a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setIvSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // This id is bound only to a method, so no field is set; the spelling of the id must match the
    // layout exactly.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.iv_search_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setSearchLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setIvBack();
        }
      });
  }

  /**
   * Only fields are cleared; click listeners already set on the views stay attached to them.
   */
  @Override
  public void unbind(T target) {
    // The 13 fields bound in bind are cleared; the three views bound only to methods have no field
    // to clear.
    target.lv_hint = null;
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
    target.iv_search_back = null;
    target.adView = null;
  }
}
