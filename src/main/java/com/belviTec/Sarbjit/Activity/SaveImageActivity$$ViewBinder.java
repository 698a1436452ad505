/*
 * Wires the activity's layout to its fields and click handlers. bind looks up each required view
 * by id, casts it into the matching field on the target, and attaches debouncing click listeners
 * that forward to the activity's handler methods. unbind later drops the field references. Six
 * views become fields, and eight views get a click handler; the home icon is both. The field names
 * and handler methods must stay in step with the annotated members of the activity.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

public class SaveImageActivity$$ViewBinder<T extends SaveImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument to findRequiredView only describes the binding for the error raised when
    // the id is missing from the inflated layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    target.toolbar_lyric_activity = finder.castView(view, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.iv_display_image = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // This view is stored in a field and also given a click handler, so the listener is attached
    // to the same looked-up view after the cast.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setHomePress'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so one
    // burst of taps runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHomePress();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // From here on, views are looked up only to attach a listener and nothing is stored on the
    // target, which is why unbind has no matching lines for them.
    view = finder.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetWallPaper();
      }
    });
    view = finder.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareWhatsapp();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_facebook, "method 'ShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareInsta();
      }
    });
    view = finder.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareTwiter();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackPress();
      }
    });
  }

  /**
   * Resets only the six fields assigned in bind; views bound only for clicks have no field to
   * clear.
   */
  @Override public void unbind(T target) {
    target.toolbar_lyric_activity = null;
    target.iv_display_image = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearlayout = null;
    target.recyclerView = null;
  }
}
