/*
 * Runs the film screens end to end against the content-service replacement: film search with
 * paging and recent searches, film details with stars and refresh, a film's songs with cache, wiki
 * and info links, old films, today's releases, the release calendar and its sync, and dialogues by
 * film name. Each test starts its screen afresh and waits on visible state. The intents screens
 * send are captured with tap and fed to the next screen by hand. The service is started once per
 * class, and a test that stops it restarts it in a finally block. Constant.DATA_LIMIT is put back
 * to 30 after each test.
 */
package com.belviTec.Sarbjit.Activity;

import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.click;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.search;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.snackbar;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.start;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.tap;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.text;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The film screens against the content-service replacement, each from its own start. */
@RunWith(RobolectricTestRunner.class)
public class FilmScreensTest {

    @BeforeClass
    public static void startService() throws Exception {
        ContentService.start();
    }

    @After
    public void restorePageSize() {
        Constant.DATA_LIMIT = 30;
    }

    /** The film search screen showing the films found for the words. */
    static MovieSearchActivity findFilms(String words) throws Exception {
        final MovieSearchActivity a = start(MovieSearchActivity.class, new Intent());
        search(a.ac_textview, words);
        // More than one child means at least one film row besides the loading footer.
        waitFor(() -> a.listView.getChildCount() > 1);
        return a;
    }

    @Test
    public void filmSearchPagesSuggestsRecentSearchesAndRefusesShortInput() throws Exception {
        // Pages of 2, so a search for "la" with more than two matches needs a second page.
        Constant.DATA_LIMIT = 2;
        final MovieSearchActivity a = start(MovieSearchActivity.class, new Intent());
        // A single letter is refused with a snackbar.
        search(a.ac_textview, "l");
        assertEquals(a.getString(R.string.movie_character_limit), snackbar(a));
        // movieList staying null shows no search was made.
        assertEquals(null, a.movieList);

        search(a.ac_textview, "la");
        // More than 2 results means a second page was fetched and appended.
        waitFor(() -> a.movieList != null && a.movieList.size() > 2);
        assertEquals("The Last Local", a.movieList.get(0).getMovieName());
        // Each result's name contains "la" in any case.
        for (Movie m : a.movieList)
            assertTrue(m.getMovieName().toLowerCase().contains("la"));
        // The row shows the name followed by the year in parentheses.
        assertEquals("The Last Local (2017)", text(a.listView.getChildAt(0), R.id.tv_single_raw));

        // Cancel empties the field and fills the suggestions with recent searches.
        click(a.findViewById(R.id.iv_search_cancel));
        assertEquals("", a.ac_textview.getText().toString());
        List<String> hints = new ArrayList<>();
        for (int i = 0; i < a.ac_textview.getAdapter().getCount(); i++)
            hints.add((String) a.ac_textview.getAdapter().getItem(i));
        assertTrue(hints.toString(), hints.contains("The Last Local"));
    }

    @Test
    public void aSearchWithNoMatchClearsTheEarlierResults() throws Exception {
        final MovieSearchActivity a = findFilms("monsoon");
        // A second search that finds nothing replaces the monsoon results.
        search(a.ac_textview, "zzz");
        // only the loading footer is left
        waitFor(() -> a.listView.getAdapter().getCount() == 1);
        assertEquals(a.getString(R.string.no_match_record_found), snackbar(a));
    }

