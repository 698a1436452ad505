/*
 * Runs the app's background jobs under Robolectric, each from the trigger that starts it: splash
 * and drawer screens, the daily alarm, the boot broadcast, and the update and reminder services.
 * Each runs against the local ContentService, and the tests check what the job leaves in the
 * SQLite store, the alarm queue and the notification tray. Time moves only when the main looper is
 * idled, so the display state set through screen() decides whether a service countdown runs or
 * holds. The update tests share the static Constant.IsTaskRunning flag: device() clears it, and
 * the tests poll it to learn when a run has ended.
 */
package com.belviTec.Sarbjit.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.view.Display;
import android.widget.ListView;
import android.widget.TextView;


import com.belviTec.Sarbjit.Activity.DirectMovieListActivity;
import com.belviTec.Sarbjit.Activity.DirectSongListActivity;
import com.belviTec.Sarbjit.Activity.NavigationDrawerActivity;
import com.belviTec.Sarbjit.Activity.SplashScreenActivity;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * The background jobs, each from its own trigger, against the content-service replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Instance fields, so each test reads the application Robolectric builds for it; the counts
     * read through helper are what the jobs stored.
     */
    Context context = RuntimeEnvironment.getApplication();
    MySQLiteHelper helper = new MySQLiteHelper(context);
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void device() throws Exception {
        // start() returns at once while the service is up, and after a stop() it comes back on the
        // same port, so a test that stopped the service still leaves later tests a working one.
        ContentService.start();
        // The flag is static; a value left over from an earlier test would skew every wait on it
        // below.
        Constant.IsTaskRunning = false;
        // a charged battery, as a device always reports
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
    }

    /**
     * STATE_OFF lets the services' countdowns and update runs go ahead; STATE_ON holds a countdown
     * or ends a running update, as the tests below show.
     */
    static void screen(int state) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(state);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 6000 rounds of 10 ms, about a minute. Each round drains the main looper so
        // results posted from worker threads are handled, without moving the clock.
        for (int i = 0; i < 6000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails here instead of passing silently.
        assertTrue(condition.call());
    }

    static int hourOf(ScheduledAlarm alarm) {
        // Read in the default zone, so an alarm set for 01:00 local time gives 1 on any machine.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.triggerAtTime);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    static void fire(PendingIntent intent) throws Exception {
        // Sends the operation as AlarmManager would. The idle lets its receiver run before the
        // caller inspects alarms or notifications.
        intent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The splash sets the 01:00 alarm, the drawer stores the service's films (three released on
     * today's day and month, 10, 20 and 40 years ago) less the dropped ones; the alarm then sets
     * the 09:00 one, which posts the notification. Returns the screen its tap opens.
     */
    Intent anniversary(String expected, int... dropped) throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        // Films are stored off the main thread, so the count is polled. Deleting after that
        // narrows what the alarm later finds for today.
        waitFor(() -> helper.getAllMovieList().size() == 18);
        for (int id : dropped)
            helper.DeleteMovieByMovieId(id);

        // getNextScheduledAlarm takes the alarm off the shadow's list, so the next call returns
        // the one set by firing it.
        ScheduledAlarm daily = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(1, hourOf(daily));
        // A daily interval means the 01:00 job repeats; the 09:00 one is checked only for its
        // hour.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        fire(daily.operation);
        ScheduledAlarm nine = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(9, hourOf(nine));
        fire(nine.operation);
        // once a day: the alarm again the same day sets nothing
        fire(daily.operation);
        // Zero holds only because both alarms were taken off the list above; any alarm here would
        // come from the second firing.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The title carries markup, so it is compared after Html.fromHtml turns it into plain
        // text.
        assertEquals(expected, Html.fromHtml(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()).toString());
        // The saved intent is what a tap would launch; callers build the target screen from it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anniversaryOfSeveralFilmsOpensTheirList() throws Exception {
        // With nothing dropped, all three films appear, one per line. The tap leads to a list
        // holding exactly those three.
        Intent tap = anniversary("Starlit Mela released twenty years ago today\nChai Aur Chand released ten years ago today"
                + "\nDo Raahi Ek Safar released on this day");
        DirectMovieListActivity list = Robolectric.buildActivity(DirectMovieListActivity.class, tap).setup().get();
        assertEquals(3, ((ListView) list.findViewById(R.id.lv_main)).getAdapter().getCount());
    }

    @Test
    public void anniversaryOfOneFilmOpensItsSongs() throws Exception {
        // Dropping 109 and 113 leaves one film, so the notification names it alone and the tap
        // opens its songs instead of a list.
        Intent tap = anniversary("Chai Aur Chand released ten years ago today", 109, 113);
        DirectSongListActivity songs = Robolectric.buildActivity(DirectSongListActivity.class, tap).setup().get();
        // Songs arrive in the background, hence the poll; 2 is that film's song count in the
        // service data.
        waitFor(() -> ((ListView) songs.findViewById(R.id.lv_main)).getCount() == 2);
        assertEquals("Chai Aur Chand", ((TextView) songs.findViewById(R.id.tv_header_name)).getText().toString());
        // its search bar finds a song by a capitalised word
        ((TextView) songs.findViewById(R.id.et_search)).setText("Kettle");
        // Polled, because the list's filter applies after the text change is handled.
        waitFor(() -> ((ListView) songs.findViewById(R.id.lv_main)).getCount() == 1);
    }

    void countdown(long minutes) {
        // Creating the service starts its countdown. idleFor moves Robolectric's clock, so every
        // tick due within the given minutes runs.
        Robolectric.buildService(NotificationService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void reminderAfterScreenOffCountdownInWorkingHoursOnceADay() {
        // The default zone is process-wide, so the finally block puts it back for later tests.
        TimeZone saved = TimeZone.getDefault();
        // a zone where it is now noon, inside working hours
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            // The display starts on, so a full countdown posts nothing.
            countdown(Constant.notification_time);
            assertEquals(0, shadowOf(notifications).size());
            screen(Display.STATE_OFF);
            // The two extra minutes leave room for the tick on which the off state is first seen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time + 2));
            Notification notification = shadowOf(notifications).getNotification(0);
            assertEquals("Your daily reminder", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

            notifications.cancelAll();
            // A second full countdown on the same day posts nothing, because the reminder has
            // already been shown today.
            countdown(Constant.notification_time);
            assertEquals(0, shadowOf(notifications).size());
            // the next day, with the switch off
            SaveSharedPreference.setDisplay_date(context, 0);
            SaveSharedPreference.setNotification(context, false);
            countdown(Constant.notification_time);
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void bootSetsTheAlarmAndStartsTheReminder() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The boot receiver starts NotificationService; this reads the first service the
        // application started.
        assertEquals(NotificationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ScheduledAlarm daily = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(1, hourOf(daily));
        // Boot sets the same daily alarm the splash does, aimed at DailyAlarmReceiver.
        assertEquals(DailyAlarmReceiver.class.getName(), shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void updateEndsOnAFailedDialogueRequestAndCarriesOnLater() throws Exception {
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        // the service goes down while the dialogues come in
        waitFor(() -> helper.GetAllDialogues().size() > 0);
        // Refused connections make a dialogue request fail; the run must then end and clear the
        // flag.
        ContentService.stop();
        waitFor(() -> !Constant.IsTaskRunning);
        // The service data holds 39 dialogues, so fewer shows the run stopped partway.
        assertTrue(helper.GetAllDialogues().size() < 39);

        ContentService.start();
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        waitFor(() -> !Constant.IsTaskRunning);
        // Exactly 39 shows the second run added the rest without storing any dialogue twice.
        assertEquals(39, helper.GetAllDialogues().size());
    }

    @Test
    public void updateStoresFilmsSongsAndDialoguesAndContinuesWhereItStopped() throws Exception {
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        // The flag is set as soon as the countdown ends, before any row is stored.
        assertTrue(Constant.IsTaskRunning);

        // the first run (BackGroundUpdateNew) stores the films, then songs film by film; the screen
        // coming on stops it
        waitFor(() -> helper.getAllSongList().size() >= 10);
        screen(Display.STATE_ON);
        waitFor(() -> !Constant.IsTaskRunning);
        // All 18 films are stored first. The song phase is left unfinished, and no dialogues have
        // been stored yet.
        assertEquals(18, helper.getAllMovieList().size());
        assertFalse(SaveSharedPreference.GetIsSongComplete(context));
        assertEquals(0, helper.GetAllDialogues().size());

        // the next run (BackGroundUpdateContinue) carries on with the songs, then the dialogues
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        waitFor(() -> !Constant.IsTaskRunning);
        // All 32 songs with none twice, so the second run resumed where the first stopped.
        assertEquals(32, helper.getAllSongList().size());
        assertEquals(39, helper.GetAllDialogues().size());
        assertTrue(SaveSharedPreference.GetIsDialogComplete(context));
    }

    @Test
    public void updateCountdownWaitsWhileTheScreenIsOnAndRunsOnceItIsOff() throws Exception {
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        // the screen comes on: the next tick starts the countdown again a tick later, nothing due at once
        screen(Display.STATE_ON);
        // runOneTask runs the pending tick, which sees the screen on. isIdle then shows its
        // rescheduled tick is not due yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // A whole countdown with the screen on starts no run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        assertFalse(Constant.IsTaskRunning);

        screen(Display.STATE_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time + 2));
        assertTrue(Constant.IsTaskRunning);
        // Turning the screen on ends the running update, which clears the flag.
        screen(Display.STATE_ON);
        waitFor(() -> !Constant.IsTaskRunning);
    }

    @Test
    public void updateRunsOnADeviceWithoutAMobileRadio() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A null entry for TYPE_MOBILE acts as a device with no mobile radio; the run must still
        // go ahead over the active Wi-Fi network.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        waitFor(() -> helper.getAllMovieList().size() == 18);
        screen(Display.STATE_ON);
        waitFor(() -> !Constant.IsTaskRunning);
    }

    @Test
    public void updateFetchesTheSongsOfAFilmWhoseSongDateChanged() throws Exception {
        // the second film's songs as stored before its song date moved on: one of its two songs, with
        // the film's modified date and its old song date
        helper.AddSongList(1004, 102, "Aakhri Gaadi", "2017-03-10", "", "", "2017-06-20 10:15:00", "2017-01-01 09:00:00", "", "", "The Last Local", "Hindi", "");
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        // Reaching two songs for film 102 shows the run refetched that film's songs.
        waitFor(() -> helper.getSongById(102).size() == 2);
        screen(Display.STATE_ON);
        waitFor(() -> !Constant.IsTaskRunning);
    }

    @Test
    public void continuedUpdateEndsOnAFailedDialogueRequest() throws Exception {
        // the last full update a day ago, its films and songs done
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Marks the first background run as done, so this run takes the continuing path.
        SaveSharedPreference.SetIsFirstInBackground(context, false);
        helper.AddSettingValue(4, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(yesterday.getTime()));
        // An offset of 18, the film count, leaves the songs finished, so the run starts on
        // dialogues.
        SaveSharedPreference.SetSongOffset(context, 18);
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        waitFor(() -> helper.GetAllDialogues().size() > 0);
        ContentService.stop();
        try {
            waitFor(() -> !Constant.IsTaskRunning);
            assertTrue(helper.GetAllDialogues().size() < 39);
        } finally {
            // Restarted in finally, so later tests find the service up even if an assertion here
            // fails.
            ContentService.start();
        }
    }
}
