/*
 * Keeps two values in the private SharedPreferences file named by PREFS: a launch counter that
 * onStart raises and an asked flag that showIfNeeded sets. Call onStart before showIfNeeded on
 * each launch so that the launch is counted. The prompt appears once the count reaches
 * LAUNCHES_BEFORE_ASKING while the flag is still false.
 */
package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.belviTec.Sarbjit.R;

/**
 * Counts the launches of the screen that owns it and, from the fifth on, asks the user once to
 * rate the app; Rate opens the store page of this package.
 */
public class EasyRatingDialog {

    static final int LAUNCHES_BEFORE_ASKING = 5;
    static final String PREFS = "EasyRatingDialog";
    static final String KEY_LAUNCHES = "launches";
    static final String KEY_ASKED = "asked";

    Context context;
    SharedPreferences preferences;

    public EasyRatingDialog(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void onStart() {
        preferences.edit().putInt(KEY_LAUNCHES, preferences.getInt(KEY_LAUNCHES, 0) + 1).commit();
    }

    public void showIfNeeded() {
        // Example: the fifth onStart leaves the count at 5, and 5 < 5 is false, so the dialog
        // shows; at a count of 4 this returns.
        if (preferences.getBoolean(KEY_ASKED, false) || preferences.getInt(KEY_LAUNCHES, 0) < LAUNCHES_BEFORE_ASKING) {
            return;
        }
        // Set before the dialog is shown, so pressing Later or dismissing the dialog still stops
        // every later prompt; commit writes synchronously.
        preferences.edit().putBoolean(KEY_ASKED, true).commit();
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String rate_us = context.getString(R.string.rate_us_link) + context.getPackageName();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
