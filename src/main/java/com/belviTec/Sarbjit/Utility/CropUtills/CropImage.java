/*
 * Lets the user pick which part of a picture to keep at a fixed aspect ratio, then overwrites the
 * picture file with that part. onCreate decodes the file and sizes the frame as the largest
 * rectangle of the requested ratio that fits the bitmap. It centres the frame, then builds the
 * crop view and two buttons in code. CropView reads the shared bitmap and frame, and a drag moves
 * the frame, clamped to the bitmap, so Crop can cut the frame straight out of the bitmap. The
 * frame stays in bitmap pixels, and the view converts between screen and bitmap with the scale and
 * offsets it computes on each draw.
 */
package com.belviTec.Sarbjit.Utility.CropUtills;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belviTec.Sarbjit.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the picture at extra "image-path" with a frame of the aspect "aspectX" :
 * "aspectY" (as large as fits), which the user drags into place. Crop writes the framed part back
 * to the same file as a JPEG and returns RESULT_OK; Cancel returns RESULT_CANCELED.
 */
public class CropImage extends AppCompatActivity {
    private Bitmap bitmap;
    /**
     * Read in onCreate and overwritten in place by Crop.
     */
    private String path;
    /** The frame, in the picture's pixels. */
    private Rect frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("image-path");
        // A missing extra or an unreadable file leaves bitmap null, and the activity closes
        // without calling setResult, so the caller gets RESULT_CANCELED.
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            finish();
            return;
        }
        // A missing or non-positive aspect value skips the fitting below, and the frame is then
        // the whole bitmap.
        int aspectX = getIntent().getIntExtra("aspectX", 0), aspectY = getIntent().getIntExtra("aspectY", 0);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // The long casts keep the cross-multiplied comparison from overflowing int. Example: a
            // 400x300 bitmap at 1:1 gives 400 > 300, so w = 300 and the frame is 300x300.
            if ((long) w * aspectY > (long) h * aspectX) w = h * aspectX / aspectY;
            else h = w * aspectY / aspectX;
        }
        frame = new Rect(0, 0, w, h);
        // Centres the frame. For the 400x300 example it moves by (50, 0).
        frame.offset((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the crop view all the height the button row leaves.
        root.addView(new CropView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this), crop = new Button(this);
        cancel.setText(R.string.dia_cancel);
        crop.setText(R.string.dia_crop);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call, so the caller sees RESULT_CANCELED.
                finish();
            }
        });
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop();
            }
        });
    }

    /**
     * The frame always lies inside the bitmap, from its initial sizing and the clamping in
     * onTouchEvent, so createBitmap's bounds hold. On an IOException the result stays
     * RESULT_CANCELED, but the activity still finishes.
     */
    private void Crop() {
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        try {
            FileOutputStream out = new FileOutputStream(path);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    /** The picture fitted to the view, shaded outside the frame; a drag moves the frame. */
    private class CropView extends View {
        private final Paint paint = new Paint();
        /**
         * scale, left and top are set by onDraw and read by onTouchEvent. scale is 0 until the
         * first draw, so drags before then are ignored.
         */
        private float scale, left, top, lastX, lastY;

        CropView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fits the whole bitmap inside the view, centred. Example: a 1000x800 view and a
            // 2000x1000 bitmap give scale min(0.5, 0.8) = 0.5, a 1000x500 image, left 0 and top
            // 150.
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            left = (getWidth() - bitmap.getWidth() * scale) / 2;
            top = (getHeight() - bitmap.getHeight() * scale) / 2;
            RectF shown = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
            canvas.drawBitmap(bitmap, null, shown, null);
            RectF f = new RectF(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four bands shade around the frame. The top and bottom bands span the full width, and
            // the side bands only run from f.top to f.bottom, so no corner is shaded twice.
            canvas.drawRect(shown.left, shown.top, shown.right, f.top, paint);
            canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, paint);
            canvas.drawRect(shown.left, f.top, f.left, f.bottom, paint);
            canvas.drawRect(f.right, f.top, shown.right, f.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            canvas.drawRect(f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE && scale > 0) {
                // Converts the finger's screen movement into bitmap pixels. At scale 0.5, a 10 px
                // move shifts the frame by 20 px.
                int dx = Math.round((event.getX() - lastX) / scale), dy = Math.round((event.getY() - lastY) / scale);
                // Clamps the shift so the frame cannot leave the bitmap. With frame.left 5, a dx
                // of -20 becomes -5.
                dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
                dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
                frame.offset(dx, dy);
                invalidate();
            }
            // Recorded for every action, including ACTION_DOWN, so the first move is measured from
            // where the finger landed. Returning true keeps the view receiving the rest of the
            // gesture.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
