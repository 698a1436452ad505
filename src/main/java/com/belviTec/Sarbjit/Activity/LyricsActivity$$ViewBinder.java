/*
 * Binds LyricsActivity's layout views to its fields and click handlers for ButterKnife. bind looks
 * up each view by id through the finder, casts it into the matching activity field, and attaches a
 * DebouncingOnClickListener wherever an activity method handles taps on that view. unbind clears
 * the twelve view fields so the activity stops holding those views.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.CustomClass.Custom_font_textview;
import com.belviTec.Sarbjit.R;

/**
 * T is bounded by LyricsActivity so bind can write the activity's package-private fields directly
 * from this same package.
 */
public class LyricsActivity$$ViewBinder<T extends LyricsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever ButterKnife.bind received, here the activity itself; each description
   * string names the field or method and appears in the error raised when a required view is
   * missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    target.tv_lyrics_display = finder.castView(view, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // The debouncing listener ignores a repeat tap that arrives in quick succession, so one press
    // runs setBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setBack();
      }
    });
    // The id is iv_play_pause while the field is iv_play; the messages use the field name so a
    // missing-view error points at the Java member.
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = finder.castView(view, R.id.iv_play_pause, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.PlayPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_songname, "field 'tv_songname'");
    target.tv_songname = finder.castView(view, R.id.tv_songname, "field 'tv_songname'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.iv_list, "field 'iv_list'");
    target.iv_list = finder.castView(view, R.id.iv_list, "field 'iv_list'");
    view = finder.findRequiredView(source, R.id.ll_music_player, "field 'll_music_palyer'");
    target.ll_music_palyer = finder.castView(view, R.id.ll_music_player, "field 'll_music_palyer'");
    view = finder.findRequiredView(source, R.id.btn_floating_player, "field 'btn_floating' and method 'hideFloatingButton'");
    target.btn_floating = finder.castView(view, R.id.btn_floating_player, "field 'btn_floating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.hideFloatingButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_floating_share, "field 'btn_share' and method 'SocialShare'");
    target.btn_share = finder.castView(view, R.id.btn_floating_share, "field 'btn_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.SocialShare();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_floating_favourite, "field 'btn_favourite' and method 'SetFavourite'");
    target.btn_favourite = finder.castView(view, R.id.btn_floating_favourite, "field 'btn_favourite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.SetFavourite();
      }
    });
    // This view gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_floating_whatsapp, "method 'whatsappShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.whatsappShare();
      }
    });
  }

  /**
   * Only fields are nulled; listeners stay on the views, which are discarded along with the
   * activity.
   */
  @Override public void unbind(T target) {
    target.tv_lyrics_display = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.iv_back_home = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.iv_list = null;
    target.ll_music_palyer = null;
    target.btn_floating = null;
    target.btn_share = null;
    target.btn_favourite = null;
  }
}
