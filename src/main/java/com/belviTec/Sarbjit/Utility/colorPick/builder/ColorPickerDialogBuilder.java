/*
 * Wraps an AlertDialog.Builder and a ColorPickerView that it creates together. Its chainable
 * setters either pass through to the dialog builder or configure the picker. Setters can come in
 * any order, since each changes the picker or builder at once and build only creates the dialog.
 * The positive button reads the picker's selection when pressed and hands it to
 * ColorPickerClickListener as the colour and as a one-element array.
 */
package com.belviTec.Sarbjit.Utility.colorPick.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belviTec.Sarbjit.Utility.colorPick.ColorPickerView;

/**
 * Builds a dialog holding a ColorPickerView; the positive button hands the chosen colour on.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        // The picker becomes the dialog's custom view.
        builder.setView(pickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setSelectedColor(color);
        return this;
    }

    /** The picker has one look, round swatches (FLOWER). */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    /** Hues per row of swatches. */
    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when the button is pressed, so the last tapped swatch wins.
                int color = pickerView.getSelectedColor();
                // The array holds only the chosen colour.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** The picker has no hex field to show; callers pass false. */
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        return this;
    }

    public AlertDialog build() {
        // Creates the dialog but does not show it.
        return builder.create();
    }
}
