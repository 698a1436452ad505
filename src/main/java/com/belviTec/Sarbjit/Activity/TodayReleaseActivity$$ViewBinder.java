/*
 * Connects a TodayReleaseActivity to its layout. bind finds every required view by id and casts it
 * into the activity's field. It also hooks four header and search icons to debounced handlers that
 * call back into the activity: back-home to setMenuOpen, search-back to SetSearchBack, the cancel
 * icon to setSerchCancle and the search icon to setSerchLayout. unbind nulls the ten stored view
 * fields. The cancel and search icons are never stored, so nothing has to be cleared for them. The
 * activity may use these fields only between bind and unbind.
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

public class TodayReleaseActivity$$ViewBinder<T extends TodayReleaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The root layout lands in linearLayout, and the activity anchors all its snack-bar
        // messages on it.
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
        view = finder.findRequiredView(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'");
        // One lookup serves both the field and the click listener, so the description string names
        // both for the failure message raised when the view is absent.
        view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
        target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a rapid double tap reaches setMenuOpen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.setMenuOpen();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'SetSearchBack'");
        target.iv_search_back = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.SetSearchBack();
            }
        });
        // adView is bound like the other views, so the activity can start loading an ad into it as
        // soon as bind returns.
        view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
        target.adView = finder.castView(view, R.id.adView, "field 'adView'");
        view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.setSerchCancle();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.setSerchLayout();
            }
        });
    }

    @Override public void unbind(T target) {
        target.linearLayout = null;
        target.tv_header_name = null;
        target.et_search = null;
        target.listView = null;
        target.ll_main = null;
        target.ll_search = null;
        target.swipeRefreshLayout = null;
        target.iv_back_home = null;
        target.iv_search_back = null;
        target.adView = null;
    }
}
