/*
 * Connects a DialoguesActivity's fields to the views in its layout, wires the back icon's click to
 * the activity's SetBack method, and clears those fields again on unbind.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.R;

public class DialoguesActivity$$ViewBinder<T extends DialoguesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type; the quoted text only labels
   * the error raised when a required view is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.lv_dialog, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_dialog, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipe_refresh_dialogues, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The back icon gets no field; the listener keeps the target and calls SetBack, and the
    // debouncing base class drops repeat taps fired in quick succession.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listener set in bind stays on the back icon's view.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.listView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipRefresh = null;
    target.adView = null;
  }
}
