package com.belviTec.Sarbjit.CustomClass.SwipeStack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of the adapter's cards, the next few peeking out below the top one. Dragging the top
 * card more than a quarter of the width to the left or right swipes it away and shows the next.
 */
public class SwipeStack extends FrameLayout {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    /**
     * At most this many cards are built and shown at once.
     */
    private static final int SHOWN_CARDS = 3;
    private Adapter adapter;
    private SwipeStackListener listener;
    /** Adapter position of the top card. */
    private int topPosition;
    /**
     * X where the current gesture went down.
     */
    private float downX;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Starts at the first card; resetStack needs an adapter set before it runs.
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /** Starts again from the adapter's first card. */
    public void resetStack() {
        topPosition = 0;
        showCards();
    }

    private void showCards() {
        removeAllViews();
        // 12 dp between cards, e.g. density 2 gives 24 px per step.
        float step = 12 * getResources().getDisplayMetrics().density;
        // Added bottom card first, so the top card is the last child and drawn over the others.
        for (int i = Math.min(topPosition + SHOWN_CARDS, adapter.getCount()) - 1; i >= topPosition; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - topPosition) * step);
            // Each deeper card is 5% narrower: scales 1, 0.95, 0.9.
            card.setScaleX(1 - (i - topPosition) * 0.05f);
            addView(card);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch while a card is shown, so the cards' own views never receive touches.
        return topCard() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        if (top == null) return false;
        // Computed before DOWN resets downX, so it only means something for MOVE, UP and CANCEL.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                // One degree of tilt per 20 px of drag.
                top.setRotation(dx / 20);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL always snaps back; e.g. a width of 1080 needs a drag of more than 270 px
                // to swipe.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                    swiped(dx < 0);
                } else {
                    top.setTranslationX(0);
                    top.setRotation(0);
                }
                break;
        }
        return true;
    }

    private void swiped(boolean toLeft) {
        // Reports the card just swiped; the stack is rebuilt before any listener call.
        int position = topPosition++;
        showCards();
        // Without a listener, swipes still move through the cards.
        if (listener == null) return;
        if (toLeft) listener.onViewSwipedToLeft(position);
        else listener.onViewSwipedToRight(position);
        // Comes after the last card's swipe callback, once no position is left.
        if (topPosition >= adapter.getCount()) listener.onStackEmpty();
    }
}
