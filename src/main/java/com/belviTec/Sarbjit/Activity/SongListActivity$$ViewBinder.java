/*
 * Wires SongListActivity's layout to its fields and click handlers for ButterKnife. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. For six
 * ids it also attaches a debouncing click listener that forwards to a method of the target, and
 * unbind later clears the stored view fields. bind must run after the layout has been set, since
 * every lookup here is required.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.design.widget.FloatingActionButton;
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

/**
 * The type bound T lets the binder write the activity's package-private fields and call its
 * handler methods directly.
 */
public class SongListActivity$$ViewBinder<T extends SongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout missing any of these views breaks bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // This id serves both a field and a handler, so one lookup feeds the cast and the listener;
    // the description names both for the error message.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap does not
    // run setBackHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    view = finder.findRequiredView(source, R.id.ll_floating, "field 'll_floating'");
    target.ll_floating = finder.castView(view, R.id.ll_floating, "field 'll_floating'");
    view = finder.findRequiredView(source, R.id.ll_dialogues, "field 'll_dialogues'");
    target.ll_dialogues = finder.castView(view, R.id.ll_dialogues, "field 'll_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_wiki_link, "field 'll_wiki_link'");
    target.ll_wiki_link = finder.castView(view, R.id.ll_wiki_link, "field 'll_wiki_link'");
    view = finder.findRequiredView(source, R.id.btn_dialogues, "field 'btn_dialogues'");
    target.btn_dialogues = finder.castView(view, R.id.btn_dialogues, "field 'btn_dialogues'");
    // From here on the ids only carry handlers, so no field is assigned and the found view is used
    // just to attach the listener.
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
    view = finder.findRequiredView(source, R.id.btn_floating, "method 'SetInfoActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetInfoActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wiki_link, "method 'SetWiki_link'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetWiki_link();
      }
    });
  }

  /**
   * Only the twelve view fields are cleared; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.scrollView = null;
    target.swipe_refresh_song = null;
    target.ll_floating = null;
    target.ll_dialogues = null;
    target.ll_wiki_link = null;
    target.btn_dialogues = null;
  }
}
