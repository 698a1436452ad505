/*
 * Copies the header text, search icon, left and right arrow icons and pager from the inflated
 * layout into the activity's fields, and makes the back-home view call SetBack. bind must run
 * before any of these fields are read, and unbind nulls all five fields again.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

public class ViewPagerActivity$$ViewBinder<T extends ViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'iv_left_arrow'");
    target.iv_left_arrow = finder.castView(view, R.id.iv_left_arrow, "field 'iv_left_arrow'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    target.iv_right_arrow = finder.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // The back-home view is not kept in a field; it only receives a listener.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so SetBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_header_name = null;
    target.iv_search = null;
    target.iv_left_arrow = null;
    target.iv_right_arrow = null;
    target.viewPager = null;
  }
}