    @Test
    public void filmInfoShowsDetailsStarsActorsRefreshesAndOpensSongsAndDialogues() throws Exception {
        MovieSearchActivity found = findFilms("last local");
        // Tapping the info icon of the first row yields the details intent without starting it.
        Intent open = tap(found, found.listView.getChildAt(0).findViewById(R.id.iv_information));
        ((Movie) open.getParcelableExtra("MovieList")).Description = "old text";
        final InfoScrollingActivity a = start(InfoScrollingActivity.class, open);

        assertEquals("The Last Local", a.collaps_toolbar.getTitle().toString());
        assertEquals("2017", a.tv_sub_header_text.getText().toString());
        assertEquals("Sapna Kohli", a.tv_director.getText().toString());
        assertEquals("6.8/10", a.tv_imdb_rating.getText().toString());
        assertEquals("(8,215 votes)", a.tv_imdb_votes.getText().toString());
        // 6.8 of 10 is 3.4 of 5 stars: three full, a half, one empty
        int[] stars = {R.drawable.ic_rating_fill_star_small, R.drawable.ic_rating_fill_star_small,
                R.drawable.ic_rating_fill_star_small, R.drawable.ic_rating_halfstar, R.drawable.films_star_empty};
        // Both star rows must show the same five drawables; getCreatedFromResId tells which
        // resource each was made from.
        for (int i = 0; i < 5; i++) {
            assertEquals(stars[i], shadowOf(a.ratingStars.get(i).getDrawable()).getCreatedFromResId());
            assertEquals(stars[i], shadowOf(a.rating_red_star.get(i).getDrawable()).getCreatedFromResId());
        }
        assertEquals(2, a.lv_actors.getAdapter().getCount());
        assertEquals("Meera Joshi", a.lv_actors.getAdapter().getItem(1));

        // pull to refresh loads the film again from the service
        assertEquals("old text", a.tv_overview.getText().toString());
        // The refresh listener is private, so it is read by reflection and called directly instead
        // of swiping.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefreshLayout)).onRefresh();
        // The service's overview replaces "old text".
        waitFor(() -> a.tv_overview.getText().toString().startsWith("Strangers on the last train"));

        // Waits until the dialogues button is shown before tapping it.
        waitFor(() -> a.fab_dialogues.getVisibility() == View.VISIBLE);
        Intent dialogues = tap(a, a.fab_dialogues);
        assertEquals(DialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        // The dialogues screen gets film id 102 as an int extra, while the song list gets the
        // whole film as a parcelable.
        assertEquals(102, dialogues.getIntExtra("DialoguesList", 0));

        Intent songs = tap(a, a.findViewById(R.id.fab_song_list));
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(102, ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());

        // InfoActivity, the plainer twin that nothing opens, shows the film from the same extras
        InfoActivity twin = start(InfoActivity.class, new Intent(open).setClass(a, InfoActivity.class));
        assertEquals("The Last Local", twin.tv_movie_name.getText().toString());
    }

    @Test
    public void filmSongsComeFromTheServiceThenTheCacheFilterAndOpenWikiAndInfo() throws Exception {
        MovieSearchActivity found = findFilms("monsoon");
        Intent open = tap(found, found.listView.getChildAt(0));
        // The first start fetches the three songs from the service.
        final SongListActivity first = start(SongListActivity.class, open);
        assertEquals("Monsoon Letters", first.tv_header_name.getText().toString());
        waitFor(() -> first.lv_main.getAdapter() != null);
        assertEquals(3, first.lv_main.getAdapter().getCount());

        // With the service stopped, the second start can list the songs only from what the first
        // start stored.
        ContentService.stop();
        final SongListActivity a;
        try {
            a = start(SongListActivity.class, open);
        } finally {
            ContentService.start();
        }
        // Asserted without waiting: the stored songs are listed straight away.
        assertEquals(3, a.lv_main.getAdapter().getCount());
        // Typing filters the list down to the one matching song.
        a.et_search.setText("Dakiya");
        waitFor(() -> a.lv_main.getAdapter().getCount() == 1);
        assertEquals("Dakiya Re", a.adapter.SongList.get(0).getSongName());

        assertEquals(View.VISIBLE, a.ll_wiki_link.getVisibility());
        Intent wiki = tap(a, a.findViewById(R.id.btn_wiki_link));
        WikiLinkActivity page = start(WikiLinkActivity.class, wiki);
        assertEquals("Monsoon Letters Global Info", page.tv_header_name.getText().toString());
        // The web view loads the wiki endpoint followed by "Hindi_cinema".
        assertEquals(Constant.Wiki_Pedia_EndPoint + "Hindi_cinema", shadowOf(page.webView).getLastLoadedUrl());

        Intent info = tap(a, a.findViewById(R.id.btn_floating));
        assertEquals(InfoScrollingActivity.class.getName(), info.getComponent().getClassName());
        // The floating button opens details for the same film, 101.
        assertEquals(101, ((Movie) info.getParcelableExtra("MovieList")).getMovieId());
    }

    @Test
    public void oldFilmsListsTheFilmsOfTheOldYears() throws Exception {
        final OldMovieActivity a = start(OldMovieActivity.class, new Intent());
        waitFor(() -> a.movieList != null && a.movieList.size() > 0);
        assertEquals(a.getString(R.string.best_90_movie_header), a.tv_header_name.getText().toString());
        // At least six films from the old years.
        assertTrue(a.movieList.size() >= 6);
        for (Movie m : a.movieList)
            assertTrue(m.getRelease_date(), m.getRelease_date().compareTo("1950") > 0 && m.getRelease_date().compareTo("1991") < 0);
        // The adapter holds one more item than the list, the loading footer.
        assertEquals(a.movieList.size(), a.listView.getAdapter().getCount() - 1);
    }

    @Test
    public void todaysReleasesListTheFilmsOfThisDayAndMonth() throws Exception {
        final TodayReleaseActivity a = start(TodayReleaseActivity.class, new Intent());
        waitFor(() -> a.movieList != null);
        List<String> names = new ArrayList<>();
        for (Movie m : a.movieList)
            names.add(m.getMovieName());
        // Exactly these three films, in this order.
        assertEquals("[Chai Aur Chand, Starlit Mela, Do Raahi Ek Safar]", names.toString());
        // Three items and no footer on this screen.
        assertEquals(3, a.listView.getAdapter().getCount());
    }

    @Test
    public void filmCalendarShowsDatedFilmsThatOpenTheirSongs() throws Exception {
        final MovieCalenderActivity a = start(MovieCalenderActivity.class, new Intent());
        waitFor(() -> a.listView.getChildCount() > 1);
        // The first film of the list is the one whose row is checked.
        Movie newest = a.movie_list.get(0);
        String row = text(a.listView.getChildAt(0), R.id.tv_single_raw);
        // The row starts with the release date and ends with "| " and the film name.
        assertTrue(row, row.startsWith(newest.getRelease_date()) && row.endsWith("| " + newest.getMovieName()));
        Intent songs = tap(a, a.listView.getChildAt(0));
        assertEquals(SongListActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(newest.getMovieId(), ((Movie) songs.getParcelableExtra("MovieList")).getMovieId());
    }

    @Test
    public void filmCalendarSyncPagesOnAfterEveryRowItHolds() throws Exception {
        final MovieCalenderActivity first = start(MovieCalenderActivity.class, new Intent());
        // A first start fills the store with all 18 films.
        waitFor(() -> first.movie_list != null && first.movie_list.size() == 18);
        // a stale store: the two newest films missing, 30 newer rows above the rest, last sync long
        // ago
        MySQLiteHelper helper = new MySQLiteHelper(first);
        helper.DeleteFirstNRecord(2);
        // Ids 9001 to 9030 with the day padded to two digits, so i = 5 gives "2090-01-05".
        for (int i = 1; i <= 30; i++)
            helper.AddMovieList(9000 + i, "2090-01-" + (i < 10 ? "0" : "") + i, "Old " + i, "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "");
        helper.UpdateSettingTABLE(1, "01-01-2000 00:00:00");

        final MovieCalenderActivity a = start(MovieCalenderActivity.class, new Intent());
        // offline once the sync is asked for, so that no next page moves the offset
        ConnectivityManager connectivity = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline from here on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        waitFor(() -> a.movie_list != null && a.movie_list.size() == 18);
        // The first row is a synced film again, not one of the 30 rows dated 2090.
        assertEquals("Monsoon Letters", a.movie_list.get(0).getMovieName());
        // the next page starts after the 16 rows kept and the 2 added
        assertEquals(18, a.Offset);
    }

    @Test
    public void dialoguesByFilmNameOpenTheFilmsDialogues() throws Exception {
        final DialoguesByMovieNameActivity a = start(DialoguesByMovieNameActivity.class, new Intent());
        search(a.ac_textview, "paper");
        waitFor(() -> a.listView.getChildCount() > 1);
        // The row shows the film name and year.
        assertEquals("Paper Kites (2012)", text(a.listView.getChildAt(0), R.id.tv_single_raw));
        Intent dialogues = tap(a, a.listView.getChildAt(0));
        assertEquals(DialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        // The dialogues screen gets film id 107.
        assertEquals(107, dialogues.getIntExtra("DialoguesList", 0));
    }
}
