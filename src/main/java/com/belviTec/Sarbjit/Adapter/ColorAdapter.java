/*
 * Turns a list of colour ints into cells filled with each colour; getItem hands back the colour
 * value itself.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belviTec.Sarbjit.R;

import java.util.ArrayList;

/**
 * Swatches of the text colours the photo editor offers, one per colour value.
 */
public class ColorAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> colors;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_color, parent, false);
        // The int is used directly as an ARGB colour, not a resource id, so the list must hold
        // resolved colours.
        v.setBackgroundColor(colors.get(position));
        return v;
    }
}
