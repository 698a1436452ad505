/*
 * Lists font asset paths; each cell shows the file's base name set in that font, loaded from the
 * app assets.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviTec.Sarbjit.R;

/**
 * Font choices: each cell shows the font's name written in that font (paths as in Constant.font).
 */
public class FontAdapter extends BaseAdapter {
    Context context;
    String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.single_raw_font, parent, false);
        // "fonts/Anton.ttf" shows as "Anton"
        v.setText(fonts[position].substring(fonts[position].lastIndexOf('/') + 1, fonts[position].lastIndexOf('.')));
        // A Typeface is created from the assets on every getView call, with no caching between
        // rows.
        v.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return v;
    }
}
