/*
 * Keeps one lazily created object that holds state shared between screens: a song list, text
 * styling settings (font index, style, line spacing, color, drawable, spannable text and gravity)
 * and two flags. Callers read and write it through GetInstance and the getter and setter pairs.
 * Values last as long as the static instance exists, and the defaults apply only when that
 * instance is created. GetInstance checks and creates without locking, so a single instance is
 * guaranteed only when it is always called from one thread.
 */
package com.belviTec.Sarbjit.Utility;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.belviTec.Sarbjit.GetterSetter.Song;

import java.util.List;

public class Singleton {
    private static Singleton mInstance = null;
    private List<Song> SongList;
    /**
     * These field defaults take effect once, when GetInstance first builds the instance; nothing
     * here resets them afterwards.
     */
    int font_value = 0;
    int font_style = Typeface.BOLD;
    float line_space = 60;
    int color_value = -1;
    int  has_text_drawable = -1;
    Drawable text_drawable = null;
    SpannableStringBuilder ssb = null;
    int et_gravity =Gravity.CENTER;
    boolean IsHomePress = false;
    boolean IsDeleteData = false;
    public static Singleton GetInstance(){
        if( null == mInstance ){
            mInstance = new Singleton();}
        return mInstance;
    }

    /**
     * Returns null until setSongList has been called.
     */
    public List<Song> getSongList() {
        return SongList;
    }

    public void setSongList(List<Song> songList) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up here.
        SongList = songList;
    }

    public int GetFontValue(){ return this.font_value; }
    public void SetFontValue(int font_value){ this.font_value = font_value;}

    public int GetFontStyle(){ return this.font_style; }
    public void SetFontStyle(int font_style){ this.font_style = font_style;}

    public float GetLineSpace(){ return this.line_space; }
    public void SetLineSpace(float line_space){ this.line_space = line_space;}

    public int GetColor(){ return this.color_value; }
    public void SetColor(int color){ this.color_value = color;}

    public int GetTextDrawableValue(){ return this.has_text_drawable; }
    public void SetTextDrawableValue(int value){ this.has_text_drawable = value;}

    public Drawable GetTextDrawable(){ return this.text_drawable; }
    public void SetTextDrawable(Drawable drawable){ this.text_drawable = drawable;}

    public SpannableStringBuilder GetSpannableString(){ return this.ssb; }
    public void SetSpannableString(SpannableStringBuilder spannableStringBuilder){ this.ssb = spannableStringBuilder;}

    public int GetEtGravity(){ return this.et_gravity;}
    public void SetEtGravity(int gravity){ this.et_gravity = gravity;}
    public boolean GetHomePress(){ return this.IsHomePress;}
    public void SetHomePress(boolean homePress){ this.IsHomePress = homePress;}
    public boolean GetIsDeleteData(){ return this.IsDeleteData;}
    public void SetIsDeleteData(boolean deleteData){ this.IsDeleteData = deleteData;}
}
