package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the icon font, so the ic_* glyph strings show as icons.
 */
public class FontAwesomeTextView extends TextView {

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance reads this file from assets again; the path must match a file under
        // assets/fonts.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf"));
    }
}
