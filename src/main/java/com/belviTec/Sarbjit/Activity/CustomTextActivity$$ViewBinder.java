/*
 * Connects the views of the custom-text screen to the fields of a CustomTextActivity and routes
 * taps on six of its views to that activity's handler methods. bind looks up each view by its
 * resource id in the given source, casts it to the field's type and stores it on the target, then
 * attaches click listeners. unbind later clears the stored fields. bind must run after the layout
 * has been inflated, because every lookup is required, and the text passed with each lookup names
 * the field or method so a failed lookup can report which binding was missing.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

/**
 * The type parameter is bounded by the activity class, so the same binder also accepts subclasses
 * of CustomTextActivity as the target.
 */
public class CustomTextActivity$$ViewBinder<T extends com.belviTec.Sarbjit.Activity.CustomTextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views are looked up, and source is that container. findRequiredView
   * throws if an id is absent, so a layout lacking any of these ids fails here instead of leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // The edit field receives both a field binding and a click handler, which is why the
    // description names both. The same view reference is reused for setOnClickListener right after
    // the cast.
    view = finder.findRequiredView(source, R.id.et_custom_text, "field 'et_custom_text' and method 'SetFontlistClose'");
    target.et_custom_text = finder.castView(view, R.id.et_custom_text, "field 'et_custom_text'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap calls SetFontlistClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetFontlistClose();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.radioGroup_style, "field 'radioGroup_style'");
    target.radioGroup_style = finder.castView(view, R.id.radioGroup_style, "field 'radioGroup_style'");
    view = finder.findRequiredView(source, R.id.radioGroup_gravity, "field 'radioGroup_gravity'");
    target.radioGroup_gravity = finder.castView(view, R.id.radioGroup_gravity, "field 'radioGroup_gravity'");
    view = finder.findRequiredView(source, R.id.radioBold, "field 'radioBold'");
    target.radioBold = finder.castView(view, R.id.radioBold, "field 'radioBold'");
    view = finder.findRequiredView(source, R.id.radioItalic, "field 'radioItalic'");
    target.radioItalic = finder.castView(view, R.id.radioItalic, "field 'radioItalic'");
    view = finder.findRequiredView(source, R.id.radioNormal, "field 'radioNormal'");
    target.radioNormal = finder.castView(view, R.id.radioNormal, "field 'radioNormal'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'radio_left'");
    target.radio_left = finder.castView(view, R.id.radio_left, "field 'radio_left'");
    view = finder.findRequiredView(source, R.id.radio_center, "field 'radio_center'");
    target.radio_center = finder.castView(view, R.id.radio_center, "field 'radio_center'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'radio_right'");
    target.radio_right = finder.castView(view, R.id.radio_right, "field 'radio_right'");
    view = finder.findRequiredView(source, R.id.sb_line_space, "field 'sb_line_space'");
    target.sb_line_space = finder.castView(view, R.id.sb_line_space, "field 'sb_line_space'");
    view = finder.findRequiredView(source, R.id.ll_font_list, "field 'll_font_list'");
    target.ll_font_list = finder.castView(view, R.id.ll_font_list, "field 'll_font_list'");
    // The layout id gv_fontList is stored in the field named gridView, so the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.gv_fontList, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_fontList, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    // From here on, views are looked up only to attach click handlers and none is kept in a field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_clear_all, "method 'ClearAllText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ClearAllText();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_done, "method 'SetDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetDone();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_font, "method 'SetFontPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetFontPress();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_text_color, "method 'SetColorPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetColorPress();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SetBack();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds those views. The click
   * listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_search = null;
    target.tv_header_name = null;
    target.et_custom_text = null;
    target.linearlayout = null;
    target.radioGroup_style = null;
    target.radioGroup_gravity = null;
    target.radioBold = null;
    target.radioItalic = null;
    target.radioNormal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.sb_line_space = null;
    target.ll_font_list = null;
    target.gridView = null;
    target.scrollview = null;
    target.iv_background = null;
  }
}
