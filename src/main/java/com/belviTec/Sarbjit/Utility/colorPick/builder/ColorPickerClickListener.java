package com.belviTec.Sarbjit.Utility.colorPick.builder;

import android.content.DialogInterface;

/**
 * Called when the colour picker's positive button is pressed, with the colour chosen.
 */
public interface ColorPickerClickListener {
    /**
     * From ColorPickerDialogBuilder, allColors holds only lastSelectedColor.
     */
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
