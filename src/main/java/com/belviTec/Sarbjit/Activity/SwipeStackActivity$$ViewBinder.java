/*
 * Wires a SwipeStackActivity to its inflated layout. bind looks up each required view by id and
 * casts it into the activity's matching field, then gives the back icon a debounced click handler
 * that calls SetBack. unbind clears the three view fields, so the activity should only use them
 * between the two calls.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.CustomClass.SwipeStack.SwipeStack;
import com.belviTec.Sarbjit.R;

public class SwipeStackActivity$$ViewBinder<T extends SwipeStackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
        target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
        view = finder.findRequiredView(source, R.id.swipeStack, "field 'swipeStack'");
        target.swipeStack = finder.castView(view, R.id.swipeStack, "field 'swipeStack'");
        // The back icon is looked up only to attach the listener and no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.SetBack();
            }
        });
    }

    @Override public void unbind(T target) {
        target.iv_search = null;
        target.tv_header_name = null;
        target.swipeStack = null;
    }
}
