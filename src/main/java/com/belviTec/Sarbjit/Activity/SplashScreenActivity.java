/*
 * Startup screen. It installs a process-wide crash handler, animates the title, and on first run
 * broadcasts a home-screen shortcut request. It restarts the background services, and schedules a
 * daily alarm if release notifications are on and none is set. It then leaves for
 * NavigationDrawerActivity after two seconds. When the saved flag says the database has not been
 * checked, DataBaseCheckTask runs first, and its OnTaskComplete callback starts the same
 * two-second delay; otherwise the delay starts at once.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviTec.Sarbjit.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.MyAsyncTask.DataBaseCheckTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Service.BackGroundUpdateService;
import com.belviTec.Sarbjit.Service.DailyAlarmReceiver;
import com.belviTec.Sarbjit.Service.NotificationService;
import com.belviTec.Sarbjit.Utility.ExceptionHandler;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.Calendar;

public class SplashScreenActivity extends AppCompatActivity implements CheckDatabaseResponse{

    Animation wave_scale;
    Utill utill;
    Typeface typeface;
    @Bind(R.id.tv_spalsh)
    TextView tv_spalsh;
    @Bind(R.id.iv_splash)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installed before anything else so that exceptions in the rest of startup, on any thread
        // without its own handler, reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_splash_screen);

        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.LessLightBlue));
        }

        Declaration();
        Initialisation();
        Log.d(":::::::::","Splash screen");
    }

    //========================(( Method Declration ))==========================

    private void Declaration() {

       // The font file is read from the app's assets folder and applied to the title text in
       // Initialisation.
       typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");

        wave_scale = AnimationUtils.loadAnimation(this, R.anim.wave_scale);


        utill = new Utill(this);
    }
    //============================(( Method Initialisation ))==========================
    private void Initialisation() {

        // The flag is cleared before the shortcut is requested, so the request is sent on the
        // first launch only.
        if(SaveSharedPreference.getFirstTimeInstall(this)){
            SaveSharedPreference.setFirstTimeInstall(this,false);
            SetShortcutInstall();
        }

        tv_spalsh.setTypeface(typeface);
        tv_spalsh.startAnimation(wave_scale);




        //***********(( Notification service call ))*************************

        if(SaveSharedPreference.getNotification(this)){
            // Stopping before starting makes a running service go through creation again instead
            // of just receiving another start.
            stopService(new Intent(this, NotificationService.class));
            startService(new Intent(this, NotificationService.class));
        }

        stopService(new Intent(this, BackGroundUpdateService.class));
        startService(new Intent(this, BackGroundUpdateService.class));


        //************(( Daily Alarm Service ))********************************

        if(SaveSharedPreference.GetMovieReleaseNotification(this)){
            Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);

            // FLAG_NO_CREATE returns null when no matching alarm intent exists; using the same
            // request code and intent as the one created below makes this find an earlier alarm.
            boolean alarmUp = (PendingIntent.getBroadcast(this, 123, alarmIntent,
                    PendingIntent.FLAG_NO_CREATE) != null);

            if (!alarmUp){

                Log.d("::::::","not Working");

                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // The first trigger is set to 1:00:00 AM of the current day, and the alarm then
                // repeats every 24 hours, waking the device.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR,1);
                calendar.set(Calendar.MINUTE, 00);
                calendar.set(Calendar.SECOND,00);
                calendar.set(Calendar.AM_PM,Calendar.AM);

                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {

                Log.d("::::::","Working");}
            }

        tv_spalsh.setVisibility(View.VISIBLE);

        // A stored version code below 7 is raised to 7 and the database check flag is reset, so
        // the check runs again once after that upgrade.
        if(SaveSharedPreference.GetAppVersionCode(this)<7){
            SaveSharedPreference.SetAppVersionCode(this,7);
            SaveSharedPreference.SetIsCheckDb(this,false);
        }

        if (!SaveSharedPreference.GetIsCheckDb(this)) {
            DataBaseCheckTask dataBaseCheckTask = new DataBaseCheckTask(this);
            dataBaseCheckTask.delegate = this;
            dataBaseCheckTask.execute();

        } else {


            // A two-second delay, then NavigationDrawerActivity is started; finish removes the
            // splash from the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashScreenActivity.this, NavigationDrawerActivity.class));
                    finish();
                }
            }, 2000);

        }

    }

    /**
     * The empty body swallows the back key, so the splash cannot be left before it moves on by
     * itself.
     */
    @Override
    public void onBackPressed () {

    }


    /**
     * Called when DataBaseCheckTask is done; it starts the same two-second delay that the
     * already-checked path uses.
     */
    @Override
    public void OnTaskComplete() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, NavigationDrawerActivity.class));
                finish();
            }
        }, 2000);
    }

    //*******************(( SETTING UP ShortCut ))************************

    public void SetShortcutInstall(){
        // NEW_TASK and CLEAR_TOP make a shortcut tap open this splash screen as the start of a
        // fresh task.
        Intent shortcutIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
        // The request is a broadcast with the launcher's install-shortcut action, so it takes
        // effect only on launchers that handle that action.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                        R.drawable.icon));

        getApplicationContext().sendBroadcast(addIntent);
    }
    //*******************(( SETTING UP ShortCut ))************************
}
