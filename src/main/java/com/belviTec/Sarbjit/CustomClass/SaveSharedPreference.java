/*
 * Keeps the app's persistent flags, dates, counters and offsets in the default SharedPreferences
 * file through static setter and getter pairs. Each setter opens an editor, puts one value under
 * its key string and commits synchronously, so the value is stored when the call returns. Each
 * getter reads the same key and falls back to the matching default field when the key has never
 * been written or has been cleared. The app version code is the exception: it lives in a separate
 * private file named "AppVersionCode", so ClearSharedPreference leaves it untouched.
 */
package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreference {

    /**
     * Defaults the getters return for keys that are absent, either on a fresh install or after
     * ClearSharedPreference; each default pairs with exactly one key string below.
     */
    static final int BackGroundUpdate_date = 0;
    static final boolean isFirst = true;
    static final boolean isFirstPopular = true;
    static final boolean isFirstinBackground = true;
    /**
     * A fresh install therefore reports 7 from getUser_selected_update_time, while every other int
     * here defaults to 0.
     */
    static final int user_selected_update_time = 7;
    static final int display_date = 0;
    /**
     * Unlike the final defaults around it, this and the other non-final boolean defaults are
     * mutable statics, so any assignment to them from elsewhere in the package changes what the
     * matching getter returns for an unset key.
     */
    static boolean isFirstOldSong = true;
    static boolean isFirstTime = true;
    static final int check_date = 0;
    static final int req_song_date = 0;
    static final int req_song_count = 0;
    static boolean isPreSend = false;
    static boolean isCheck_push_notification = true;
    static boolean isCheck_auto_play = false;
    static boolean isCheckDb = false;
    static boolean isMovieComplete = false;
    static boolean isSongComplete = false;
    static boolean isDialogComplete = false;
    static final int songOffset = 0;
    static final int dialogOffset = 0;
    static final boolean isActorHintNameStore = false;
    static final boolean isSingerHintNameStore = false;
    static final boolean isCategoryHintNameStore = false;
    static boolean isCheck_release_notification = true;
    /**
     * Preference key names; each is written and read with only one type, boolean or int. Reading
     * an existing key through the other type's getter throws ClassCastException, and renaming a
     * key orphans the stored value so its getter falls back to the default.
     */
    static String key = "key";
    static String key_background_service = "keyBackGroundUpdate";
    static String popular_key = "popular_key";
    static String key_upadte_time = "update";
    static String key_display_date = "key_display";
    static String key_first_old = "first_old_key";
    static String key_first_time = "first_key";
    static String key_check_date = "key_check_date";
    static String key_req_song_date = "key_req_song_date";
    static String key_req_song_count = "key_req_song_count";
    static String key_pre_send = "pre_send_key";
    static String key_push_notification = "push_notification_key";
    static String key_release_notification = "movie_release_notification_key";
    static String key_auto_play = "auto_play_key";
    static String key_check_db = "check_db";
    static String key_background_update_date = "key_background_update";
    static String key_movie_complete = "key_movie_complete";
    static String key_song_complete = "key_song_complete";
    static String key_dialog_complete = "key_dialog_complete";
    static String key_song_offset = "key_song_offset";
    static String key_dialog_offset = "key_dialog_offset";
    static String key_isActorHintNameStore = "key_isActorHintNameStore";
    static String key_isSingerHintNameStore = "key_isSingerHintNameStore";
    static String key_isCategoryHintNameStore = "key_isCategoryHintNameStore";

    /**
     * Default for GetAppVersionCode, which returns 0 until SetAppVersionCode has stored a value in
     * the separate "AppVersionCode" file.
     */
    static int appVersion = 0;
    static String key_app_version = "app_version_key";

    /**
     * Every accessor except the app-version pair goes through this, so they all share the one
     * default preferences file, along with any other code in the app that uses PreferenceManager's
     * default preferences.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx);
    }

    /**
     * Removes every key in the default file, so afterwards each getter returns its default value;
     * for example, getIsFirst returns true and getUser_selected_update_time returns 7. The
     * "AppVersionCode" file is not touched.
     */
    public static void ClearSharedPreference(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        // commit writes synchronously and returns whether the write succeeded; that result is
        // ignored here and in every setter below.
        editor.commit();
    }

    public static void setIsFirst(Context context, boolean val) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static boolean getIsFirst(Context context) {
        // Returns true until setIsFirst stores another value, so the first read on a fresh install
        // is true.
        return getSharedPreferences(context).getBoolean(key, isFirst);
    }

    public static void SetIsFirstInBackground(Context context , boolean val) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_background_service, val);
        editor.commit();
    }

    public static boolean GetIsFirstInBackground(Context context) {
        // Stored under key_background_service, which is a different key from
        // key_background_update_date used by the date accessors further down.
        return getSharedPreferences(context).getBoolean(key_background_service, isFirstinBackground);
    }

    public static void setIsFirstInPopular(Context context, boolean val) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(popular_key, val);
        editor.commit();
    }

    public static boolean getIsFirstInPopular(Context context) {
        return getSharedPreferences(context).getBoolean(popular_key, isFirstPopular);
    }

    public static void setUser_selected_update_time(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_upadte_time, value);
        editor.commit();
    }

    public static int getUser_selected_update_time(Context context) {
        // Example: with nothing stored this returns 7; after setUser_selected_update_time(context,
        // 3) it returns 3 until the next set or clear.
        return getSharedPreferences(context).getInt(key_upadte_time, user_selected_update_time);
    }

    public static void setDisplay_date(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_display_date, value);
        editor.commit();
    }

    public static int getDisplay_date(Context context) {
        return getSharedPreferences(context).getInt(key_display_date, display_date);
    }

    public static void setIsUserFirstOld(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_first_old, value);
        editor.commit();
    }

    public static boolean getIsUserFirstOld(Context context) {
        // The default comes from a non-final static, so it is true only while nothing has
        // reassigned isFirstOldSong.
        return getSharedPreferences(context).getBoolean(key_first_old, isFirstOldSong);
    }

    public static void setFirstTimeInstall(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_first_time, value);
        editor.commit();
    }

    public static boolean getFirstTimeInstall(Context context) {
        return getSharedPreferences(context).getBoolean(key_first_time, isFirstTime);
    }

    public static void setAnniversaryCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_check_date, date);
        editor.commit();
    }

    public static int getAnniversaryCheckDate(Context context) {
        // Returns 0 until a date has been stored; the int value is kept exactly as the caller
        // passed it, with no format imposed here.
        return getSharedPreferences(context).getInt(key_check_date, check_date);
    }

    public static void setReqSongCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_req_song_date, date);
        editor.commit();
    }

    public static int getReqSongCheckDate(Context context) {
        return getSharedPreferences(context).getInt(key_req_song_date, req_song_date);
    }

    /**
     * Stores the request count under key_req_song_count.
     */
    public static void setReqSongCount(Context context, int count) {
        // The count is stored as given; nothing in this class increments it or resets it alongside
        // setReqSongCheckDate, so callers must keep the two in step themselves.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_req_song_count, count);
        editor.commit();
    }

    public static int getReqSongCount(Context context) {
        return getSharedPreferences(context).getInt(key_req_song_count, req_song_count);
    }

    public static void setIsUserInfoDetail(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored under key_pre_send, so this pair and getIsUserInfoDetail read and write the same
        // entry.
        editor.putBoolean(key_pre_send, value);
        editor.commit();
    }

    public static boolean getIsUserInfoDetail(Context context) {
        return getSharedPreferences(context).getBoolean(key_pre_send, isPreSend);
    }

    public static void setNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_push_notification, value);
        editor.commit();
    }

    public static boolean getNotification(Context context) {
        // Defaults to true, so push notifications read as enabled until the user turns them off;
        // the release-notification pair below does the same, while auto play defaults to false.
        return getSharedPreferences(context).getBoolean(key_push_notification, isCheck_push_notification);
    }

    public static void SetMovieReleaseNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_release_notification, value);
        editor.commit();
    }

    public static boolean GetMovieReleaseNotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_release_notification, isCheck_release_notification);
    }

    public static void setAutoPlay(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_auto_play, value);
        editor.commit();
    }

    public static boolean getAutoPlay(Context context) {
        return getSharedPreferences(context).getBoolean(key_auto_play, isCheck_auto_play);
    }

    public static void SetIsCheckDb(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_check_db, value);
        editor.commit();
    }

    public static boolean GetIsCheckDb(Context context) {
        return getSharedPreferences(context).getBoolean(key_check_db, isCheckDb);
    }

    public static void SetBackground_update_date(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_background_update_date, value);
        editor.commit();
    }

    public static int GetBackground_update_date(Context context) {
        // Uses key_background_update_date, separate from the boolean under key_background_service,
        // and returns 0 until it is set.
        return getSharedPreferences(context).getInt(key_background_update_date, BackGroundUpdate_date);
    }

    public static void SetIsMovieComplete(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_movie_complete, value);
        editor.commit();
    }

    public static boolean GetIsMovieComplete(Context context) {
        // The movie, song and dialog completion flags each default to false until their setter
        // stores true.
        return getSharedPreferences(context).getBoolean(key_movie_complete, isMovieComplete);
    }

    public static void SetIsSongComplete(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_song_complete, value);
        editor.commit();
    }

    public static boolean GetIsSongComplete(Context context) {
        return getSharedPreferences(context).getBoolean(key_song_complete, isSongComplete);
    }

    public static void SetIsDialogComplete(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_dialog_complete, value);
        editor.commit();
    }

    public static boolean GetIsDialogComplete(Context context) {
        return getSharedPreferences(context).getBoolean(key_dialog_complete, isDialogComplete);
    }

    public static void SetSongOffset(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_song_offset, value);
        editor.commit();
    }

    public static int GetSongOffset(Context context) {
        // The song and dialog offsets are independent ints, and each returns 0 until first stored.
        return getSharedPreferences(context).getInt(key_song_offset, songOffset);
    }

    public static void SetDialogOffset(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_dialog_offset, value);
        editor.commit();
    }

    public static int GetDialogOffset(Context context) {
        return getSharedPreferences(context).getInt(key_dialog_offset, dialogOffset);
    }

    public static void SetIsActorHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_isActorHintNameStore, value);
        editor.commit();
    }

    public static boolean GetIsActorHintNameStore(Context context) {
        // The actor, singer and category hint flags each default to false and are stored under
        // their own keys.
        return getSharedPreferences(context).getBoolean(key_isActorHintNameStore, isActorHintNameStore);
    }

    public static void SetIsSingerHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_isSingerHintNameStore, value);
        editor.commit();
    }

    public static boolean GetIsSingerHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isSingerHintNameStore, isSingerHintNameStore);
    }

    public static void SetIsCategoryHintNameStore(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_isCategoryHintNameStore, value);
        editor.commit();
    }

    public static boolean GetIsCategoryHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isCategoryHintNameStore, isCategoryHintNameStore);
    }

    public static void SetAppVersionCode(Context ctx, int value) {
        // Writes to the private "AppVersionCode" file rather than the default file; the file name
        // must stay identical to the one in GetAppVersionCode for the read to find this value.
        SharedPreferences.Editor editor = ctx.getSharedPreferences("AppVersionCode", Context.MODE_PRIVATE).edit();
        editor.putInt(key_app_version, value);
        editor.commit();
    }

    public static int GetAppVersionCode(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("AppVersionCode", Context.MODE_PRIVATE);
        return pref.getInt(key_app_version, appVersion);
    }
}
