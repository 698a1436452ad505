/*
 * Connects the activity's view fields and click handlers to the inflated layout. bind looks up
 * each id in source, casts the view to the field's type and stores it on the target. Five ids also
 * get a click listener that calls a method on the target. unbind clears the same twelve fields so
 * the activity drops its view references; the click listeners stay attached to their views.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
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

public class NavigationDrawerActivity$$ViewBinder<T extends com.belviTec.Sarbjit.Activity.NavigationDrawerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent from
    // source, so every id bound here must exist in the layout. castView then gives the view the
    // field's declared type.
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
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
    // One lookup serves both the field and the click handler for this view, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // DebouncingOnClickListener filters rapid repeated clicks before passing a click on to
    // doClick, which forwards it to the activity method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setMenuOpen();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_nointernet, "field 'll_nointernet'");
    target.ll_nointernet = finder.castView(view, R.id.ll_nointernet, "field 'll_nointernet'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // These four ids are click targets only: no field holds them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setSerchCancle();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setSerchLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.SetSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'getBtn_refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.getBtn_refresh();
        }
      });
  }

  @Override
  public void unbind(
    T target
  ) {
    // Only the fields are nulled; the views keep the listeners set in bind, and those listeners
    // still hold the target.
    target.linearLayout = null;
    target.tv_header_name = null;
    target.et_search = null;
    target.listView = null;
    target.ll_main = null;
    target.ll_search = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.ll_nointernet = null;
    target.adView = null;
  }
}
