/*
 * Gathers helper routines around one stored Context: network and traffic checks, battery and
 * screen state, splitting date strings, toasts and snackbars, HTML and span text, error-report
 * strings, music queries, permissions, colour palettes, wallpaper and image sharing. Each
 * size-limit getter derives its answer from CheckNetworkType, and isLowTraffic combines a
 * one-second TrafficStats sample with GetReceivedKbLimit. The current_*_in_string methods format
 * today as yyyy-MM-dd and feed it back through the yyyy-MM-dd parsing helpers. Several methods
 * take their own Context argument instead of the stored one, while GetHeight and GetWidth need the
 * stored one to be an Activity.
 */
package com.belviTec.Sarbjit.Utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviTec.Sarbjit.GetterSetter.AudioModel;
import com.belviTec.Sarbjit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utill {
    Context context;
    /**
     * Kilobyte counts written only by isLowTraffic: oldRx is the total before the one-second wait
     * and nRx the amount received during it, kept on the instance so they hold the latest call's
     * values.
     */
    long oldRx;
    long nRx;

    public Utill(Context context) {
        this.context = context;
    }

    /**
     * Any exception during the query is reported as no connection rather than thrown to the
     * caller.
     */
    public boolean isInternetConnection() {
        boolean isInternetAvailable = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Requires the active network to be fully connected, so a network that is still
            // connecting gives false here, unlike CheckNetworkType, which also accepts connecting.
            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
                isInternetAvailable = true;
            } else {
                isInternetAvailable = false;
            }
        } catch (Exception e) {
            isInternetAvailable = false;
        }
        return isInternetAvailable;
    }

    public String CheckNetworkType() {
        String networkType = "";
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is checked first, so when both mobile and Wi-Fi report connected-or-connecting,
        // the result is MOBILE_DATA and every Wi-Fi limit below is skipped.
        // getNetworkInfo is null for a type the device lacks, such as mobile on a Wi-Fi-only tablet.
        if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
            networkType= Constant.MOBILE_DATA;
        }
        else if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            networkType= Constant.WIFI_DATA;
        }
        // Stays empty when neither type is connected or connecting; each limit getter below only
        // tests equality with the two constants, so no connection gets the same limits as mobile.
        return networkType;
    }

    /**
     * Returns the kilobytes per second at or below which traffic counts as low: 200 on Wi-Fi,
     * otherwise 100. CheckNetworkType may run twice, so the two checks can see different network
     * states.
     */
    public int GetReceivedKbLimit() {
        int recv_limit = 100;
        if (CheckNetworkType().equals(Constant.MOBILE_DATA)) {
            recv_limit = 100;
        }
        else if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            recv_limit = 200;
        }
        return recv_limit;
    }

    public boolean isLowTraffic() {
        boolean isLowTraffic=false;
        try {
            // Dividing before subtracting keeps both samples in whole kilobytes; the sleep blocks
            // the calling thread for one second between them.
            oldRx = TrafficStats.getTotalRxBytes() / 1024;
            Thread.sleep(1000);
            // Example: totals of 5000 KB then 5150 KB give nRx 150, which is low on Wi-Fi (limit
            // 200) but not on mobile (limit 100). If TrafficStats reports -1 as unsupported, both
            // divisions give 0, nRx is 0 and traffic counts as low.
            nRx = (TrafficStats.getTotalRxBytes() / 1024)  - oldRx;
            if (nRx <=GetReceivedKbLimit()) {
                isLowTraffic = true;
            }
        } catch (Exception e) {
            // An interrupted sleep or any other exception leaves the result false.
            e.printStackTrace();
        }
        return isLowTraffic;
    }

    public boolean IsLowBattery() {
        boolean isLow=false;
        // A null receiver returns the last sticky battery broadcast without registering anything.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int rawlevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The raw level is compared with 25 as it is; scale only confirms that both extras exist,
        // and if either is missing the result is false.
        if (rawlevel != -1 && scale != -1) {
            isLow= rawlevel<25;
        }
        return isLow;
    }
    /**
     * Wi-Fi gets the larger count; mobile and no connection share the smaller one, the same split
     * the movie, song and dialog limits use.
     */
    public  int GetBunchDataLimit() {
        int limit = 30;
        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            limit = 50;
        }
        return limit;
    }
    public  int GetMovieLimit() {
        int movie_limit = 500;
        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            movie_limit = 10000;
        }
        return movie_limit;
    }
    public  int GetSongLimit() {
        int song_limit = 100;
        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            song_limit = 1000;
        }
        return song_limit;
    }
    public  int GetDialogLimit() {
        int dialog_limit = 100;
        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            dialog_limit = 10000;
        }
        return dialog_limit;
    }

    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * The Ok action's handler is empty; tapping it just dismisses the snackbar, as Snackbar does
     * after any action click.
     */
    public void snackBar(View view, String msg) {
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setActionTextColor(Color.RED);
        snackbar.show();

    }

    /**
     * Parses a MM/dd/yyyy HH:mm:ss string and returns only the four-digit year; a ParseException
     * gives the empty string, while other exceptions, such as from a null input, reach the caller.
     */
    public String getYear_mmddyyyy(String string_date) {
        // SimpleDateFormat is lenient by default and uses the default locale, so out-of-range
        // fields roll over, a month of 13 becoming January of the following year.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date d = null;
        String year = "";
        try {
            d = f.parse(string_date);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            year = yearFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;

    }

    /**
     * Same approach for yyyy-MM-dd input; any text after the day is ignored by parse, and failure
     * gives the empty string.
     */
    public String getYear_yyyy_mm_dd(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        String year = "";
        try {
            d = f.parse(string_date);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            year = yearFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;

    }
    /**
     * Integer form of the year; 0 marks a failed parse.
     */
    public int getYear_yyyy_mm_dd_int(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        int year = 0;
        try {
            d = f.parse(string_date);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            year = Integer.parseInt(yearFormat.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;

    }

    /**
     * Returns the zero-padded month, so March gives "03"; empty on failure.
     */
    public String getMonth_yyyy_mm_dd(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        String month = "";
        try {
            d = f.parse(string_date);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            month = monthFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;

    }

    /**
     * Returns 1 to 12, which is one more than current_month's zero-based value for the same month;
     * -1 marks a failed parse.
     */
    public int getMonth_yyyy_mm_dd_int(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        int month = -1;
        try {
            d = f.parse(string_date);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            month = Integer.parseInt(monthFormat.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;

    }

    /**
     * Returns the zero-padded day of month, the fifth giving "05"; empty on failure.
     */
    public String getDate_yyyy_mm_dd(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        String date = "";
        try {
            d = f.parse(string_date);
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            date = dayFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Integer day from 1 to 31; -1 marks a failed parse.
     */
    public int getDate_yyyy_mm_dd_int(String string_date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        int date = -1;
        try {
            d = f.parse(string_date);
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            date = Integer.parseInt(dayFormat.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }


    @SuppressWarnings("deprecation")
    public boolean isScreenOn(Context context) {
        boolean isScreenOn = false;
        // From KitKat Watch on, the screen counts as on when any display's state is anything but
        // off, so dozing or unknown states count as on; older versions fall back to
        // PowerManager.isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    isScreenOn = true;
                }
            }
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isScreenOn = pm.isScreenOn();
        }
        return isScreenOn;
    }

    public boolean isWorkingHour() {
        int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 10 through 22 in the device's time zone count as working, so 10:00 is inside and
        // 23:00 is outside.
        return (current_hour>=10&&current_hour<23);
    }
    public int today_date() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public int current_month() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, January giving 0.
        return c.get(Calendar.MONTH);
    }

    public int current_year() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

  public  String current_date_in_string() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate =  mdformat.format(cal.getTime());
        // Formatting today and parsing it back yields the zero-padded two-digit day, "07" on the
        // seventh, rather than the int that today_date returns.
        return getDate_yyyy_mm_dd(strDate);
    }
    public  String current_month_in_string() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate =  mdformat.format(cal.getTime());
        // Gives the zero-padded month from 01 to 12, not the zero-based number from current_month.
        return getMonth_yyyy_mm_dd(strDate);
    }
    public  String current_yeear_in_string() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate =  mdformat.format(cal.getTime());
        return getYear_yyyy_mm_dd(strDate);
    }
    public  String getColoredString(String m_name,String m_disc) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(m_name);
        ClickableSpan clickableObject = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        ssb.setSpan(clickableObject, 0, m_name.length(), 0);
        // The result is plain HTML markup, the name bold in black and the description grey after a
        // space, so it only shows styled once passed through an HTML-aware renderer.
        String fullstring="<b><font color=\"#000000\">"+ m_name+ "</font></b>" +
                "<font color=\"#808080\"> "+ m_disc +"</font>";
        return fullstring;
    }
    public  String getCalenderString(String m_name,String m_release_date) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(m_name);
        ClickableSpan clickableObject = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        ssb.setSpan(clickableObject, 0, m_name.length(), 0);
        // Release date first, then an enlarged bar and the name, with date, bar and name in the
        // same colour.
        String fullstring="<font color=\"#de000000\">"+ m_release_date+ " </font><font size=1 color=\"#de000000\"> <big> | </big>"
                +m_name +"</font>";
        return fullstring;
    }

    /**
     * Wraps the whole text in one ClickableSpan whose click does nothing, so the text takes the
     * span's link styling without any action.
     */
    public SpannableStringBuilder GetClickablePart(String text){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ClickableSpan clickableObject = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        ssb.setSpan(clickableObject, 0, text.length(), 0);
        return ssb;
    }

    public StringBuilder GetUserAccount(Context context){
        StringBuilder accounts=new StringBuilder("");
        //USER ACCOUNTS
        try {
            AccountManager accountManager =
                    (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            // Only accounts of type com.google are listed, each followed by a newline; any
            // exception leaves whatever was appended so far, usually nothing.
            Account[] list = accountManager.getAccountsByType("com.google");
            for(int i=0;i<list.length;i++){
                accounts.append(list[i].name);
                accounts.append("\n");
            }

        }
        catch (Exception e){
        }
        return accounts;
    }

    /**
     * Builds a multi-line error report. Class.toString prefixes "class ", and since each account
     * name already ends in a newline, one account yields "User Account: name" followed by a blank
     * line before the Error line.
     */
    public StringBuilder GetFullStringWithPackage(Context context,String method_name,String message){
        StringBuilder sb=new StringBuilder();
        //PACKAGE NAME
        sb.append("Package Name: "+(context.getPackageName()+"\n"));
        //CLASS NAME WHERE ERROR IS OCCURED
        sb.append("Class Name: "+(context.getClass().toString())+"\n");
        //METHOD NAME WHERE ERROR IS OCCURED
        sb.append("Method Name: "+method_name+"\n");
        //USER ACCOUNTS
        sb.append("User Account: "+GetUserAccount(context)+"\n");
        //ERROR MESSAGE
        sb.append("Error: "+message);
        return sb;
    }

    /**
     * Same report as the overload above, minus the Method Name line.
     */
    public StringBuilder GetFullStringWithPackage(Context context,String message){
        StringBuilder sb=new StringBuilder();
        //PACKAGE NAME
        sb.append("Package Name: "+(context.getPackageName()+"\n"));
        //CLASS NAME WHERE ERROR IS OCCURED
        sb.append("Class Name: "+(context.getClass().toString())+"\n");
        //USER ACCOUNTS
        sb.append("User Account: "+GetUserAccount(context)+"\n");
        //ERROR MESSAGE
        sb.append("Error: "+message);
        return sb;
    }

    //GET STORAGE AUDIO
    public ArrayList<AudioModel> GetStorageAudio(Context context) {
        ArrayList<AudioModel> arrayList = new ArrayList<>();
        String []STAR={"*"};
        // Keeps only rows the media store flags as music and requests every column.
        String IS_MUSIC= MediaStore.Audio.Media.IS_MUSIC + " != 0";

        // Rows come back sorted by title with locale-aware collation.
        Cursor c = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
               STAR,
                IS_MUSIC,
                null,
                MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");

        // A null cursor yields an empty list.
        if (c != null) {
            while (c.moveToNext()) {
                AudioModel data = new AudioModel();

                // DATA holds the file path and DISPLAY_NAME the file name with its extension,
                // which becomes the title.
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                String musicName = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                data.setAudioTitle(musicName);
                data.setAudioPath(path);

                Log.d("#######", path);
                arrayList.add(data);
            }
            // Closed only after every row has been read into the list.
            c.close();
        }

        return arrayList;
    }
    /**
     * Only checks the grant; unlike hasPermissions it never asks the user.
     */
    public boolean CheckWritePermission(Context context){
        boolean hasWritePermission=false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            hasWritePermission=true;
        }
        return hasWritePermission;
    }

    // Util method to copy data from an InputStream to an OutputStream
    public void copyStream(InputStream input, OutputStream output) throws IOException {
        // Read bytes and write to output
        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 at end of stream; writing just bytesRead bytes keeps a short final read
        // from repeating old buffer contents. Neither stream is flushed or closed here, so the
        // caller owns both.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public boolean hasPermissions(Activity activity, int REQUEST_CODE) {
        boolean isGiven = true;
        // Below Marshmallow permissions are granted at install, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                // The request runs asynchronously: false is returned at once and the user's answer
                // arrives later in the activity's permission-result callback with REQUEST_CODE.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                isGiven = false;
            }
        }
        return isGiven;
    }
    public  int GetHeight(){
        // The stored context must be an Activity, otherwise the cast throws ClassCastException;
        // the same holds for GetWidth.
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public  int GetWidth(){
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    public static boolean isAudio(String f) {
        // Case-sensitive substring test anywhere in the name: "a.mp3.txt" matches, "SONG.MP3" does
        // not.
        if (f.contains(".mp3"))
            return true;
        else
            return false;
    }

     /**
      * Builds a palette of ARGB ints: 19 pure hues from 0 to 360 in steps of 20, where 0 and 360
      * both give red, then a grey ramp from white toward black in float steps of 0.1, then tints
      * and shades of each hue.
      */
     public static ArrayList HSVColors(){
        ArrayList<Integer> colors = new ArrayList<>();
        // HSV color wheel
        for (int h=0; h<=360; h+=20) colors.add( HSVColor(h, 1, 1) );
        // Grayscale from white to black
        for (float b=1; b>=0; b-=.1f) colors.add( HSVColor(0, 0, b) );
        // Lighter tints of each hue
        for (int h=0; h<=360; h+=20) {
            // Three tints per hue keep full brightness while lowering saturation, adding 57
            // colours.
            colors.add(HSVColor(h, .25f, 1));
            colors.add(HSVColor(h, .5f, 1));
            colors.add(HSVColor(h, .75f, 1));
        }
        // Darker shades of each hue
        for (int h=0; h<=360; h+=20) {
            // Two shades per hue keep full saturation while lowering brightness, adding 38
            // colours.
            colors.add(HSVColor(h, 1, .5f));
            colors.add(HSVColor(h, 1, .75f));
        }
        return colors;
    }

    public static int HSVColor(float h, float s, float b){
        // Alpha is fixed at 255, so every colour is opaque; h is in degrees, s and b range from 0
        // to 1.
        return Color.HSVToColor(255, new float[]{h, s, b});
    }
    public boolean isPackageInstalled(String packagename, Context context) {
        boolean found = true;
        PackageManager pm = context.getPackageManager();
        try {
            // Only existence matters, so the returned package info is discarded;
            // NameNotFoundException is the only failure that turns the result false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
            e.printStackTrace();
        }

        return found;
    }

    public  void SetWallpaper(Context context, Bitmap bitmap, View view) {
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(context);

        try {
            // Replaces the system wallpaper with the bitmap; the snackbar on view reports either
            // success or the IOException.
            myWallpaperManager.setBitmap(bitmap);
            snackBar(view, context.getResources().getString(R.string.wallpaper_success));
        } catch (IOException e) {
            e.printStackTrace();
            snackBar(view, context.getResources().getString(R.string.something_went_wrong));
        }
    }

    public  void shareImage(Bitmap bitmap, LinearLayout mainLayout) {
        File myDir = new File(Constant.TEMP_FOLDER_PATH);
        myDir.mkdirs();
        // A fixed name means each share overwrites the previous image; any existing file is
        // deleted first.
        String fname = ".share_" + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; the stream is closed before any receiving app reads the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra("mimeType", "image/*");
            // Lists every activity that accepts an image send; this app's own package is skipped
            // below so it never appears as a target.
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(share, 0);
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;

                if (packageName.equals(context.getPackageName()))
                    continue;
                Intent targetedShare = new Intent(
                        android.content.Intent.ACTION_SEND);
                targetedShare.putExtra("mimeType", "image/*");
                targetedShare.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(file));
                targetedShare.setType("image/*");
                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);

            }
            // The first targeted intent becomes the chooser's main entry and the rest are added as
            // initial intents. When no other app qualifies the list is empty, remove(0) throws,
            // and the outer catch shows the "Unable to share" snackbar.
            Intent chooserIntent = Intent.createChooser(
                    targetedShareIntents.remove(0), "Share Using");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents
                            .toArray(new Parcelable[targetedShareIntents
                                    .size()]));
            // NEW_TASK lets the chooser start even when the stored context is not an Activity.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooserIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar
                    .make(mainLayout, "Sorry! Unable to share", Snackbar.LENGTH_LONG);
// Changing message text color
            View sbView = snackbar.getView();
            // Recolours the message by looking up the design library's snackbar_text view inside
            // the snackbar.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

}
