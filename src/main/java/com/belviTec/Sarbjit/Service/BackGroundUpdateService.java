/*
 * Runs a countdown that, once it completes without being restarted, chooses between a fresh and a
 * continued background update and then stops itself. Each two-minute tick restarts the countdown
 * if the screen is on, so it finishes only when no tick finds the screen on. On finish, the time
 * stored on the first run is compared with now: more than seven days, or no difference at all,
 * resets the progress flags and starts BackGroundUpdateNew, otherwise BackGroundUpdateContinue,
 * each only while Constant.IsTaskRunning is false. onDestroy starts the service again, so stopping
 * it begins a new cycle.
 */
package com.belviTec.Sarbjit.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.belviTec.Sarbjit.CustomClass.BackGroundUpdateContinue;
import com.belviTec.Sarbjit.CustomClass.BackGroundUpdateNew;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BackGroundUpdateService extends Service {
    private final long interval = 1000 * 60 * 2; // 2 minute interval
    CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds from a minute count; the long literals keep the product
     * from overflowing int.
     */
    private long startTime = Constant.notification_time * 60L * 1000L;
    Context context;
    String TAG = "BackGroundUpdateService";
    MySQLiteHelper helper;
    Calendar calendar;
    DateFormat dateFormat;
    String today, oldDay;
    ArrayList<SettingGetterSetter> setting_array;
    Utill utill;

    /**
     * The service serves as its own Context for the timer, database and preferences.
     */
    public BackGroundUpdateService() {
        this.context = this;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not offered.
        return null;
    }
    /* == onCreate Function == */
    @Override
    public void onCreate() {
        utill=new Utill(context);
        Log.d(TAG, "onCreate BackGround service");
        countDownTimer = new CountDownTimer(startTime, interval) {
            @Override
            public void onTick(long l) {
                // Restart the countdown while the screen is on
                if (utill.isScreenOn(context)) {
                    this.cancel();
                    // start() ticks at once, so restarting at once would tick again and again while the screen
                    // stays on: the countdown starts again a tick later
                    new Handler().postDelayed(this::start, interval);
                }
            }
            /* == onFinish function == */
            @Override
            public void onFinish() {
                helper = new MySQLiteHelper(context);
                calendar = Calendar.getInstance();
                // Today and the stored time share this pattern, so both parse back at one-second
                // resolution.
                dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
                today = dateFormat.format(calendar.getTime());
                // On the very first finish the current time is stored as the reference, which
                // makes diff 0 below and so picks the fresh update.
                if (SaveSharedPreference.GetIsFirstInBackground(context)) {
                    SaveSharedPreference.SetIsFirstInBackground(context, false);
                    helper.AddSettingValue(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                }
                setting_array = helper.getSettingByID(Constant.BACKGROUND_UPDATE_SERVICE_ID);
                // Relies on a stored row existing; the first-run branch above writes one.
                oldDay = setting_array.get(0).getTime();
                try {
                    Date d1 = dateFormat.parse(today);
                    Date d2 = dateFormat.parse(oldDay);

                    //in milliseconds
                    long diff = d1.getTime() - d2.getTime();
                    // toDays truncates, so 7 days 23 hours gives 7 and continues, while 8 days
                    // gives 8 and starts fresh.
                    if (TimeUnit.MILLISECONDS.toDays(diff) > 7 || diff == 0) {
                        // The shared flag keeps a second update from starting while one is
                        // running; it is set before the update object is created.
                        if (!Constant.IsTaskRunning) {
                            SaveSharedPreference.SetIsMovieComplete(context, false);
                            SaveSharedPreference.SetIsSongComplete(context, false);
                            SaveSharedPreference.SetIsDialogComplete(context, false);
                            SaveSharedPreference.SetSongOffset(context, 0);
                            SaveSharedPreference.SetDialogOffset(context, 0);
                            Constant.IsTaskRunning = true;
                            Log.d(TAG, "BackGroundUpdateNew");
                            new BackGroundUpdateNew(context);
                        }
                    } else {
                        if (!Constant.IsTaskRunning) {
                            Constant.IsTaskRunning = true;
                            Log.d(TAG, "BackGroundUpdateContinue");
                            new BackGroundUpdateContinue(context);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stopping triggers onDestroy, which starts the service again and so begins the
                // next countdown.
                stopService(new Intent(BackGroundUpdateService.this, BackGroundUpdateService.class));
            }
        }.start();
        super.onCreate();
    }
    /* == On Destroy Function == */
    @Override
    public void onDestroy() {
        Log.d(TAG, " on destroy");
        // Restarts at once, so the service keeps running after any stop, including its own.
        startService(new Intent(this,BackGroundUpdateService.class));

        super.onDestroy();
    }
    /* == On Task Remove Function == */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, " on task removed");
        // setPackage limits the restart intent to this app.
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());

        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so the restart due 5000 ms later may wait
        // until it is awake; FLAG_ONE_SHOT lets the pending intent fire only once.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }
}
