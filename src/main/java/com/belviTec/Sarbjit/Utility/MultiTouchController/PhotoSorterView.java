package com.belviTec.Sarbjit.Utility.MultiTouchController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one image (the text layer of the photo editor) that the user drags with one finger and
 * scales by pinching with two.
 */
public class PhotoSorterView extends View {

    /** A centre point and a scale. */
    public static class PositionAndScale {
        public final float x, y, scale;

        public PositionAndScale(float x, float y, float scale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }

    /** Where the user last left the image; kept when the image is replaced. */
    public PositionAndScale my_positionandscale;
    /** The last point touched. */
    public PointF my_pointinfo;
    /** The image shown, null when none. */
    public Drawable my_multitouchentity;

    /**
     * The centre is in view pixels; a scale of 1 draws the drawable at its intrinsic size.
     */
    private float centreX, centreY, scale = 1;
    private float startDistance, startScale;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeImages() {
        my_multitouchentity = null;
        invalidate();
    }

    /** Shows the drawable at its own size, centred on (x, y). */
    public void loadImages(Context context, Drawable drawable, int x, int y) {
        my_multitouchentity = drawable;
        centreX = x;
        centreY = y;
        scale = 1;
        invalidate();
    }

    /** Moves and scales the image as given; null leaves it where it is. */
    public void SetPosition(PositionAndScale positionAndScale) {
        if (positionAndScale == null) return;
        centreX = positionAndScale.x;
        centreY = positionAndScale.y;
        scale = positionAndScale.scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (my_multitouchentity == null) return;
        // Example: a 200x100 drawable at scale 1.5 centred on (300, 400) gets the bounds (150,
        // 325, 450, 475).
        int halfW = (int) (my_multitouchentity.getIntrinsicWidth() * scale / 2);
        int halfH = (int) (my_multitouchentity.getIntrinsicHeight() * scale / 2);
        my_multitouchentity.setBounds((int) centreX - halfW, (int) centreY - halfH, (int) centreX + halfW, (int) centreY + halfH);
        my_multitouchentity.draw(canvas);
    }

    /**
     * Uses pointers 0 and 1 only. Any further fingers are ignored.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here leaves the gesture unconsumed while there is no image.
        if (my_multitouchentity == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch is measured against the spread and scale at the moment the second
                // finger lands.
                startDistance = distance(event);
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                // A startDistance of 0 means either no pinch is running or two fingers landed on
                // one spot; dividing by it is avoided.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Clamped to between 0.2 and 5. Example: fingers starting 100 px apart at
                    // scale 1 and now 250 px apart give 2.5.
                    scale = Math.max(.2f, Math.min(5, startScale * distance(event) / startDistance));
                } else if (my_pointinfo != null) {
                    centreX += event.getX() - my_pointinfo.x;
                    centreY += event.getY() - my_pointinfo.y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                // the finger left on the screen goes on dragging from where it is
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                my_pointinfo = new PointF(event.getX(rest), event.getY(rest));
                // Returns early so the line below cannot record pointer 0, which may be the finger
                // just lifted.
                return true;
        }
        my_pointinfo = new PointF(event.getX(), event.getY());
        // Saved after every handled event so that callers can restore the position on a new image.
        my_positionandscale = new PositionAndScale(centreX, centreY, scale);
        invalidate();
        return true;
    }
}
