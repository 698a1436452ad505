/*
 * Draws a grid of colour swatches and lets a tap pick one. Each row gives a saturation and value
 * applied to every hue column. Both onDraw and onTouchEvent go through colorAt, so the colour
 * picked is the one drawn at that spot. Height follows width so cells stay square. selectedColor
 * is compared by exact value to decide which swatch gets the ring.
 */
package com.belviTec.Sarbjit.Utility.colorPick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: round swatches, one column per hue (density columns), rows from light tints to
 * dark shades and a grey row. Tapping a swatch selects its colour, which is ringed.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {FLOWER}

    /**
     * Each pair is {saturation, value}. A negative value marks the grey row.
     */
    private static final float[][] ROWS = {{.25f, 1}, {.5f, 1}, {1, 1}, {1, .7f}, {1, .4f}, {0, -1}};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        // Kept at least 2 so the grey row's division by density - 1 is never by zero.
        this.density = Math.max(2, density);
        requestLayout();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private int colorAt(int row, int column) {
        if (ROWS[row][1] < 0) // grey row: white to black
            return Color.HSVToColor(new float[]{0, 0, 1 - column / (float) (density - 1)});
        // Hues are spaced evenly from 0°. With density 12, column 4 is 360 * 4 / 12 = 120°.
        return Color.HSVToColor(new float[]{360f * column / density, ROWS[row][0], ROWS[row][1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width of 0 falls back to 300 dp.
        if (width == 0) width = (int) (300 * getResources().getDisplayMetrics().density);
        // Example: width 600 at density 10 makes 60 px cells and a height of 360 for six rows.
        setMeasuredDimension(width, width * ROWS.length / density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) density;
        for (int row = 0; row < ROWS.length; row++) {
            for (int column = 0; column < density; column++) {
                int color = colorAt(row, column);
                float cx = (column + .5f) * cell, cy = (row + .5f) * cell;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(cx, cy, cell * .4f, paint);
                // A selected colour that is not on the grid gets no ring.
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell * .08f);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(cx, cy, cell * .46f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / (float) density;
            // Clamping maps touches on or beyond the edges to the nearest cell.
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(ROWS.length - 1, Math.max(0, (int) (event.getY() / cell)));
            setSelectedColor(colorAt(row, column));
            performClick();
        }
        return true;
    }
}
