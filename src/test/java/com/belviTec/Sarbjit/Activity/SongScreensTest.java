/*
 * Robolectric tests for the popular, film, shuffle and search song screens against the
 * content-service replacement, started once for the class. Each test waits with waitFor for the
 * screen's background load, then checks the adapter and the MySQLiteHelper tables the load also
 * fills. Constant.DATA_LIMIT is a static page size that one test shrinks, so restorePageSize sets
 * it back to 30 after every test, keeping later tests off the small page. Favourite state is
 * checked across screens by building a second LyricsActivity from the intent a row tap started.
 */
package com.belviTec.Sarbjit.Activity;

import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.click;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.search;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.start;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.tap;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;

import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The song screens against the content-service replacement, each from its own start. */
@RunWith(RobolectricTestRunner.class)
public class SongScreensTest {

    @BeforeClass
    public static void startService() throws Exception {
        ContentService.start();
    }

    @After
    public void restorePageSize() {
        Constant.DATA_LIMIT = 30;
    }

    @Test
    public void popularSongsLoadPageAfterPage() throws Exception {
        // With pages of 3, a count above 3 proves a second page was fetched; the set of ids must
        // be as large as the list, so 6 rows need 6 distinct ids and no song came twice.
        Constant.DATA_LIMIT = 3;
        final PopularSongActivity a = start(PopularSongActivity.class, new Intent());
        waitFor(() -> a.adapter != null && a.adapter.getCount() > 3);
        Set<Integer> ids = new HashSet<>();
        for (Song s : a.adapter.SongList)
            ids.add(s.getSId());
        assertEquals(a.adapter.getCount(), ids.size());
        assertEquals("Baarish Ki Chitthi", a.adapter.SongList.get(0).getSongName());
        // Every loaded song must also be stored as a popular song.
        assertEquals(a.adapter.getCount(), new MySQLiteHelper(a).GetAllPopularSong().size());
    }

    @Test
    public void aPopularSongAndTheSameSongFromItsFilmShareOneFavourite() throws Exception {
        final PopularSongActivity popular = start(PopularSongActivity.class, new Intent());
        waitFor(() -> popular.lv_main.getChildCount() > 0);
        // Marks the first popular song as favourite through its lyrics screen; film 101's song
        // list shows the same song first, and its lyrics screen must report the favourite too.
        click(start(LyricsActivity.class, tap(popular, popular.lv_main.getChildAt(0))).btn_favourite);

        Movie film = new Movie();
        film.MovieId = 101;
        film.MovieName = "Monsoon Letters";
        film.Modified_date = film.Update_date = film.Dialogues_uapdate_date = "";
        final SongListActivity songs = start(SongListActivity.class, new Intent().putExtra("MovieList", film));
        waitFor(() -> songs.lv_main.getChildCount() > 0);
        assertEquals("Baarish Ki Chitthi", songs.adapter.SongList.get(0).getSongName());
        assertTrue(start(LyricsActivity.class, tap(songs, songs.lv_main.getChildAt(0))).CheckFavOrNot());
    }

    @Test
    public void shuffleLoadsANewSetAndAgainOnAShake() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen starts so that the screen finds one when it
        // is created.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        final ShuffleSongActivity a = start(ShuffleSongActivity.class, new Intent());
        waitFor(() -> a.adapter != null);
        // the songs of the films from SHUFFLE_SONG_YEAR on, kept for offline use
        assertEquals(8, a.adapter.getCount());
        assertEquals(8, new MySQLiteHelper(a).GetAllShuffleSongList().size());

        final ListAdapter first = a.adapter;
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // An event of 3 g on the x axis must count as a shake and start a new load.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{3 * SensorManager.GRAVITY_EARTH, 0, 0}).build());
        // A shake installs a new adapter, so comparing identity with the first one detects the
        // reload.
        waitFor(() -> a.adapter != first);
        assertEquals(8, a.adapter.getCount());
    }

    @Test
    public void songSearchFindsSongsThatOpenTheirLyrics() throws Exception {
        final SongSearchActivity a = start(SongSearchActivity.class, new Intent());
        search(a.ac_textview, "chai");
        // One song is found, yet the list must have more than one child, since it shows another
        // child besides the song row.
        waitFor(() -> a.listView.getChildCount() > 1);
        assertEquals(1, a.songList.size());
        // Tapping the row must start LyricsActivity with the Song parcelled under "SongList".
        Intent lyrics = tap(a, a.listView.getChildAt(0));
        assertEquals(LyricsActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals("Ek Cup Chai", ((Song) lyrics.getParcelableExtra("SongList")).getSongName());
    }

    @Test
    public void leavingASongSearchBeforeItsAnswerClosesItsDialog() {
        // setup takes the screen to resumed; the search shows a dialog while its answer is
        // pending, and tearing the screen down must dismiss it.
        ActivityController<SongSearchActivity> screen = Robolectric.buildActivity(SongSearchActivity.class, new Intent()).setup();
        SongSearchActivity a = screen.get();
        search(a.ac_textview, "chai");
        assertTrue(a.dialog.isShowing());
        screen.pause().stop().destroy();
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void songSearchOfflineShowsStoredSongsAndAsksTheServiceForNoMore() throws Exception {
        // Offline search reads stored songs, so one matching song is written to the database
        // before the screen starts.
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddSongList(201, 105, "Ek Cup Chai", "2016-03-04", "Kavya Rao",
                "lyrics", "", "", "", "", "Chai Aur Chand", "Hindi", "");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<Runnable> requests = new ArrayList<>();
        // AsyncTasks are collected instead of run, so an empty list proves that no request to the
        // service was made.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        final SongSearchActivity a = start(SongSearchActivity.class, new Intent());
        search(a.ac_textview, "chai");
        waitFor(() -> a.listView.getChildCount() > 1);
        assertEquals(1, a.songList.size());
        assertEquals(0, requests.size());
    }
}
