/*
 * Copies the web view, header text, search icon and root linear layout from the inflated layout
 * into the activity's fields, and makes the back-home view call setBackHome. bind must run before
 * these fields are used, and unbind nulls all four fields.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

public class WikiLinkActivity$$ViewBinder<T extends WikiLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.web_view_wiki_link, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view_wiki_link, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    // The back-home view gets only a debounced click listener and is not stored.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackHome();
      }
    });
  }

  /**
   * Only the four fields are cleared; the listener attached in bind remains on the view.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;
  }
}
