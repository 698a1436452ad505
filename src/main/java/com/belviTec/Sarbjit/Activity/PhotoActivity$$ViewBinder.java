/*
 * Connects PhotoActivity's view fields and click handlers to the views of its inflated layout, and
 * later drops those field references. bind looks up each view by resource id inside source, casts
 * it to the field's type and stores it on the target. For views that also carry a handler, bind
 * attaches a debouncing click listener that calls the matching method on the target. unbind only
 * nulls the fields, so it must come after bind, and it leaves the views and their listeners
 * untouched.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

/**
 * T is bounded by PhotoActivity, so the binder can write that activity's package-private fields
 * and call its handler methods directly.
 */
public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A missing id or a view of the wrong type stops binding with an
   * exception that carries the quoted description, so the layout ids and the field types must stay
   * in step. source is the object the views are searched in; target is the activity whose fields
   * are filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target rather than view,
    // so reassigning view later does not change which method a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.iv_display_image = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    // One lookup serves two uses here: the save icon is stored as a field and is also wired to
    // SaveImagePress.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. A quick double tap on save therefore starts one save, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SaveImagePress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.photoSorterView, "field 'photoSorterView'");
    target.photoSorterView = finder.castView(view, R.id.photoSorterView, "field 'photoSorterView'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tv_extra'");
    target.tv_extra = finder.castView(view, R.id.tv_extra, "field 'tv_extra'");
    // The blur label is kept as a field because the activity hides it on older platform levels.
    // Its click opens the blur panel.
    view = finder.findRequiredView(source, R.id.tvBlur, "field 'tvBlur' and method 'OpenBlurLayout'");
    target.tvBlur = finder.castView(view, R.id.tvBlur, "field 'tvBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenBlurLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.sbBlur, "field 'sbBlur'");
    target.sbBlur = finder.castView(view, R.id.sbBlur, "field 'sbBlur'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_font_select, "field 'll_font_select'");
    target.ll_font_select = finder.castView(view, R.id.ll_font_select, "field 'll_font_select'");
    view = finder.findRequiredView(source, R.id.llColorSelect, "field 'llColorSelect'");
    target.llColorSelect = finder.castView(view, R.id.llColorSelect, "field 'llColorSelect'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.llBlurChange, "field 'llBlurChange'");
    target.llBlurChange = finder.castView(view, R.id.llBlurChange, "field 'llBlurChange'");
    view = finder.findRequiredView(source, R.id.llEffect, "field 'llEffect'");
    target.llEffect = finder.castView(view, R.id.llEffect, "field 'llEffect'");
    view = finder.findRequiredView(source, R.id.gvFontList, "field 'gvFontList'");
    target.gvFontList = finder.castView(view, R.id.gvFontList, "field 'gvFontList'");
    view = finder.findRequiredView(source, R.id.hlv_color_list, "field 'hlv_color_list'");
    target.hlv_color_list = finder.castView(view, R.id.hlv_color_list, "field 'hlv_color_list'");
    view = finder.findRequiredView(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    target.hlv_tint_effect = finder.castView(view, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    view = finder.findRequiredView(source, R.id.radio_bold, "field 'radio_bold'");
    target.radio_bold = finder.castView(view, R.id.radio_bold, "field 'radio_bold'");
    view = finder.findRequiredView(source, R.id.radio_italic, "field 'radio_italic'");
    target.radio_italic = finder.castView(view, R.id.radio_italic, "field 'radio_italic'");
    view = finder.findRequiredView(source, R.id.radio_normal, "field 'radio_normal'");
    target.radio_normal = finder.castView(view, R.id.radio_normal, "field 'radio_normal'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'radio_left'");
    target.radio_left = finder.castView(view, R.id.radio_left, "field 'radio_left'");
    view = finder.findRequiredView(source, R.id.radio_center, "field 'radio_center'");
    target.radio_center = finder.castView(view, R.id.radio_center, "field 'radio_center'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'radio_right'");
    target.radio_right = finder.castView(view, R.id.radio_right, "field 'radio_right'");
    view = finder.findRequiredView(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    target.seekbar_line_spacing = finder.castView(view, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    view = finder.findRequiredView(source, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    target.radioGroupStyle = finder.castView(view, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    view = finder.findRequiredView(source, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    target.radioGroupGravity = finder.castView(view, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    // From here on, the views are only click targets. The activity has no field for them, so they
    // are found and wired but never stored.
    view = finder.findRequiredView(source, R.id.tvChangeImage, "method 'ChangeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ChangeImage();
      }
    });
    view = finder.findRequiredView(source, R.id.viewCancelFontLayout, "method 'CancelFontLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelFontLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_color, "method 'CancelColorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelColorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_effect_layout, "method 'CancelEffectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelEffectLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_color1, "method 'CancelColor1Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelColor1Layout();
      }
    });
    // The two icons of the blur panel map to different actions. Done only closes the panel, while
    // cancel also puts back the unblurred image.
    view = finder.findRequiredView(source, R.id.ivDone, "method 'CancelBlurLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelBlurLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCancel, "method 'CancelBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelBlur();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTextChange, "method 'OpenChangeFontLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenChangeFontLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvColorChange, "method 'OpenChangeColorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenChangeColorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomText, "method 'OpenCustomText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenCustomText();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTint, "method 'OpenTintLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenTintLayout();
      }
    });
    // The back arrow goes through setBack, which reuses the activity's back-press handling: it
    // closes an open panel before leaving the screen.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  /**
   * Only the fields set in bind are cleared. The click listeners stay attached to their views, and
   * the views bound only for clicks have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.iv_display_image = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.photoSorterView = null;
    target.tv_extra = null;
    target.tvBlur = null;
    target.frameLayout = null;
    target.sbBlur = null;
    target.linearlayout = null;
    target.ll_font_select = null;
    target.llColorSelect = null;
    target.ll_menu = null;
    target.llBlurChange = null;
    target.llEffect = null;
    target.gvFontList = null;
    target.hlv_color_list = null;
    target.hlv_tint_effect = null;
    target.radio_bold = null;
    target.radio_italic = null;
    target.radio_normal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.seekbar_line_spacing = null;
    target.radioGroupStyle = null;
    target.radioGroupGravity = null;
  }
}
