/*
 * Builds the day's anniversary notification text from the movies that MySQLiteHelper returns for
 * the current month and date. onReceive loads them into the shared Constant.MOVIE_LIST and, once
 * per value of today_date, sorts each by years since release into groups for the current year, 20,
 * 10, 5 and any other count. Names within a group are joined with "<br />", and groups are joined
 * with "<br/>" in the order current year, 20, 10, 5, other. setAlarm then schedules a one-shot
 * broadcast to Notification_receiver carrying the text, the date and the collected movie ids.
 */
package com.belviTec.Sarbjit.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver {
    String TAG = ":::::::::";
    /**
     * These builders and id_list gather results within one onReceive call and are read when
     * setAlarm builds the notification.
     */
    StringBuilder full_string=new StringBuilder();
    StringBuilder release=new StringBuilder();
    StringBuilder five=new StringBuilder();
    StringBuilder ten=new StringBuilder();
    StringBuilder twenty=new StringBuilder();
    StringBuilder other=new StringBuilder();
    Utill utill;
    /**
     * Holds the id of every matched movie, whatever its group.
     */
    ArrayList<Integer> id_list=new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG,"Date Change on receive");
        utill=new Utill(context);
        int today_date= utill.today_date();
        int c_month=utill.current_month();
        int c_year=utill.current_year();
        String cur_year=utill.current_yeear_in_string();
        MySQLiteHelper sqlhelper = new MySQLiteHelper(context);
        // Refreshed on every alarm, before the once-per-day check.
        Constant.MOVIE_LIST = sqlhelper.GetMovieByMonthAndDate(utill.current_month_in_string() ,utill.current_date_in_string());
        if(SaveSharedPreference.getAnniversaryCheckDate(context)!=today_date) {
            // Saved before the work below, so an exception there still marks this date as handled
            // and no second attempt is made for it.
            SaveSharedPreference.setAnniversaryCheckDate(context, today_date);
            Log.d(TAG,"Shared Preference: "+today_date);
            try {
                Log.d(TAG, "in try");
                if (Constant.MOVIE_LIST.size() > 0) {
                    boolean v_release=false,v_five=false,v_ten=false,v_twenty=false,v_other=false;
                    for (int i = 0; i < Constant.MOVIE_LIST.size(); i++) {
                        // Years are compared as strings; an equal year puts the movie in the
                        // release group.
                        if(cur_year.equals( utill.getYear_yyyy_mm_dd(Constant.MOVIE_LIST.get(i).getRelease_date()))){
                            // The flag adds a separator only between entries, never before the
                            // first.
                            if(v_release)
                                release.append("<br />");
                            v_release=true;
                            id_list.add(Constant.MOVIE_LIST.get(i).getMovieId());
                            release.append(utill.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.release_today)));
                        }else{
                            int m_year=utill.getYear_yyyy_mm_dd_int(Constant.MOVIE_LIST.get(i).getRelease_date());
                            // Whole-year difference: a movie ten years older than the current year
                            // gives 10 and joins the ten group, while 7 or 15 land in other.
                            int diff=c_year-m_year;
                            id_list.add(Constant.MOVIE_LIST.get(i).getMovieId());
                            if(diff==5){
                                if(v_five)
                                    five.append("<br />");
                                v_five=true;
                                five.append(utill.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.five_year)));
                            }else if(diff==10){
                                if(v_ten)
                                    ten.append("<br />");
                                v_ten=true;
                                ten.append(utill.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.ten_year)));
                            }else if(diff==20){
                                if(v_twenty)
                                    twenty.append("<br />");
                                v_twenty=true;
                                twenty.append(utill.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.twenty_year)));
                            }else {
                                if(v_other)
                                    other.append("<br />");
                                v_other=true;
                                other.append(utill.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.other_year)));
                            }
                        }
                    }
                    // Groups are merged in this fixed order, with a separator only once
                    // full_string already holds text.
                    if(release.length()>0){
                        if(full_string.length()>0)
                            full_string.append("<br/>");
                        full_string.append(release);
                    }
                    if(twenty.length()>0){
                        if(full_string.length()>0)
                            full_string.append("<br/>");
                        full_string.append(twenty);
                    }
                    if(ten.length()>0){
                        if(full_string.length()>0)
                            full_string.append("<br/>");
                        full_string.append(ten);
                    }
                    if(five.length()>0){
                        if(full_string.length()>0)
                            full_string.append("<br/>");
                        full_string.append(five);
                    }
                    if(other.length()>0){
                        if(full_string.length()>0)
                            full_string.append("<br/>");
                        full_string.append(other);
                    }
                    // Only a non-empty message schedules a notification.
                    if(full_string.length()>0){
                        Log.d(TAG,"main string: "+full_string);
                        setAlarm(context,full_string.toString(),c_year,c_month,today_date);
                    }
                }
            }catch (Exception ex){
                // Any failure skips the notification for this run.
                ex.printStackTrace();
                Log.d(TAG,"in try error"+ex.toString());
            }
        }
    }
    public void check_song_list(Context context,Utill utill, int c_month,int c_year,int today_date,String tag){
        for (int i=0;i<Constant.MOVIE_LIST.size();i++){
            String movie_full_date=Constant.MOVIE_LIST.get(i).getRelease_date();
            int m_month=utill.getMonth_yyyy_mm_dd_int(movie_full_date);
            if(m_month==c_month){
                utill.getDate_yyyy_mm_dd_int(movie_full_date);
            }
        }
    }
    public void setAlarm(Context context,String message,int c_year,int c_month,int c_date){
        // Nothing is scheduled while release notifications are turned off.
        if(SaveSharedPreference.GetMovieReleaseNotification(context)){
            Intent intent=new Intent(context,Notification_receiver.class);
            Bundle bundle=new Bundle();
            bundle.putString("MOVIE_NAME", message);
            bundle.putInt("C_DATE",c_date);
            // The list travels as an ArrayList of Integer under the key ID_LIST.
            bundle.putIntegerArrayList("ID_LIST",id_list);
            intent.putExtras(bundle);
            // The fixed request code 1234 with FLAG_UPDATE_CURRENT means a later call replaces the
            // extras of a still-pending alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, c_year);
            // Calendar.MONTH counts January as 0, so c_month has to follow that count.
            calendar.set(Calendar.MONTH, c_month);
            calendar.set(Calendar.DAY_OF_MONTH, c_date);

            // HOUR 9 with AM_PM AM gives 09:00. If today's 09:00 has already passed, the alarm
            // fires immediately.
            calendar.set(Calendar.HOUR, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM,Calendar.AM);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // A single, non-repeating alarm that wakes the device.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
