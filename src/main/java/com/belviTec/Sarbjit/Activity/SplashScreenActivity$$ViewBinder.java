/*
 * Fills SplashScreenActivity's two annotated fields by finding tv_spalsh and iv_splash in source
 * and casting them to the field types. unbind nulls both fields again, so the activity no longer
 * holds the views.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviTec.Sarbjit.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_spalsh, "field 'tv_spalsh'");
    target.tv_spalsh = finder.castView(view, R.id.tv_spalsh, "field 'tv_spalsh'");
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_splash, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.tv_spalsh = null;
    target.imageView = null;
  }
}
