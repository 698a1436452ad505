/*
 * Leaves a gap after each RecyclerView item the size of the theme's list divider and paints that
 * divider into the gap. The constructor reads the drawable once. getItemOffsets reserves the
 * space, and onDraw places the drawable in it under each child. Both rely on the same intrinsic
 * height, or width for a horizontal list.
 */
package com.belviTec.Sarbjit.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after each RecyclerView item: below it for a vertical list
 * (LinearLayoutManager.VERTICAL), to its right for a horizontal one (HORIZONTAL).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean vertical;

    public DividerItemDecoration(Context context, int orientation) {
        // Asks for one attribute, so index 0 is the divider. Recycling returns the TypedArray once
        // the drawable is read.
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // Any orientation other than VERTICAL is drawn as horizontal.
        vertical = orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom (or right) inset is set, so the first item gets no divider before it.
        if (vertical) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Covers only the children laid out now, not every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds start at the child's bottom edge and sit in the space reserved by
            // getItemOffsets.
            if (vertical) divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            else divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
        }
    }
}
