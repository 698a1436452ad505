package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belviTec.Sarbjit.Utility.Constant;

/**
 * TextView drawn in the app's first asset font (Constant.font[0]), the font the lyrics are shown in.
 */
public class Custom_font_textview extends TextView {
    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each new view loads the asset font again; Constant.font must hold at least one path.
        setTypeface(Typeface.createFromAsset(context.getAssets(), Constant.font[0]));
    }
}
