/*
 * A single Robolectric test walks the custom-text screen end to end. It seeds the Singleton with
 * text and a normal style, then starts CustomTextActivity with a row number. It applies a font, a
 * colour and italic to three separate selections of the same text. Each step checks the spans left
 * on the EditText, and the end checks the value Done stores in the Singleton and that the activity
 * finishes.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belviTec.Sarbjit.CustomClass.CustomTypefaceSpan;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.colorPick.ColorPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The custom-text screen: its font list, colour picker and styles on a selection. */
public class CustomTextTest extends DialoguesTestBase {

    /**
     * A down and an up at one point form a tap. ColorPickerView selects on the up.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void fontListColourPickerAndStylesOnASelection() throws Exception {
        // The screen reads its starting text and style from the Singleton, and the text is checked
        // against the EditText below.
        Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder("Dil se gaao"));
        Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);
        // PhotoActivity passes the row number: row 12 takes the colours' second one, as the row did
        CustomTextActivity c = start(CustomTextActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomTextActivity.class).putExtra("position_for_color", 12));
        assertEquals(c.getResources().getColor(Constant.COLOR_LIST.get(1)),
                ((ColorDrawable) c.findViewById(R.id.iv_background).getBackground()).getColor());
        View root = c.findViewById(R.id.linearlayout);
        EditText text = (EditText) c.findViewById(R.id.et_custom_text);
        assertEquals("Dil se gaao", text.getText().toString());

        click(root, R.id.iv_font);
        GridView fonts = (GridView) c.findViewById(R.id.gv_fontList);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_font_list).getVisibility());
        // One grid entry per font in Constant.font.
        assertEquals(Constant.font.length, fonts.getAdapter().getCount());
        text.setSelection(0, 3);
        // The selection 0..3 covers "Dil", which must end up under exactly one typeface span.
        fonts.performItemClick(null, 5, 5);
        assertEquals(1, text.getText().getSpans(0, 3, CustomTypefaceSpan.class).length);

        text.setSelection(4, 6);
        click(root, R.id.iv_text_color);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is the first child of the dialog's custom frame, where the builder's setView
        // places it.
        ColorPickerView picker = (ColorPickerView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Twelve columns mean the screen builds the picker with density 12. A y of 2.5 cells is
        // the middle of the third row, which has saturation 1 and value 1.
        float cell = picker.getWidth() / 12f;
        tap(picker, 4.5f * cell, 2.5f * cell); // fifth hue of twelve (120 degrees), full colour: green
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ForegroundColorSpan[] colour = text.getText().getSpans(4, 6, ForegroundColorSpan.class);
        // Hue 120° at full saturation and value is pure green.
        assertEquals(Color.GREEN, colour[0].getForegroundColor());

        // The selection 7..11 covers "gaao".
        text.setSelection(7, 11);
        click(c.findViewById(R.id.radioItalic));
        CustomTypefaceSpan[] style = text.getText().getSpans(7, 11, CustomTypefaceSpan.class);
        TextPaint paint = new TextPaint();
        // The last span is taken as the one the italic choice added, and updateDrawState applies
        // its typeface to the paint.
        style[style.length - 1].updateDrawState(paint);
        assertEquals(Typeface.ITALIC, paint.getTypeface().getStyle());

        click(root, R.id.iv_done);
        assertEquals(1, Singleton.GetInstance().GetTextDrawableValue());
        assertTrue(c.isFinishing());
    }
}
