/*
 * Robolectric tests for the splash, the navigation drawer's film list and its menu, and the
 * settings screen. The content-service replacement is started before each test and again after it,
 * since one test stops it, and DATA_LIMIT goes back to 30 after each test. The local waitFor moves
 * the looper 50 ms per round instead of FilmsTestSupport's 1 ms. drawer(films) builds the drawer
 * and waits until its adapter holds exactly that many films. Started screens are read from shadows
 * and checked by class name and extras rather than launched.
 */
package com.belviTec.Sarbjit.Activity;

import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start: the splash, the drawer's film list, its menu and the settings, against the
 * content-service replacement (18 films of the app's type and language).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The application the screens use, so the preferences and database read through it are the
     * ones they write.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startService() throws Exception {
        ContentService.start();
    }

    @After
    public void restore() throws Exception {
        Constant.DATA_LIMIT = 30;
        // Starting the service again brings it back for the next test after a test has stopped it.
        ContentService.start();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round moves the looper clock 50 ms and sleeps 10 ms of real time for background
        // threads; after 500 rounds, 25 seconds of looper time, the final assert fails.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static NavigationDrawerActivity drawer(int films) throws Exception {
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        waitFor(() -> drawer.listView.getAdapter() != null && drawer.movieadapter.getCount() == films);
        return drawer;
    }

    /** Lays the list out tall, so that its end (the loading footer) is on screen. */
    static void scrollToEnd(ListView list) {
        // Measuring with EXACTLY specs and then laying out at the same size gives the list real
        // bounds without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    @Test
    public void splashOpensDrawerFilmsPageRefreshFilterRowsAndBack() throws Exception {
        // Pages of 10 make the first load show 10 of the 18 films, so the scroll to the end must
        // fetch the other 8.
        Constant.DATA_LIMIT = 10;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // peek leaves the intent queued for the getNextStartedActivity call below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NavigationDrawerActivity> controller = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup();
        NavigationDrawerActivity drawer = controller.get();
        waitFor(() -> drawer.movieadapter != null && drawer.movieadapter.getCount() == 10);
        assertEquals("Films", drawer.tv_header_name.getText().toString());
        assertEquals("Monsoon Letters", drawer.movieadapter.MovieList.get(0).getMovieName());
        // Neighbouring release dates compared as strings must never increase, so the list runs
        // from newest to oldest.
        for (int i = 1; i < 10; i++)
            assertTrue(drawer.movieadapter.MovieList.get(i - 1).getRelease_date().compareTo(drawer.movieadapter.MovieList.get(i).getRelease_date()) >= 0);

        scrollToEnd(drawer.listView);
        waitFor(() -> drawer.movieadapter.getCount() == 18);
        // After the second page, all 18 films must also be stored.
        assertEquals(18, new MySQLiteHelper(drawer).getAllMovieList().size());

        drawer.swipeRefreshLayout.setRefreshing(true);
        // mListener is a private SwipeRefreshLayout field; reflection calls the drawer's listener
        // as a pull would, and setRefreshing(true) first gives the wait a spinner to see turned
        // off.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(drawer.swipeRefreshLayout)).onRefresh();
        waitFor(() -> !drawer.swipeRefreshLayout.isRefreshing());
        // a full load replaces the stored films with the service's first page
        assertEquals(10, drawer.movieadapter.getCount());

        click(drawer.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, drawer.ll_search.getVisibility());
        // "KITE" must match "Paper Kites", so the filter ignores case.
        drawer.et_search.setText("KITE");
        waitFor(() -> drawer.movieadapter.getCount() == 1);
        assertEquals("Paper Kites", drawer.movieadapter.MovieList.get(0).getMovieName());

        // The row built through getView is the filtered first row, film 107; its whole row opens
        // the songs screen and its info icon opens the info screen, each with the Movie under
        // "MovieList".
        View row = drawer.movieadapter.getView(0, null, drawer.listView);
        click(row.findViewById(R.id.ll_main_single_raw));
        Intent songs = shadowOf(drawer).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(107, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
        click(row.findViewById(R.id.iv_information));
        Intent info = shadowOf(drawer).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(107, ((Movie) info.getParcelableExtra("MovieList")).getMovieId());

        // The first back press only shows a toast and keeps the screen; the second finishes it.
        drawer.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isFinishing());
        drawer.onBackPressed();
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void offlineFirstStartShowsPanelThenServiceThenCacheWhenServiceIsDown() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // With no network, the no-internet panel is shown before any load.
        assertEquals(View.VISIBLE, drawer.ll_nointernet.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, the refresh button loads all 18 films in one page, since
        // DATA_LIMIT is 30, and hides the panel.
        click(drawer.findViewById(R.id.btn_refresh));
        waitFor(() -> drawer.movieadapter != null && drawer.movieadapter.getCount() == 18);
        assertEquals(View.GONE, drawer.ll_nointernet.getVisibility());

        // a second start, due to refresh ("every time"), with the service down
        ContentService.stop();
        // drawer(18) can pass only if the films come from the stored copy the previous load wrote.
        SaveSharedPreference.setUser_selected_update_time(app, 0);
        drawer(18);
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        NavigationDrawerActivity drawer = drawer(18);
        click(drawer.iv_back_home);
        // the drawer slides in as the window is drawn, frame by frame
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of drawing followed by 20 ms of looper time give the slide 600 ms to
            // finish.
            drawer.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawer.drawerLayout.isDrawerOpen(GravityCompat.START));

        // items and screens are parallel arrays: items[i] must open screens[i], and the singer and
        // actor items must also carry the "Type" extra.
        int[] items = {R.id.nav_search_movie, R.id.nav_old_song, R.id.nav_today_release, R.id.nav_movie_calender,
                R.id.nav_song_search, R.id.nav_popular_song, R.id.nav_shuffle, R.id.nav_singer_song, R.id.nav_actor_song,
                R.id.nav_fav, R.id.nav_request_song, R.id.nav_dialogues_by_actor, R.id.nav_dialogues_by_category,
                R.id.nav_dialogues_by_movie_name, R.id.nav_setting, R.id.nav_about_us};
        Class<?>[] screens = {MovieSearchActivity.class, OldMovieActivity.class, TodayReleaseActivity.class,
                MovieCalenderActivity.class, SongSearchActivity.class, PopularSongActivity.class, ShuffleSongActivity.class,
                SingerSongsSearchActivity.class, ActorSongSearchActivity.class, FavouriteListActivity.class,
                RequestLyricsActivity.class, DialoguesByActorActivity.class, DialoguesByCategoryActivity.class,
                DialoguesByMovieNameActivity.class, SettingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.navigationView.getMenu().performIdentifierAction(items[i], 0);
            // The application's shadow records the starts the menu actions make, so the next
            // started intent is read from it.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (items[i] == R.id.nav_singer_song || items[i] == R.id.nav_actor_song)
                assertEquals(items[i] == R.id.nav_singer_song ? "singer" : "actor", opened.getStringExtra("Type"));
        }

        drawer.navigationView.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        // Sharing the app goes through a chooser whose inner intent carries the store link; rating
        // opens a market URI.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.belviTec.Sarbjit", share.getStringExtra(Intent.EXTRA_TEXT));
        drawer.navigationView.getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals("market://details?id=com.belviTec.Sarbjit", shadowOf(app).getNextStartedActivity().getDataString());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About Us", ((TextView) about.findViewById(R.id.tv_header_name)).getText().toString());
    }

    @Test
    public void settingsStoreChoicesAndClearDataReloadsTheDrawer() throws Exception {
        ActivityController<NavigationDrawerActivity> controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        // Waits for the full list and then pauses the drawer, so it stays in the background while
        // settings change.
        waitFor(() -> controller.get().movieadapter != null && controller.get().movieadapter.getCount() == 18);
        controller.pause();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Every week is the choice checked by default.
        assertTrue(settings.radio_every_week.isChecked());
        click(settings.switch_autoplay);
        click(settings.switch_notification);
        click(settings.switch_release_notification);
        click(settings.radio_every_month);
        assertTrue(SaveSharedPreference.getAutoPlay(app));
        assertFalse(SaveSharedPreference.getNotification(app));
        assertFalse(SaveSharedPreference.GetMovieReleaseNotification(app));
        // Choosing every month stores 30 as the update time.
        assertEquals(30, SaveSharedPreference.getUser_selected_update_time(app));

        click(settings.findViewById(R.id.rl_clear_data));
        // The positive button clears the stored films and the preferences, so autoplay goes back
        // to false and its switch is unchecked.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, new MySQLiteHelper(app).getAllMovieList().size());
        assertFalse(SaveSharedPreference.getAutoPlay(app));
        assertFalse(settings.switch_autoplay.isChecked());

        // Resuming the drawer over the emptied table must reload it: 18 films are stored again and
        // shown.
        controller.resume();
        waitFor(() -> new MySQLiteHelper(app).getAllMovieList().size() == 18);
        assertEquals(18, controller.get().movieadapter.getCount());
    }
}
