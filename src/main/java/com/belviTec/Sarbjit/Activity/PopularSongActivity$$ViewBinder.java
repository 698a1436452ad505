/*
 * Binds each view field of a PopularSongActivity to the view with the matching id in the inflated
 * layout, and attaches click listeners that call the activity's handler methods; unbind later
 * clears those fields. Each lookup uses findRequiredView, which fails with the quoted description
 * if the id is missing. castView then casts the view to the field's declared type. Click handlers
 * are DebouncingOnClickListener subclasses that forward doClick to one activity method. bind must
 * run after the activity's content view is set.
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

import com.belviTec.Sarbjit.R;

public class PopularSongActivity$$ViewBinder<T extends PopularSongActivity> implements ButterKnife.ViewBinder<T> {
@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each listener below is attached to
        // the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
        target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");

        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");

        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");

        // This view is both stored in a field and given a click listener, so the description names
        // the field and the method.
        view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle' and method 'setSerchCancle'");
        target.iv_search_cancle = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View view) {
        target.setSerchCancle();
        }
        });

        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");

        view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
        target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View view) {
        target.setBackHome();
        }
        });

        view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
        target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");

        // The view with id scroll_view is stored in the field linearLayout, which the activity
        // uses as the snackbar anchor.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.scroll_view, "field 'linearLayout'");

        view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh'");

        // iv_search and iv_search_back have no field; they are looked up only to attach their
        // click handlers.
        view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View view) {
        target.setSerchLayout();
        }
        });

        view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View view) {
        target.SetSearchBack();
        }
        });
        }

@Override
public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views themselves.
        target.lv_main = null;
        target.ll_main = null;
        target.ll_search = null;
        target.iv_search_cancle = null;
        target.et_search = null;
        target.iv_back_home = null;
        target.tv_header_name = null;
        target.linearLayout = null;
        target.swipe_refresh = null;
        }
        }
