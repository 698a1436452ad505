/*
 * Wires the search screen's views to the activity. bind looks up each view by its resource id and
 * casts it into the matching activity field, and it attaches click handlers to the back and clear
 * icons. unbind sets the same six fields back to null. Each lookup is a required one, so a layout
 * that lacks any of these ids fails during binding instead of leaving a null field.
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

public class MovieSearchActivity$$ViewBinder<T extends MovieSearchActivity> implements ButterKnife.ViewBinder<T> {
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
    // The back icon is both stored in a field and given a click handler, so this one lookup serves
    // both; the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSerchBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The clear icon gets a handler but no field, so unbind has nothing to release for it.
    view = finder.findRequiredView(source, R.id.iv_search_cancel, "method 'setSerchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchCancle();
      }
    });
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.ac_textview = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.adView = null;
  }
}
