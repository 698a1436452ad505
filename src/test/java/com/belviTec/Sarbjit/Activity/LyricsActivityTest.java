/*
 * Robolectric tests for the lyrics screen, started with a Song parcelled under the "SongList"
 * extra. Each test builds its screen through open() and drives it with FilmsTestSupport.click,
 * which idles the main looper so queued work finishes before the assertions. The favourite button
 * is checked against MySQLiteHelper's table and the share button against the chooser intent. The
 * track picker is checked against an empty mp3 placed in external storage, which ShadowMediaPlayer
 * is told lasts 60000 ms. The content-service replacement starts once for the class, before any
 * screen is built.
 */
package com.belviTec.Sarbjit.Activity;

import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.click;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.start;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {

    /** Constant reads the service's host when it loads, so the service is up before any screen. */
    @BeforeClass
    public static void startService() throws Exception {
        ContentService.start();
    }

    /**
     * Builds a fresh screen for song 7 on each call; a second screen built later in the same test
     * reads what the first one stored, which the favourite and remembered-track checks depend on.
     */
    static LyricsActivity open() {
        Song song = new Song();
        song.SId = 7;
        song.SongName = "Evening Song";
        song.Lyrics = "la la la\nna na na";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsActivity.class).putExtra("SongList", song);
        return start(LyricsActivity.class, intent);
    }

    /**
     * Creates an empty Music/tune.mp3 under external storage; mkdirs makes the folder on a fresh
     * run, and the picker tests expect this to be the one file listed.
     */
    static File placeMp3() throws Exception {
        File mp3 = new File(Environment.getExternalStorageDirectory(), "Music/tune.mp3");
        mp3.getParentFile().mkdirs();
        new FileOutputStream(mp3).close();
        return mp3;
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsLyricsTogglesFavouriteAndShares() {
        LyricsActivity a = open();
        assertEquals("Evening Song", a.tv_header_name.getText().toString());
        assertEquals("la la la\nna na na", a.tv_lyrics_display.getText().toString());

        // The helper opens the same database the screen writes to, so favourite rows written by
        // the clicks are visible here.
        MySQLiteHelper helper = new MySQLiteHelper(a);
        click(a.btn_favourite);
        assertEquals(7, helper.getAllFavouriteSongList().get(0).getSId());
        // A second screen for the same song must report it as favourite, so the answer comes from
        // stored data and not from the first screen's fields.
        assertTrue(open().CheckFavOrNot());
        click(a.btn_favourite);
        assertEquals(0, helper.getAllFavouriteSongList().size());

        // The share goes out through a chooser; the real share intent is inside it under
        // EXTRA_INTENT and carries the lyrics as its text.
        click(a.btn_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("la la la\nna na na", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void trackPickerPlaysAnMp3AndRemembersIt() throws Exception {
        File mp3 = placeMp3();
        // Gives the shadow player a 60000 ms duration for this path, which the seek checks below
        // rely on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Granting the permission first lets the picker read storage at once instead of asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final LyricsActivity a = open();
        // The floating button and then the list icon lead to the dialog holding lv_audio_list; the
        // list fills in the background, hence the wait for its adapter.
        click(a.btn_floating);
        click(a.iv_list);
        final ListView tracks = (ListView) a.dialog.findViewById(R.id.lv_audio_list);
        waitFor(() -> tracks.getAdapter() != null);
        assertEquals(1, tracks.getAdapter().getCount());
        // Picking row 0 loads that track and shows its file name.
        tracks.performItemClick(null, 0, 0);
        assertEquals("tune.mp3", a.tv_songname.getText().toString());

        // The play icon toggles: the first tap starts playback and the second pauses it.
        click(a.iv_play);
        assertTrue(a.mediaPlayer.isPlaying());
        click(a.iv_play);
        assertFalse(a.mediaPlayer.isPlaying());

        // a tap in the middle of the bar seeks to the middle of the track
        int x = a.seekBar.getWidth() / 2, y = a.seekBar.getHeight() / 2;
        // A down and an up at the same point and time form one tap; idle then lets the seek
        // listener run before the checks.
        long t = SystemClock.uptimeMillis();
        a.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(a.seekBar.getProgress() > 30 && a.seekBar.getProgress() < 70);
        // Each progress step must stand for 600 ms of the 60000 ms track, so progress 50, for
        // example, means a player position of 30000 ms.
        assertEquals(a.seekBar.getProgress() * 600, a.mediaPlayer.getCurrentPosition());

        // A new screen for the same song shows tune.mp3 after the floating button without a new
        // pick, so the choice outlives the first screen.
        LyricsActivity again = open();
        click(again.btn_floating);
        assertEquals("tune.mp3", again.tv_songname.getText().toString());
    }

    @Test
    public void trackPickerAsksForThePermissionItChecks() throws Exception {
        // No permission is granted here, so the picker has to request WRITE_EXTERNAL_STORAGE
        // itself.
        placeMp3();
        final LyricsActivity a = open();
        click(a.btn_floating);
        click(a.iv_list);
        // The request may be made from background work, so this polls until Robolectric has
        // recorded it.
        waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission and then delivering the result by hand with request code 1 makes
        // the screen load the list, which then holds the one placed file.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, a.AudioList.size());
    }
}
