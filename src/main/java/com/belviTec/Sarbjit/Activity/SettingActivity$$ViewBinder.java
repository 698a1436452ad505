/*
 * Binds SettingActivity's view fields and click handlers to views in its layout, and clears those
 * fields again on unbind. bind looks up each view by id through the Finder, casts it to the
 * field's type and assigns it to the target. Two further views get only click listeners, which
 * forward to ClearData and set_back. unbind nulls the twelve view fields, while the listeners stay
 * attached to their views.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes every one of these lookups mandatory, so a layout without one of the
    // ids stops binding at that point. The description string names the field in the error that
    // ButterKnife raises.
    view = finder.findRequiredView(source, R.id.radio_every_day, "field 'radio_every_day'");
    // castView casts the found view to the declared field type, so the layout element with this id
    // must be a RadioButton.
    target.radio_every_day = finder.castView(view, R.id.radio_every_day, "field 'radio_every_day'");
    view = finder.findRequiredView(source, R.id.radio_every_week, "field 'radio_every_week'");
    target.radio_every_week = finder.castView(view, R.id.radio_every_week, "field 'radio_every_week'");
    view = finder.findRequiredView(source, R.id.radio_every_month, "field 'radio_every_month'");
    target.radio_every_month = finder.castView(view, R.id.radio_every_month, "field 'radio_every_month'");
    view = finder.findRequiredView(source, R.id.radio_every_time, "field 'radio_every_time'");
    target.radio_every_time = finder.castView(view, R.id.radio_every_time, "field 'radio_every_time'");
    view = finder.findRequiredView(source, R.id.radio_group_update_time, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group_update_time, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.switch_auto_play, "field 'switch_autoplay'");
    target.switch_autoplay = finder.castView(view, R.id.switch_auto_play, "field 'switch_autoplay'");
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'switch_notification'");
    target.switch_notification = finder.castView(view, R.id.switch_notification, "field 'switch_notification'");
    view = finder.findRequiredView(source, R.id.switch_release_notification, "field 'switch_release_notification'");
    target.switch_release_notification = finder.castView(view, R.id.switch_release_notification, "field 'switch_release_notification'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // rl_clear_data and iv_back_home are looked up only to attach click listeners. No field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
    // DebouncingOnClickListener swallows rapid repeat taps, so a quick double tap opens the
    // clear-data dialog once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClearData();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.set_back();
      }
    });
  }

  /**
   * Only the field references are dropped here, and the click listeners set in bind remain on
   * their views.
   */
  @Override public void unbind(T target) {
    target.radio_every_day = null;
    target.radio_every_week = null;
    target.radio_every_month = null;
    target.radio_every_time = null;
    target.radioGroup = null;
    target.switch_autoplay = null;
    target.switch_notification = null;
    target.switch_release_notification = null;
    target.tv_size = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.adView = null;
  }
}
