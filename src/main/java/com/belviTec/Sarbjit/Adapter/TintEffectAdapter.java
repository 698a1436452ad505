/*
 * Builds sixteen preview tiles that all show the same bitmap, each through a different colour
 * filter. getView inflates a tile layout, puts the shared bitmap into its image view, then picks
 * the filter by position: position 0 has none, position 1 gets a grayscale colour matrix, and
 * positions 2 to 15 get a colour resource blended with MULTIPLY. The filters are set on the image
 * view, so the one bitmap given to the constructor serves every tile unchanged.
 */
package com.belviTec.Sarbjit.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belviTec.Sarbjit.R;

public class TintEffectAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because getView casts it to reach a layout inflater; any other Context
     * throws ClassCastException there, outside the try block.
     */
    Context context;
    /**
     * Shown in every tile; when null, the image view is left as inflated but still gets its
     * filter.
     */
    Bitmap bitmap;

    public TintEffectAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        // Fixed at sixteen to match switch cases 0 to 15 in getView; adding an effect means
        // changing both.
        return 16;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // A new row is inflated on every call and convertView is not consulted, so each tile
        // starts with no filter set.
        row = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_tint_effect, parent, false);
        MyHolder holder;
        if (row != null) {
            try {
                holder = new MyHolder();
                holder.imageView = (ImageView) row.findViewById(R.id.iv_single_raw_effect);

                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                }

                // MULTIPLY scales each colour channel by the tint's channel over 255: a pixel
                // channel of 200 under a tint channel of 128 becomes about 100, white turns into
                // the tint colour and black stays black.
                switch (position) {
                    case 0: {
                        holder.imageView.clearColorFilter();
                        break;
                    }
                    case 1: {
                        setBlackAndWhite(holder.imageView);
                        break;
                    }
                    case 2: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 3: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 4: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 5: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 6: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 7: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 8: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.gray_effect), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 9: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 10: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 11: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 12: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.blue_effect), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 13: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 14: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case 15: {
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;
                    }

                }
            } catch (Exception e) {
                // Any failure while filling the row is only logged, and the partly set-up row is
                // still returned.
                e.printStackTrace();
            }
        }
        return row;
    }

    private void setBlackAndWhite(ImageView iv) {

        // Added to each colour channel on the 0 to 255 scale after mixing; zero leaves the mix
        // unchanged.
        float brightness = 0.0f;
        // grayscale: each colour channel becomes the average of R, G and B
        float[] bwMatrix = {
                .33f, .33f, .33f, 0, brightness,

                .33f, .33f, .33f, 0, brightness,

                .33f, .33f, .33f, 0, brightness,

                0, 0, 0, 1, 0};
        // Red, green and blue each become .33 times the sum of all three, and alpha passes
        // through: a pure red pixel (255, 0, 0) turns into gray of about 84 on every channel.
        ColorFilter colorFilter = new ColorMatrixColorFilter(bwMatrix);
        iv.setColorFilter(colorFilter);

    }

    /**
     * Holds the row's image view only during one getView call; it is never attached to the row.
     */
    static class MyHolder {
        ImageView imageView;
    }
}
