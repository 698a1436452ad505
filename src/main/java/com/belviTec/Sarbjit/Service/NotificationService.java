/*
 * Runs a started service that keeps restarting a countdown of Constant.notification_time minutes,
 * which ticks every two minutes. The countdown can only finish when no tick during a full run
 * finds the screen on. When it finishes inside utill.isWorkingHour(), it may show the daily
 * notification and then stops the service. onDestroy starts the service again, so each stop leads
 * to a new onCreate and a new countdown. Outside working hours the countdown simply starts over,
 * and onTaskRemoved asks AlarmManager to restart the service 5 seconds after the task is removed.
 */
package com.belviTec.Sarbjit.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.belviTec.Sarbjit.Activity.SplashScreenActivity;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.Random;

public class NotificationService extends Service {
    /**
     * 2 * 1000 * 60 = 120,000 ms (two minutes), used both as the tick period and as the delay
     * before a cancelled countdown restarts.
     */
    private final long interval = 2 * 1000 * 60;
    /**
     * With notification_time = 120 this is 120 * 60 * 1000 = 7,200,000 ms (two hours);
     * notification_time is a long, so the product is computed in long arithmetic.
     */
    private long startTime = Constant.notification_time * 60 * 1000;
    CountDownTimer countDownTimer;
    String TAG = "&&&&&&";
    Utill utill;
    /**
     * Set when the service object is constructed, so it refers to this service by the time
     * onCreate reads it.
     */
    Context context = this;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        // utill has to exist before the timer starts, because both onTick and onFinish read it.
        utill = new Utill(context);
        Log.d(TAG,"onCreate Notification service");
        countDownTimer = new CountDownTimer(startTime,interval) {
            @Override
            public void onTick(long l) {
                // restart the countdown while the user is using the device
                if (utill.isScreenOn(context)){
                    // Cancelling drops the remaining ticks and the pending onFinish, so a
                    // countdown that saw the screen on never finishes.
                    this.cancel();
                    // start() ticks at once, so restarting at once would tick again and again while the screen
                    // stays on: the countdown starts again a tick later
                    new Handler().postDelayed(this::start, interval);
                }
            }

            @Override
            public void onFinish() {
                // Inside working hours the service ends its cycle here, whether or not a
                // notification was shown.
                if(utill.isWorkingHour()){
                    // show at most one notification per day
                    if(SaveSharedPreference.getDisplay_date(context)!=utill.today_date()
                            && SaveSharedPreference.getNotification(context)){
                        // The date is saved before the notification is posted, so a later finish
                        // on the same date fails the check and posts nothing.
                        SaveSharedPreference.setDisplay_date(context,utill.today_date());
                        My_Notification();
                    }
                    // Stopping the service runs onDestroy, which starts it again, so the next
                    // cycle begins with a fresh onCreate and a full countdown.
                    stopService(new Intent(NotificationService.this,NotificationService.class));
                    Log.d(TAG,"start service itself");
                }else{
                    Log.d(TAG,"restart");
                    // Outside working hours the same timer restarts from the full start time, and
                    // the service stays alive.
                    this.start();
                }
            }
        }.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG," on destroy");
        // Starting itself from onDestroy keeps the service running across the stopService call in
        // onFinish.
        startService(new Intent(this, NotificationService.class));
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG," on task removed");
        // An explicit intent for this same class, limited to this package.
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // Request code 1 with FLAG_ONE_SHOT, so the PendingIntent can be sent only once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts time since boot, so wall-clock changes don't affect the alarm.
        // It fires 5000 ms from now but does not wake a sleeping device.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Builds and posts the reminder notification with the custom notification_layout view; tapping
     * it opens SplashScreenActivity.
     */
    public void My_Notification() {

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because the activity is launched from a service context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Random r = new Random();
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        contentView.setImageViewResource(R.id.iv_noti_icon, Constant.notification_icon);
        // r.nextInt(3) returns 0, 1 or 2, which matches the three entries of NOTIFICATION_ARRAY.
        // The bound must change if that list changes size.
        contentView.setTextViewText(R.id.tv_noti_header, getResources().getString(R.string.notification_title) + "\n" + getResources().getString(Constant.NOTIFICATION_ARRAY.get(r.nextInt(3))));
        // Request code 23 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // refreshes its intent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.setSmallIcon(Constant.notification_icon)
                .setTicker(getResources().getString(R.string.notification_bar_top))
                .setContentTitle(getResources().getString(R.string.notification_title))
                .setContentIntent(pIntent)
                .setContent(contentView)
                .setAutoCancel(true).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and later, the expanded notification uses the same custom layout.
            notification.bigContentView = contentView;
        }
        // FLAG_SHOW_LIGHTS turns on the LED, which the next lines set to blink 800 ms on and 1000
        // ms off.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
        notification.ledARGB = 0xffffa500;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The notification id is fixed at 0, so each new post replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notification);
        Log.d(TAG, "notification");
    }
}
