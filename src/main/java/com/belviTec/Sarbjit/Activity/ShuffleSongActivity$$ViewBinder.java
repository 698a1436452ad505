/*
 * Binds ShuffleSongActivity's six view fields from its layout and clears them on unbind. Every
 * lookup is mandatory, so a missing id stops binding. The back arrow both fills a field and gets a
 * debouncing click listener that calls setBackHome.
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

import com.belviTec.Sarbjit.R;

public class ShuffleSongActivity$$ViewBinder<T extends ShuffleSongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // The field linearLayout is bound to the scroll_view id, so the layout element with that id
    // must be a LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.scroll_view, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // The field swipe_refresh is bound to the swipe_refresh_song id.
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh'");
  }

  /**
   * Only the fields are cleared, and the back arrow's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.swipe_refresh = null;
  }
}
