/*
 * Builds one child view per adapter position inside a single LinearLayout and gives each child its
 * own click handler holding that position. The adapter is read only in setAdapter, so later data
 * changes need another setAdapter call. The listener is looked up at click time, so it may be set
 * before or after setAdapter.
 */
package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal scrolling row of the adapter's views; a tap on one reports its adapter position.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is passed as null and the id equals the position.
                    if (listener != null) listener.onItemClick(null, v, position, position);
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
