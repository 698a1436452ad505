package com.belviTec.Sarbjit.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;


import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The background jobs, each from its own trigger, against the content-service replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    Context context = RuntimeEnvironment.getApplication();
    MySQLiteHelper helper = new MySQLiteHelper(context);

    @Before
    public void device() throws Exception {
        ContentService.start();
        Constant.IsTaskRunning = false;
        // a charged battery, as a device always reports
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
    }

    static void screen(int state) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(state);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 6000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void updateStoresFilmsSongsAndDialoguesAndContinuesWhereItStopped() throws Exception {
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        assertTrue(Constant.IsTaskRunning);

        // the first run (BackGroundUpdateNew) stores the films, then songs film by film; the screen
        // coming on stops it
        waitFor(() -> helper.getAllSongList().size() >= 10);
        screen(Display.STATE_ON);
        waitFor(() -> !Constant.IsTaskRunning);
        assertEquals(18, helper.getAllMovieList().size());
        assertFalse(SaveSharedPreference.GetIsSongComplete(context));
        assertEquals(0, helper.GetAllDialogues().size());

        // the next run (BackGroundUpdateContinue) carries on with the songs, then the dialogues
        screen(Display.STATE_OFF);
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time));
        waitFor(() -> !Constant.IsTaskRunning);
        assertEquals(32, helper.getAllSongList().size());
        assertEquals(39, helper.GetAllDialogues().size());
        assertTrue(SaveSharedPreference.GetIsDialogComplete(context));
    }
}
