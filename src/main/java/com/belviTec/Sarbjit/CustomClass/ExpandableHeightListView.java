package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a scrolling parent: once expanded it is as tall as all its rows, so the
 * parent scrolls them instead of the list.
 */
public class ExpandableHeightListView extends ListView {
    /**
     * While false, this measures like a plain ListView.
     */
    boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a measure spec can carry, so every row is measured
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            // Keeping the full height in the layout params holds it through later layout passes;
            // this needs params from a parent.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
