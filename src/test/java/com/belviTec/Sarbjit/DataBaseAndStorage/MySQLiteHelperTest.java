/*
 * Exercises MySQLiteHelper on the Robolectric application context: films, songs and favourites,
 * dialogues and recent searches are each written through the helper and read back through its
 * queries. The last two tests break the schema or the database file and then run
 * DataBaseCheckTask, checking whether it restores the missing column and table and whether it sets
 * the check flag in SaveSharedPreference. JUnit builds a new instance for each test, so the
 * context and helper fields are created again every time.
 */
package com.belviTec.Sarbjit.DataBaseAndStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;

import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.DataBaseCheckTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {
    Context context = RuntimeEnvironment.getApplication();
    MySQLiteHelper helper = new MySQLiteHelper(context);

    /**
     * Fills every other column with fixed text but gives each film its own wiki link ("Page_" +
     * id) and dialogue update date ("d" + id), so the values read back can be traced to one film;
     * returns AddMovieList's count, expected to be 1 for a new id and 0 for a repeated one.
     */
    private int addMovie(int id, String date, String name) {
        return helper.AddMovieList(id, date, name, "A, B", "u1", "m1", "plot", "dir", "Hindi", "India", "aw",
                "w1, w2", "U", "120 min", "Drama", "70", "7.5", "1,000", "Page_" + id, "d" + id);
    }

    @Test
    public void filmsAreStoredOnceAndReadNewestFirst() {
        assertEquals(1, addMovie(1, "1999-07-15", "Old"));
        assertEquals(1, addMovie(2, "2016-03-04", "New"));
        // Id 2 is already stored, so nothing is added and the name "Again" never appears: index 0
        // still reads "New".
        assertEquals(0, addMovie(2, "2016-03-04", "Again"));
        // The update is keyed by id 1 and sets a new name and the update date "u2", which
        // GetUpdateDateByMovieId(1) returns below.
        helper.UpdateMovieList(1, "1999-07-15", "Old Renamed", "A", "u2", "m2", "", "", "", "", "", "", "", "",
                "", "", "", "", "Page_1", "d9");

        // Films come back newest first: 2016-03-04 (id 2) before 1999-07-15 (id 1), which is also
        // why offset 0 gives id 2.
        ArrayList<Movie> movies = helper.getAllMovieList();
        assertEquals(2, movies.size());
        assertEquals("New", movies.get(0).getMovieName());
        assertEquals("Page_2", movies.get(0).getWikiLink());
        assertEquals("d2", movies.get(0).getDialogues_uapdate_date());
        assertEquals("Old Renamed", movies.get(1).getMovieName());
        assertEquals(2, helper.GetMovieIdByOffset(0));
        assertEquals("u2", helper.GetUpdateDateByMovieId(1));
        // Month and day are two-digit strings, "07" and "15", which match the 1999-07-15 film.
        assertEquals(1, helper.GetMovieByMonthAndDate("07", "15").get(0).getMovieId());

        // A film travels between screens as a Parcelable
        Parcel parcel = Parcel.obtain();
        movies.get(0).writeToParcel(parcel, 0);
        // Writing leaves the parcel position at its end, so it is rewound before the copy is read.
        parcel.setDataPosition(0);
        Movie copy = Movie.CREATOR.createFromParcel(parcel);
        assertEquals(2, copy.getMovieId());
        assertEquals("Page_2", copy.getWikiLink());
        assertEquals("d2", copy.getDialogues_uapdate_date());
        assertEquals("1,000", copy.getImdbVotes());
    }

    @Test
    public void songsAndFavourites() {
        // Songs 10 and 11 belong to movie 1 and song 12 to movie 2; songs 10 and 12 share "Singer
        // One" and "Actor X".
        helper.AddSongList(10, 1, "First", "2001-01-01", "Singer One", "la la", "m", "u", "s", "Actor X", "Film", "Hindi", "Music A");
        helper.AddSongList(11, 1, "Second", "2002-01-01", "Singer Two", "na na", "m", "u", "s", "Actor Y", "Film", "Hindi", "Music A");
        helper.AddSongList(12, 2, "Other", "2003-01-01", "Singer One", "", "m", "u", "s", "Actor X", "Film 2", "Hindi", "");

        // The argument is the movie id, and "Second" (song 11, released 2002) comes ahead of
        // "First" (song 10, 2001).
        ArrayList<Song> songs = helper.getSongById(1);
        assertEquals(2, songs.size());
        assertEquals("Second", songs.get(0).getSongName());
        assertEquals("Actor Y", songs.get(0).getActors());
        // "One" finds both "Singer One" songs, 10 and 12, so the name is matched as part of the
        // artist field.
        assertEquals(2, helper.getSongBySingerName("One").size());
        assertEquals("Second", helper.getSongByActor("Actor Y").get(0).getSongName());

        // Index 1 is song 10, "First", whose singer, lyrics and actor are then expected in the
        // favourite list.
        Song song = songs.get(1);
        assertEquals(1, helper.AddFavouriteSongList(song.getSId(), song.getMId(), song.getSongName(), song.getRelease_date(),
                song.getArtist(), song.getLyrics(), song.getLangugae(), song.getMusic(), song.getMovie_name(), song.getActors()));
        ArrayList<Song> favourites = helper.getAllFavouriteSongList();
        assertEquals(1, favourites.size());
        assertEquals("Singer One", favourites.get(0).getArtist());
        assertEquals("la la", favourites.get(0).getLyrics());
        assertEquals("Actor X", favourites.get(0).getActors());
        // Favourites are deleted by song id, so removing 10 leaves the list empty.
        helper.DeleteFavouriteSongBySongId(10);
        assertTrue(helper.getAllFavouriteSongList().isEmpty());
    }

    @Test
    public void dialogues() {
        // Dialogues 1 and 2 belong to movie 5 and dialogue 3 to movie 6; two are in "Men" and two
        // are by "Star A".
        helper.AddDialogues(1, 5, "Film", "hi 1", "en 1", "Star A", "Romance", "d1", "2001-01-01");
        helper.AddDialogues(2, 5, "Film", "hi 2", "en 2", "Star B", "Men", "d1", "2001-01-01");
        helper.AddDialogues(3, 6, "Another Film", "hi 3", "en 3", "Star A", "Men", "d2", "2005-01-01");

        ArrayList<DialogModel> byFilm = helper.GetDialogByMovieId(5);
        assertEquals(2, byFilm.size());
        assertEquals("en 1", byFilm.get(0).getDia_English());
        assertEquals("Romance", byFilm.get(0).getCategory());
        assertEquals("2001-01-01", byFilm.get(0).getReleaseDate());
        assertEquals(2, helper.GetDialoguesByCategory("Men").size());
        assertEquals(2, helper.GetDialoguesByActorName("Star A").size());
        // Searching "Film" returns dialogue 3 from "Another Film" first, so a name containing the
        // text matches, and that row is ordered ahead of dialogues 1 and 2.
        assertEquals(3, helper.GetDialoguesByMovieName("Film").get(0).getDia_Id());
        // Removing movie 5's two dialogues leaves only dialogue 3.
        helper.DeleteDialoguesByMovieId(5);
        assertEquals(1, helper.GetAllDialogues().size());
    }

    @Test
    public void recentSearches() {
        helper.AddRecentSearch("Star A", "Actor");
        helper.AddRecentSearch("Romance", "Category");
        helper.AddRecentSearch("Film", "Movie");

        // The name matches regardless of case ("star a" finds "Star A"), but the type must match
        // too, so "Movie" finds nothing.
        assertTrue(helper.IsInPresent("star a", "Actor"));
        assertFalse(helper.IsInPresent("Star A", "Movie"));
        assertEquals("Star A", helper.GetRecentSearchActorName().get(0).getItemName());
        assertEquals("Romance", helper.GetRecentSearch_Category().get(0).getItemName());
        assertEquals(3, helper.GetAllRecentSearch().size());
        // Only the "Actor" entry goes, so the total drops from 3 to 2.
        helper.DeleteRecentSearchByType("Actor");
        assertTrue(helper.GetRecentSearchActorName().isEmpty());
        assertEquals(2, helper.GetAllRecentSearch().size());
    }

    @Test
    public void dataBaseCheckTaskAddsMissingColumnAndTable() throws Exception {
        // Rebuilds an older schema: TBL_DIALOGUES with only DID and DMID, without DCATEGORY, and
        // no TBL_SHUFFLE_SONG. The connection is closed before the check runs.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("drop table TBL_DIALOGUES");
        db.execSQL("create table TBL_DIALOGUES (DID integer primary key, DMID integer)");
        db.execSQL("drop table TBL_SHUFFLE_SONG");
        db.close();
        assertFalse(helper.IsFieldExist("TBL_DIALOGUES", "DCATEGORY"));

        // After the callback the flag is set, the column and table exist again, and a new dialogue
        // keeps its category.
        assertTrue(runCheck());
        assertTrue(SaveSharedPreference.GetIsCheckDb(context));
        assertTrue(helper.IsFieldExist("TBL_DIALOGUES", "DCATEGORY"));
        assertTrue(helper.IsTableExists("TBL_SHUFFLE_SONG"));
        assertEquals(1, helper.AddDialogues(1, 5, "Film", "hi", "en", "Star", "Men", "d", "2001-01-01"));
        assertEquals("Men", helper.GetDialogByMovieId(5).get(0).getCategory());
    }

    @Test
    public void dataBaseCheckThatFailsIsNotMarkedDone() throws Exception {
        // A folder where the database file goes: the database can't be opened
        assertTrue(context.getDatabasePath(MySQLiteHelper.DATABASE_NAME).mkdirs());
        // The task still calls back when the database cannot be opened, but the check flag stays
        // false.
        assertTrue(runCheck());
        assertFalse(SaveSharedPreference.GetIsCheckDb(context));
    }

    /** Runs a DataBaseCheckTask; true once it called back. */
    private boolean runCheck() throws Exception {
        // A one-element array lets the lambda set the flag. The loop polls up to 500 times, 10 ms
        // apart (about 5 seconds), idling the main looper each time so that callbacks posted there
        // can run.
        final boolean[] done = {false};
        DataBaseCheckTask task = new DataBaseCheckTask(context);
        task.delegate = () -> done[0] = true;
        task.execute();
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done[0];
    }
}
