/*
 * On any broadcast it receives, restarts NotificationService when notifications are enabled and,
 * when release notifications are enabled, registers the daily alarm for DailyAlarmReceiver unless
 * one is already pending. The probe and the registration use the same request code 123 and the
 * same intent, which is what lets the check find an existing alarm.
 */
package com.belviTec.Sarbjit.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;

import java.util.Calendar;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("_Boot_complet_receiver_", "received");
        if (SaveSharedPreference.getNotification(context)) {
            // Stopping first means a running instance is replaced by a fresh start.
            context.stopService(new Intent(context, NotificationService.class));
            context.startService(new Intent(context, NotificationService.class));
        }
        if (SaveSharedPreference.GetMovieReleaseNotification(context)) {
            Intent send_intent = new Intent(context, DailyAlarmReceiver.class);
            // Check whether the daily alarm is already registered
            boolean isWorking = (PendingIntent.getBroadcast(context, 123, send_intent, PendingIntent.FLAG_NO_CREATE) != null);

            if (!isWorking) {
                Log.d("_Boot_complet_receiver_", "not Working");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123, send_intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // Calendar.HOUR is the 12-hour field, so HOUR 1 with AM_PM AM means 01:00
                // today. If that time has already passed, the first alarm fires immediately.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM,Calendar.AM);

                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP wakes the device; the alarm then repeats every INTERVAL_DAY from the
                // 01:00 start.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                Log.d("_Boot_complet_receiver_", "Working");
            }
        }
    }
}
