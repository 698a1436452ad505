/*
 * Keeps a local SQLite store of movies, songs, dialogues, favourites, player entries, recent
 * searches and timestamp settings, and exposes one method per read or write. The constructor only
 * names the database. Android's SQLiteOpenHelper calls onCreate to build all eleven tables the
 * first time a connection is opened. The data methods open a connection with getWritableDatabase
 * into the shared db field and run one statement. Rows are copied into model objects, most through
 * the private Get...Object readers, and the connection is closed in finally. getMovieListByIdAray
 * opens its connections through getMovieListById. Failures are printed and turned into a default
 * result: 0, false, an empty string, or an empty or partial list.
 */
package com.belviTec.Sarbjit.DataBaseAndStorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.GetterSetter.Song;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so Android creates the database file on first use and calls onCreate;
 * one instance can serve every table because each method opens and closes its own connection.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Holds the connection of the call in progress. Each data method reassigns it from
     * getWritableDatabase and closes it in its finally block, so no connection is kept open
     * between calls. A value left here from an earlier call is already closed.
     */
    SQLiteDatabase db;

    /**
     * File name handed to SQLiteOpenHelper; onCreate runs only when no database with this name
     * exists yet for the app.
     */
    public static final String DATABASE_NAME = "SERVICE_DB";

    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A higher value makes it
     * call onUpgrade, whose body is empty, so raising the number alone changes no table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * In SQLite an integer primary key column is the row id itself. An insert that leaves it out
     * gets the next free id, and one that supplies an id already taken fails.
     */
    public static final String _int_primary = "integer primary key";
    /**
     * Adds a uniqueness constraint: a second insert with the same value fails.
     * SQLiteDatabase.insert reports that as -1, and the Add methods turn it into 0.
     */
    public static final String _int_uniqe = "integer unique";
    /**
     * SQLite gives varchar columns text affinity and enforces no length, so every date and text
     * field here is stored and compared as a string, including in ORDER BY.
     */
    public static final String _varchar = "varchar";
    /**
     * Plain integer affinity with no constraint, so values may repeat; for example, many songs can
     * share one smid.
     */
    public static final String _int = "integer";


    /* RECENT_SEARCH TABLE */
    public static final String TABLE_OF_RECENT_SEARCH = "TBL_RECENT_SEARCH";

    public static final String RS_Id = "RSID";
    public static final String RS_ItemName = "rsitemname";
    public static final String RS_ItemType = "rsitemtype";

    /**
     * AddRecentSearch leaves RSID out, so SQLite numbers the rows itself. No constraint stops the
     * same name and type from being stored twice; IsInPresent can test a pair before it is added.
     */
    public static final String TBL_RECENT_SEARCH_CREATE = "create table " + TABLE_OF_RECENT_SEARCH + " ( " + RS_Id + " " + _int_primary + ", " + RS_ItemName + " " + _varchar + " , " + RS_ItemType + " " + _varchar + " );";

    /* PLAYER TABLE */
    public static final String TABLE_OF_PLAYER = "TBL_PLAYER";

    public static final String P_Id = "PID";
    /**
     * Unique song id of a player row. Adding an id already present returns 0. The update and
     * lookup methods select by this column, never by PID.
     */
    public static final String P_S_Id = "PSID";
    public static final String P_S_NAME = "PSNAME";
    public static final String P_S_PATH = "PSPATH";
    public static final String P_S_URL = "PSURL";

    /**
     * PID is never supplied by the methods below, so SQLite assigns it on each insert.
     */
    public static final String TBL_PLAYER_CREATE = "create table " + TABLE_OF_PLAYER + "(" + P_Id + " " + _int_primary + ", " + P_S_Id + " " + _int_uniqe + ", " + P_S_NAME + " " + _varchar + ",  " + P_S_PATH + " " + _varchar + ",  " + P_S_URL + " " + _varchar + " );";


    /* FAVOURITE TABLE */
    public static final String TABLE_OF_FAVOURITE = "TBL_FAVOURITE";

    public static final String F_ID = "fid";
    public static final String F_S_ID = "fsid";
    public static final String F_S_M_ID = "fsmid";
    public static final String F_S_NAME = "fsname";
    public static final String F_S_RELESE_DATE = "fsrelesedate";
    public static final String F_S_LANGUAGE = "fslanguage";
    public static final String F_S_MUSIC = "fsmusic";
    public static final String F_S_ACTORS = "fsactors";
    public static final String F_S_ARTIST = "fsartist";
    public static final String F_S_LYRICS = "fslyrics";
    public static final String F_S_MOVIE_NAME = "fsmoviename";

    /**
     * fid is auto-assigned and fsid is unique, so a song can be a favourite only once. This table
     * has its own column names, so getAllFavouriteSongList reads it field by field instead of
     * through GetSongObject.
     */
    public static final String TBL_FAVOURITE_CREATE = "create table " + TABLE_OF_FAVOURITE + "(" + F_ID + " integer primary key,  " + F_S_ID + " " + _int_uniqe + ", " + F_S_M_ID + " " + _int + ", " + F_S_NAME + " " + _varchar + ", " + F_S_RELESE_DATE + " " + _varchar + ", " + F_S_LANGUAGE + " " + _varchar + ", " + F_S_MUSIC + " " + _varchar + ", " + F_S_ACTORS + " " + _varchar + ", " + F_S_ARTIST + " " + _varchar + ", " + F_S_LYRICS + " " + _varchar + ", " + F_S_MOVIE_NAME + " " + _varchar + ");";


    /* SONG TABLE */
    public static final String TABLE_OF_SONG = "TBL_SONG";
    public static final String S_ID = "sid";
    public static final String S_M_ID = "smid";
    public static final String S_NAME = "sname";
    public static final String S_RELESE_DATE = "srelesedate";
    public static final String S_ARTIST = "sartist";
    public static final String S_LYRICS = "slyrics";
    public static final String S_MODIFIED_DATE = "slocaldate";
    public static final String S_UPDATE_DATE = "supdatedate";
    public static final String S_SONG_MODIFIED_DATE = "ssongmodifydate";
    public static final String S_ACTOR_NAME = "sactorname";
    public static final String S_MOVIE_NAME = "smoviename";
    public static final String S_LANGUAGE = "slanguage";
    public static final String S_MUSIC = "smusic";

    /**
     * The caller supplies sid, the primary key, so adding a song whose sid is already stored fails
     * and AddSongList returns 0. smid holds a movie id and may repeat.
     */
    public static final String TBL_SONG_CREATE = "create table " + TABLE_OF_SONG + "( " + S_ID + " " + _int_primary + ", " + S_M_ID + " " + _int + ", " + S_NAME + " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar + ", " + S_ARTIST + " " + _varchar + ", " + S_LYRICS + " " + _varchar + ", " + S_MODIFIED_DATE + " " + _varchar + ", " + S_UPDATE_DATE + " " + _varchar + ", " + S_SONG_MODIFIED_DATE + " " + _varchar + ", " + S_LANGUAGE + " " + _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTOR_NAME + " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + " );";

    /* SHUFFLE SONG TABLE */
    public static final String TABLE_OF_SHUFFLE_SONG = "TBL_SHUFFLE_SONG";
    /**
     * Same column names and types as the song table, which lets GetSongObject and the
     * thirteen-value Add parameter list serve this table too.
     */
    public static final String TBL_SHUFFLE_SONG_CREATE = "create table " + TABLE_OF_SHUFFLE_SONG + "( " + S_ID + " " + _int_primary + ", " + S_M_ID + " " + _int + ", " + S_NAME + " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar + ", " + S_ARTIST + " " + _varchar + ", " + S_LYRICS + " " + _varchar + ", " + S_MODIFIED_DATE + " " + _varchar + ", " + S_UPDATE_DATE + " " + _varchar + ", " + S_SONG_MODIFIED_DATE + " " + _varchar + ", " + S_LANGUAGE + " " + _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTOR_NAME + " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + " );";


    /* POPULAR SONG TABLE */
    public static final String TABLE_OF_POPULAR_SONG = "TBL_POPULAR_SONG";
    /**
     * A third copy of the song layout, read by GetSongObject. It has no id column apart from sid,
     * so DeleteFirstNRecordOfPopularSong selects rows by sid.
     */
    public static final String TBL_POPULAR_SONG_CREATE = "create table " + TABLE_OF_POPULAR_SONG + "( " + S_ID + " " + _int_primary + ", " + S_M_ID + " " + _int + ", " + S_NAME + " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar + ", " + S_ARTIST + " " + _varchar + ", " + S_LYRICS + " " + _varchar + ", " + S_MODIFIED_DATE + " " + _varchar + ", " + S_UPDATE_DATE + " " + _varchar + ", " + S_SONG_MODIFIED_DATE + " " + _varchar + ", " + S_LANGUAGE + " " + _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTOR_NAME + " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + " );";


    /* LAST CALL SETTING TABLE */
    public static final String TABLE_OF_SETTING = "TBL_SETTING";

    public static final String ST_ID = "STID";
    public static final String ST_LAST_CALL = "STTIME";
    /**
     * One row per caller-chosen STID. STTIME holds whatever string the caller gives; nothing in
     * this class parses or compares it.
     */
    public static final String TBL_SETTING_CREATE = "create table " + TABLE_OF_SETTING + "( " + ST_ID + " " + _int_primary + ", " + ST_LAST_CALL + " " + _varchar + "  );";


    /* MOVIE TABLE */
    public static final String TABLE_OF_MOVIE = "TBL_MOVIE";
    public static final String ID = "id";
    public static final String M_ID = "mid";
    public static final String M_NAME = "mname";
    public static final String M_RELESE_DATE = "mrelesedate";
    public static final String M_DESCRIPTION = "mdescription";
    public static final String M_DIRECTOR = "mderctor";
    public static final String M_WRITER = "mwriter";
    public static final String M_AWARDS = "mawards";
    public static final String M_ACTORS = "mactors";
    public static final String M_LANGAUGE = "mlanguage";
    public static final String M_RATED = "mrated";
    public static final String M_COUNTRY = "mcountry";
    public static final String M_RUNTIME = "mruntime";
    public static final String M_GENER = "mgener";
    public static final String M_METASCORE = "mmetascore";
    public static final String M_IMDBRATING = "mimdbrating";
    public static final String M_IMDBVOTES = "mimdbvotes";
    public static final String M_UPDATE_DATE = "mupdatedate";
    public static final String M_MODIFIED_DATE = "mlocaldate";
    public static final String M_DIALOG_UPADATE_DATE = "mdialogupdatedate";
    public static final String M_WIKILINK = "mwikilink";
    /**
     * id is auto-assigned, while mid is the unique movie key that the update, delete-by-id and
     * lookup methods use. The range deletes select on id instead. Rows are read by column name, so
     * the column order in this statement does not have to match the constant order.
     */
    public static final String TBL_MOVIE_CREATE = "create table " + TABLE_OF_MOVIE + "( " + ID + " " + _int_primary + ", " + M_ID + " " + _int_uniqe + " , " + M_RELESE_DATE + " " + _varchar + ", " + M_NAME + " " + _varchar + ", " + M_ACTORS + " " + _varchar + ", " + M_UPDATE_DATE + " " + _varchar + ", " + M_MODIFIED_DATE + " " + _varchar + ", " + M_DESCRIPTION + " " + _varchar + ", " + M_DIRECTOR + " " + _varchar + ", " + M_LANGAUGE + " " + _varchar + ", " + M_COUNTRY + " " + _varchar + ", " + M_AWARDS + " " + _varchar + ", " + M_WRITER + " " + _varchar + ", " + M_RATED + " " + _varchar + ", " + M_RUNTIME + " " + _varchar + ", " + M_GENER + " " + _varchar + ", " + M_METASCORE + " " + _varchar + ", " + M_IMDBRATING + " " + _varchar + ", " + M_IMDBVOTES + " " + _varchar + ", " + M_DIALOG_UPADATE_DATE + " " + _varchar + ", " + M_WIKILINK + " " + _varchar + " );";


    /* SEARCH MOVIE TABLE */
    public static final String TABLE_OF_SEARCH_MOVIE = "TBL_SEARCH_MOVIE";
    /**
     * Same layout as the movie table, so GetMovieObject and the same twenty-value Add and Update
     * parameter lists serve all three movie tables.
     */
    public static final String TBL_SEARCH_MOVIE_CREATE = "create table " + TABLE_OF_SEARCH_MOVIE + "( " + ID + " " + _int_primary + ", " + M_ID + " " + _int_uniqe + " , " + M_RELESE_DATE + " " + _varchar + ", " + M_NAME + " " + _varchar + ", " + M_ACTORS + " " + _varchar + ", " + M_UPDATE_DATE + " " + _varchar + ", " + M_MODIFIED_DATE + " " + _varchar + ", " + M_DESCRIPTION + " " + _varchar + ", " + M_DIRECTOR + " " + _varchar + ", " + M_LANGAUGE + " " + _varchar + ", " + M_COUNTRY + " " + _varchar + ", " + M_AWARDS + " " + _varchar + ", " + M_WRITER + " " + _varchar + ", " + M_RATED + " " + _varchar + ", " + M_RUNTIME + " " + _varchar + ", " + M_GENER + " " + _varchar + ", " + M_METASCORE + " " + _varchar + ", " + M_IMDBRATING + " " + _varchar + ", " + M_IMDBVOTES + " " + _varchar + ", " + M_DIALOG_UPADATE_DATE + " " + _varchar + ", " + M_WIKILINK + " " + _varchar + " );";


    /* OLD MOVIE TABLE */
    public static final String TABLE_OF_OLD_MOVIE = "TBL_OLD_MOVIE";
    /**
     * Another copy of the movie layout. The unique constraint is per table, so one mid can be
     * stored once in each of the three movie tables.
     */
    public static final String TBL_OLD_MOVIE_CREATE = "create table " + TABLE_OF_OLD_MOVIE + "( " + ID + " " + _int_primary + ", " + M_ID + " " + _int_uniqe + " , " + M_RELESE_DATE + " " + _varchar + ", " + M_NAME + " " + _varchar + ", " + M_ACTORS + " " + _varchar + ", " + M_UPDATE_DATE + " " + _varchar + ", " + M_MODIFIED_DATE + " " + _varchar + ", " + M_DESCRIPTION + " " + _varchar + ", " + M_DIRECTOR + " " + _varchar + ", " + M_LANGAUGE + " " + _varchar + ", " + M_COUNTRY + " " + _varchar + ", " + M_AWARDS + " " + _varchar + ", " + M_WRITER + " " + _varchar + ", " + M_RATED + " " + _varchar + ", " + M_RUNTIME + " " + _varchar + ", " + M_GENER + " " + _varchar + ", " + M_METASCORE + " " + _varchar + ", " + M_IMDBRATING + " " + _varchar + ", " + M_IMDBVOTES + " " + _varchar + ", " + M_DIALOG_UPADATE_DATE + " " + _varchar + ", " + M_WIKILINK + " " + _varchar + " );";


    /* DIALOG MODEL TABLE */
    public static final String TABLE_OF_DIALOGUES = "TBL_DIALOGUES";

    public static final String D_Id = "DID";
    public static final String D_MOVIE_Id = "DMID";
    public static final String D_MOVIE_NAME = "DMNAME";
    public static final String D_HINDI = "DHINDI";
    public static final String D_ENGLISH = "DENGLISH";
    public static final String D_STAR = "DSTAR";
    public static final String D_CATEGORY = "DCATEGORY";
    public static final String D_UPDATE_DATE = "DUPDATEDATE";
    public static final String D_RELEASE_DATE = "D_RELEASE_DATE";
    /**
     * The caller supplies DID, the primary key, so adding a dialogue already stored fails. DMID
     * may repeat, because many dialogues can belong to one movie.
     */
    public static final String TBL_DIALOG_CREATE = "create table " + TABLE_OF_DIALOGUES + "(" + D_Id + " " + _int_primary + ", " + D_MOVIE_Id + " " + _int + ", " + D_MOVIE_NAME + " " + _varchar + ", " + D_HINDI + " " + _varchar + ", " + D_ENGLISH + " " + _varchar + ", " + D_STAR + " " + _varchar + ", " + D_UPDATE_DATE + " " + _varchar + ", " + D_RELEASE_DATE + " " + _varchar + ", " + D_CATEGORY + " " + _varchar + " );";

    public MySQLiteHelper(Context context) {
        // A null cursor factory selects the default cursors. No file is opened here; that happens
        // on the first getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper runs this once, when the database file is first created, inside its own
     * transaction. If any CREATE throws, no table is kept, and the exception reaches the
     * getWritableDatabase caller. No table refers to another, so the order of the statements
     * carries no meaning.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TBL_MOVIE_CREATE);
        db.execSQL(TBL_SEARCH_MOVIE_CREATE);
        db.execSQL(TBL_OLD_MOVIE_CREATE);
        db.execSQL(TBL_SONG_CREATE);
        db.execSQL(TBL_SETTING_CREATE);
        db.execSQL(TBL_FAVOURITE_CREATE);
        db.execSQL(TBL_PLAYER_CREATE);
        db.execSQL(TBL_RECENT_SEARCH_CREATE);
        db.execSQL(TBL_POPULAR_SONG_CREATE);
        db.execSQL(TBL_DIALOG_CREATE);
        db.execSQL(TBL_SHUFFLE_SONG_CREATE);
    }

    /**
     * The body is empty, so on a version increase the existing tables stay as they are.
     * CreateTable and CreateField are the ways this class offers to add tables or columns to a
     * database already installed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /* MOVIE TABLE METHODS */
    private Movie GetMovieObject(Cursor c) {
        // Reads the cursor's current row by column name, so it works on all three movie tables.
        // Every text column holding NULL becomes an empty string. mid is read with getInt, which
        // gives 0 for NULL. The cursor must be on a row; before the first row it throws, and the
        // callers' catch blocks turn that into an empty list.
        Movie movie = new Movie();
        movie.MovieId = c.getInt(c.getColumnIndex(M_ID));
        movie.Release_date = c.getString(c.getColumnIndex(M_RELESE_DATE)) != null ? c.getString(c.getColumnIndex(M_RELESE_DATE)) : "";
        movie.MovieName = c.getString(c.getColumnIndex(M_NAME)) != null ? c.getString(c.getColumnIndex(M_NAME)) : "";
        movie.Actors_Actresses = c.getString(c.getColumnIndex(M_ACTORS)) != null ? c.getString(c.getColumnIndex(M_ACTORS)) : "";
        movie.Update_date = c.getString(c.getColumnIndex(M_UPDATE_DATE)) != null ? c.getString(c.getColumnIndex(M_UPDATE_DATE)) : "";
        movie.Modified_date = c.getString(c.getColumnIndex(M_MODIFIED_DATE)) != null ? c.getString(c.getColumnIndex(M_MODIFIED_DATE)) : "";
        movie.Description = c.getString(c.getColumnIndex(M_DESCRIPTION)) != null ? c.getString(c.getColumnIndex(M_DESCRIPTION)) : "";
        movie.Diector = c.getString(c.getColumnIndex(M_DIRECTOR)) != null ? c.getString(c.getColumnIndex(M_DIRECTOR)) : "";
        movie.Language = c.getString(c.getColumnIndex(M_LANGAUGE)) != null ? c.getString(c.getColumnIndex(M_LANGAUGE)) : "";
        movie.Country = c.getString(c.getColumnIndex(M_COUNTRY)) != null ? c.getString(c.getColumnIndex(M_COUNTRY)) : "";
        movie.Awards = c.getString(c.getColumnIndex(M_AWARDS)) != null ? c.getString(c.getColumnIndex(M_AWARDS)) : "";
        movie.Writer = c.getString(c.getColumnIndex(M_WRITER)) != null ? c.getString(c.getColumnIndex(M_WRITER)) : "";
        movie.Rated = c.getString(c.getColumnIndex(M_RATED)) != null ? c.getString(c.getColumnIndex(M_RATED)) : "";
        movie.Runtime = c.getString(c.getColumnIndex(M_RUNTIME)) != null ? c.getString(c.getColumnIndex(M_RUNTIME)) : "";
        movie.Gener = c.getString(c.getColumnIndex(M_GENER)) != null ? c.getString(c.getColumnIndex(M_GENER)) : "";
        movie.Metascore = c.getString(c.getColumnIndex(M_METASCORE)) != null ? c.getString(c.getColumnIndex(M_METASCORE)) : "";
        movie.ImdbRating = c.getString(c.getColumnIndex(M_IMDBRATING)) != null ? c.getString(c.getColumnIndex(M_IMDBRATING)) : "";
        movie.ImdbVotes = c.getString(c.getColumnIndex(M_IMDBVOTES)) != null ? c.getString(c.getColumnIndex(M_IMDBVOTES)) : "";
        movie.WikiLink = c.getString(c.getColumnIndex(M_WIKILINK)) != null ? c.getString(c.getColumnIndex(M_WIKILINK)) : "";
        movie.Dialogues_uapdate_date = c.getString(c.getColumnIndex(M_DIALOG_UPADATE_DATE))!=null?c.getString(c.getColumnIndex(M_DIALOG_UPADATE_DATE)) : "";
        return movie;
    }

    public int AddMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            // Every column except the auto id is filled from the arguments. A null argument is
            // stored as NULL and read back by GetMovieObject as an empty string.
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK,wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            // insert returns the new row id, or -1 when a constraint fails, for example when mid
            // is already stored. Only a positive id gives 1. Example: adding mid 42 twice returns
            // 1, then 0.
            long id = db.insert(TABLE_OF_MOVIE, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            // Runs on every path, including the early return of 1, so the connection is closed
            // before the method returns.
            db.close();
        }
        return 0;
    }

    public void UpdateMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // mid is written back with the same value the where clause selects on, so the row
            // keeps its key.
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK,wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            // Matches on mid, not on the auto id. When no row has this mid, nothing changes and
            // nothing tells the caller; new movies go through AddMovieList.
            db.update(TABLE_OF_MOVIE, cv, M_ID + "=" + mid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<Movie> getAllMovieList() {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // Release dates are text, so DESC orders them character by character. That gives
            // newest first only when every value is written year first with fixed width:
            // 2016-05-01 comes before 2015-12-31.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE + " ORDER BY " + M_RELESE_DATE + " DESC ", null);
            // On an empty table moveToFirst leaves the cursor before any row, so GetMovieObject
            // throws. The catch prints that, and the empty list is returned.
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> getMovieListById(int m_id) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // mid is unique, so this yields at most one movie. An unknown id gives an empty list
            // through the same exception path as an empty table.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where " + M_ID + " = " + m_id, null);
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                Log.d("::::::", "Mid:" + movie.MovieId + "Mname:" + movie.MovieName);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> getMovieListByIdAray(ArrayList<Integer> arrayList) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            // Each id opens and closes its own connection through getMovieListById. get(0) throws
            // for an id with no row, and the catch sits outside the loop, so the result stops
            // there. Example: ids [5, 9, 7] with 9 missing return only movie 5.
            for (int i = 0; i < arrayList.size(); i++) {
                movieList.add(getMovieListById(arrayList.get(i)).get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return movieList;
    }

    public void DeleteMovieTable() {
        try {
            db = getWritableDatabase();
            // A null where clause deletes every row but keeps the table and its schema.
            db.delete(TABLE_OF_MOVIE, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteMovieByMovieId(int mid) {
        try {
            db = getWritableDatabase();
            // Removes the single row with this unique mid; an unknown id deletes nothing and
            // raises no error.
            db.delete(TABLE_OF_MOVIE, M_ID + " =" + mid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteFirstNRecord(int limit) {
        try {
            db = getWritableDatabase();
            // Removes the limit rows that sort first by release date text, descending. Example:
            // with limit 2 and dates 2017-01-01, 2016-01-01 and 2015-01-01, only the 2015 movie is
            // left. rawQuery only prepares the statement; the delete runs when the cursor is first
            // read, which getCount does. Without that call no row would be removed.
            Cursor c = db.rawQuery("delete from " + TABLE_OF_MOVIE + " where id in( select id from " + TABLE_OF_MOVIE + " order by " + M_RELESE_DATE + " desc limit " + limit + " )", null);
            c.getCount();
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteMovieByLimitOffset(int limit, int offset) {
        try {
            db = getWritableDatabase();
            // Same ordering as DeleteFirstNRecord, but it skips offset rows first. Example: limit
            // 10 with offset 20 removes the 21st to 30th movies by descending release date and
            // keeps the rest. getCount again makes the statement run.
            Cursor c = db.rawQuery("delete from " + TABLE_OF_MOVIE + " where id in( select id from " + TABLE_OF_MOVIE + " order by " + M_RELESE_DATE + " desc limit " + limit + " offset " + offset + " )", null);
            c.getCount();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public int GetMovieIdByOffset(int offset) {
        int movie_id = 0;
        try {
            db = getWritableDatabase();
            // Offset 0 gives the mid with the latest release date text, and offset 1 the next one.
            // Past the last row the cursor has no row, so getInt throws and 0 is returned. A
            // result of 0 can therefore mean either no such row or a stored mid of 0.
            Cursor c = db.rawQuery("select " + M_ID + " from " + TABLE_OF_MOVIE + " order by " + M_RELESE_DATE + " desc limit 1 offset " + offset, null);
            c.moveToFirst();
            movie_id = c.getInt(c.getColumnIndex(M_ID));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movie_id;
    }

    public ArrayList<Movie> GetMovieListByMonthAndDate(String monthAndDate) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // The bound pattern has only a leading %, so it matches release dates that end with
            // the argument. Example: "03-15" matches "1999-03-15" but not "1999-03-15 10:00". LIKE
            // ignores ASCII case, and any % or _ inside the argument also acts as a wildcard.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where " + M_RELESE_DATE + " like ? ", new String[]{"%" + monthAndDate});
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                Log.d("#####", "Mname:" + movie.MovieName + " Release_date:" + movie.Release_date);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> GetMovieByMonthAndDate(String month, String date) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // Builds the same ending pattern from two parts joined by a dash: month "12" and date
            // "25" give "%12-25". The parts are used exactly as given, so "1" and "5" match dates
            // ending in "1-5", not "01-05".
            Cursor c = db.rawQuery("select * from " + TABLE_OF_MOVIE + " where " + M_RELESE_DATE + " like ?", new String[]{"%" + month + "-" + date});
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public String GetModifiedDateByMovieId(int movieId) {
        String modified_date = "";
        try {
            db = getWritableDatabase();
            // Returns the stored string, which is null when the column holds NULL. It returns ""
            // when no movie has this id, because reading the missing row throws before the
            // assignment.
            Cursor c = db.rawQuery("select " + M_MODIFIED_DATE + " from " + TABLE_OF_MOVIE + " where  " + M_ID + " = " + movieId, null);
            c.moveToFirst();
            modified_date = c.getString(c.getColumnIndex(M_MODIFIED_DATE));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return modified_date;
    }

    public String GetUpdateDateByMovieId(int movieId) {
        String update_date = "";
        try {
            db = getWritableDatabase();
            // Same lookup as GetModifiedDateByMovieId, on the update-date column: null for a
            // stored NULL, "" for an unknown mid.
            Cursor c = db.rawQuery("select " + M_UPDATE_DATE + " from " + TABLE_OF_MOVIE + " where  " + M_ID + " = " + movieId, null);
            c.moveToFirst();
            update_date = c.getString(c.getColumnIndex(M_UPDATE_DATE));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return update_date;
    }

    public String GetDialogUpdateDateByMovieId(int movieId) {
        String dialog_update_date = "";
        try {
            db = getWritableDatabase();
            // Same lookup on the dialogue update date: "" when the mid has no row, and null when
            // the row exists but the column was never filled.
            Cursor c = db.rawQuery("select " + M_DIALOG_UPADATE_DATE + " from " + TABLE_OF_MOVIE + " where  " + M_ID + " = " + movieId, null);
            c.moveToFirst();
            dialog_update_date = c.getString(c.getColumnIndex(M_DIALOG_UPADATE_DATE));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return dialog_update_date;
    }


    /* SEARCH MOVIE TABLE METHODS */
    public int AddSearchMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            db = getWritableDatabase();
            // Same columns and return values as AddMovieList, written to the search movie table.
            // The duplicate check applies only to this table, so a mid kept in the movie table can
            // still be added here once.
            ContentValues cv = new ContentValues();
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK,wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            // A positive row id gives 1. A repeated mid makes insert return -1, so the method
            // returns 0 and leaves the stored row as it was.
            long id = db.insert(TABLE_OF_SEARCH_MOVIE, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdateSearchMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Rewrites every column of the search-table row with this mid and keeps the key. An
            // unknown mid changes nothing.
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK,wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            db.update(TABLE_OF_SEARCH_MOVIE, cv, M_ID + "=" + mid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<Movie> getAllSearchMovieList() {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // Same text ordering as getAllMovieList, applied to the search table. An empty table
            // gives an empty list.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_MOVIE + " ORDER BY " + M_RELESE_DATE + " DESC ", null);
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> getSearchMovieListById(int m_id) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // At most one row, because mid is unique in this table. An unknown id leads to the
            // exception path and an empty list.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_MOVIE + " where " + M_ID + " = " + m_id, null);
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                Log.d("::::::", "Mid:" + movie.MovieId + "Mname:" + movie.MovieName);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> getSearchMovieListByMovieName(String moviename) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // The name is wrapped in % on both sides, so any title that contains it matches,
            // ignoring ASCII case: "abc" finds both "ABC Story" and "The abc". An empty string
            // matches every row whose name is not NULL.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_MOVIE + " where " + M_NAME + " like ?", new String[]{"%" + moviename + "%"});
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }


    /* OLD MOVIE TABLE METHODS */
    public int AddOldMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            db = getWritableDatabase();
            // Same columns and return values as AddMovieList, written to the old movie table. A
            // repeated mid returns 0 here too.
            ContentValues cv = new ContentValues();
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK, wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            long id = db.insert(TABLE_OF_OLD_MOVIE, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdateOldMovieList(int mid, String relesedate, String mname, String actors, String update_date, String Local_date, String description, String director, String language, String country, String awards, String writer, String rated, String runtime, String genre, String metascore, String imdbrating, String imdbvote,String wiki_link,String dialog_update_date) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Matches on mid in the old movie table and writes the same mid back, so the key is
            // unchanged.
            cv.put(M_ID, mid);
            cv.put(M_RELESE_DATE, relesedate);
            cv.put(M_NAME, mname);
            cv.put(M_ACTORS, actors);
            cv.put(M_UPDATE_DATE, update_date);
            cv.put(M_MODIFIED_DATE, Local_date);
            cv.put(M_DESCRIPTION, description);
            cv.put(M_DIRECTOR, director);
            cv.put(M_LANGAUGE, language);
            cv.put(M_COUNTRY, country);
            cv.put(M_AWARDS, awards);
            cv.put(M_WRITER, writer);
            cv.put(M_RATED, rated);
            cv.put(M_RUNTIME, runtime);
            cv.put(M_GENER, genre);
            cv.put(M_METASCORE, metascore);
            cv.put(M_IMDBRATING, imdbrating);
            cv.put(M_IMDBVOTES, imdbvote);
            cv.put(M_WIKILINK,wiki_link);
            cv.put(M_DIALOG_UPADATE_DATE,dialog_update_date);
            db.update(TABLE_OF_OLD_MOVIE, cv, M_ID + "=" + mid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<Movie> getAllOldMovieList() {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // Reads the old movie table newest first by text order. An empty table gives an empty
            // list through the catch.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_OLD_MOVIE + " ORDER BY " + M_RELESE_DATE + " DESC ", null);
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public ArrayList<Movie> getOldMovieListById(int m_id) {
        ArrayList<Movie> movieList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            movieList.clear();
            // One row at most, because of the unique mid; an unknown id gives an empty list.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_OLD_MOVIE + " where " + M_ID + " = " + m_id, null);
            c.moveToFirst();
            do {
                Movie movie = GetMovieObject(c);
                Log.d("::::::", "Mid:" + movie.MovieId + "Mname:" + movie.MovieName);
                movieList.add(movie);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return movieList;
    }

    public void DeleteFirstNRecordOldMovie(int limit) {
        try {
            db = getWritableDatabase();
            // Same deletion rule as DeleteFirstNRecord, applied to the old movie table. The limit
            // rows with the latest release date text go, and getCount makes the statement run.
            Cursor c = db.rawQuery("delete from " + TABLE_OF_OLD_MOVIE + " where id in( select id from " + TABLE_OF_OLD_MOVIE + " order by " + M_RELESE_DATE + " desc limit " + limit + " )", null);
            c.getCount();
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteOldMovieTable() {
        try {
            db = getWritableDatabase();
            // Clears every old movie row but keeps the table, so later Add calls work without
            // recreating it.
            db.delete(TABLE_OF_OLD_MOVIE, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* SONG TABLE METHODS */
    private Song GetSongObject(Cursor c) {
        // Reads sid and smid with getInt, which gives 0 for NULL, and turns NULL text into an
        // empty string. The song, shuffle and popular tables share these column names, so it
        // serves all three. Called on a cursor with no current row it throws, and the callers turn
        // that into an empty list.
        Song song = new Song();
        song.SId = c.getInt(c.getColumnIndex(S_ID));
        song.MId = c.getInt(c.getColumnIndex(S_M_ID));
        song.SongName = c.getString(c.getColumnIndex(S_NAME)) != null ? c.getString(c.getColumnIndex(S_NAME)) : "";
        song.Release_date = c.getString(c.getColumnIndex(S_RELESE_DATE)) != null ? c.getString(c.getColumnIndex(S_RELESE_DATE)) : "";
        song.Artist = c.getString(c.getColumnIndex(S_ARTIST)) != null ? c.getString(c.getColumnIndex(S_ARTIST)) : "";
        song.Lyrics = c.getString(c.getColumnIndex(S_LYRICS)) != null ? c.getString(c.getColumnIndex(S_LYRICS)) : "";
        song.Modified_date = c.getString(c.getColumnIndex(S_MODIFIED_DATE)) != null ? c.getString(c.getColumnIndex(S_MODIFIED_DATE)) : "";
        song.Update_date = c.getString(c.getColumnIndex(S_UPDATE_DATE)) != null ? c.getString(c.getColumnIndex(S_UPDATE_DATE)) : "";
        song.Song_modify_date = c.getString(c.getColumnIndex(S_SONG_MODIFIED_DATE)) != null ? c.getString(c.getColumnIndex(S_SONG_MODIFIED_DATE)) : "";
        song.Actors = c.getString(c.getColumnIndex(S_ACTOR_NAME)) != null ? c.getString(c.getColumnIndex(S_ACTOR_NAME)) : "";
        song.Movie_name = c.getString(c.getColumnIndex(S_MOVIE_NAME)) != null ? c.getString(c.getColumnIndex(S_MOVIE_NAME)) : "";
        song.Langugae = c.getString(c.getColumnIndex(S_LANGUAGE)) != null ? c.getString(c.getColumnIndex(S_LANGUAGE)) : "";
        song.Music = c.getString(c.getColumnIndex(S_MUSIC)) != null ? c.getString(c.getColumnIndex(S_MUSIC)) : "";
        return song;
    }

    public int AddSongList(int sid, int smid, String sname, String relese_date, String artist, String lyrics, String modifieddate, String updatedate, String songmodifydate, String actorname, String moviename, String language, String music) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The caller's sid is the primary key. Re-adding a known song returns 0 instead of
            // replacing it; UpdateSongList changes an existing row.
            cv.put(S_ID, sid);
            cv.put(S_M_ID, smid);
            cv.put(S_NAME, sname);
            cv.put(S_RELESE_DATE, relese_date);
            cv.put(S_ARTIST, artist);
            cv.put(S_LYRICS, lyrics);
            cv.put(S_MODIFIED_DATE, modifieddate);
            cv.put(S_UPDATE_DATE, updatedate);
            cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
            cv.put(S_ACTOR_NAME, actorname);
            cv.put(S_MOVIE_NAME, moviename);
            cv.put(S_LANGUAGE, language);
            cv.put(S_MUSIC, music);
            // -1 from insert, for example on a repeated sid, leads to the final return 0; only a
            // positive row id returns 1.
            long id = db.insert(TABLE_OF_SONG, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdateSongList(int sid, int smid, String sname, String relese_date, String artist, String lyrics, String localdate, String updatedate, String songmodifydate, String actorname, String moviename, String language, String music) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Matches on sid and writes the same sid back, so the key stays. A sid with no row
            // changes nothing, and smid can be moved to another movie by this call.
            cv.put(S_ID, sid);
            cv.put(S_M_ID, smid);
            cv.put(S_NAME, sname);
            cv.put(S_RELESE_DATE, relese_date);
            cv.put(S_ARTIST, artist);
            cv.put(S_LYRICS, lyrics);
            cv.put(S_MODIFIED_DATE, localdate);
            cv.put(S_UPDATE_DATE, updatedate);
            cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
            cv.put(S_ACTOR_NAME, actorname);
            cv.put(S_MOVIE_NAME, moviename);
            cv.put(S_LANGUAGE, language);
            cv.put(S_MUSIC, music);
            db.update(TABLE_OF_SONG, cv, S_ID + " =" + sid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteSongBySongId(int sid) {
        try {
            db = getWritableDatabase();
            // sid is the primary key, so at most one row goes; an unknown sid removes nothing.
            db.delete(TABLE_OF_SONG, S_ID + "=" + sid, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<Song> getSongById(int mid) {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // mid is put inside quotes. The integer affinity of smid converts text such as '5' to
            // 5 before comparing, so the quotes do not prevent a match. This filters on the movie
            // id, so it may return several songs, ordered by release date text descending.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG + " where " + S_M_ID + " = '" + mid + "' ORDER BY " + S_RELESE_DATE + " DESC ", null);
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public ArrayList<Song> getSongBySingerName(String SingerName) {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Matches the argument anywhere in the artist text, ignoring ASCII case, with results
            // ordered by release date text descending. An empty list means no match or an error;
            // the two cannot be told apart.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG + " where " + S_ARTIST + " like ?  ORDER BY " + S_RELESE_DATE + " DESC ", new String[]{"%" + SingerName + "%"});
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public ArrayList<Song> getSongByActor(String ActorsName) {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Same substring rule on the actor column. Example: "ab" matches an actor text "Abc
            // Def" and "Xab" alike.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG + " where " + S_ACTOR_NAME + " like ?  ORDER BY " + S_RELESE_DATE + " DESC ", new String[]{"%" + ActorsName + "%"});
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public ArrayList<Song> GetSongBySongName(String SongName) {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Substring match on the song name, with the newest release text first.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG + " where " + S_NAME + " like ?  ORDER BY " + S_RELESE_DATE + " DESC ", new String[]{"%" + SongName + "%"});
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public ArrayList<Song> getSongByMovieName(String MovieName) {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Substring match on the movie name column. No ORDER BY is given, so rows come in
            // whatever order SQLite returns them.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG + " where " + S_MOVIE_NAME + " like ?", new String[]{"%" + MovieName + "%"});
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public ArrayList<Song> getAllSongList() {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Every song row, in SQLite's own order. An empty table gives an empty list via the
            // catch.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG, null);
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }


    /* POPULAR SONG TABLE METHODS */
    public int AddPopularSongList(int sid, int smid, String sname, String relese_date, String artist, String lyrics, String modifieddate, String updatedate, String songmodifydate, String actorname, String moviename, String language, String music) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Same thirteen values and return rules as AddSongList, written to the popular table.
            // The table has its own primary key, so a sid kept in the song table can also be
            // stored here once.
            cv.put(S_ID, sid);
            cv.put(S_M_ID, smid);
            cv.put(S_NAME, sname);
            cv.put(S_RELESE_DATE, relese_date);
            cv.put(S_ARTIST, artist);
            cv.put(S_LYRICS, lyrics);
            cv.put(S_MODIFIED_DATE, modifieddate);
            cv.put(S_UPDATE_DATE, updatedate);
            cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
            cv.put(S_ACTOR_NAME, actorname);
            cv.put(S_MOVIE_NAME, moviename);
            cv.put(S_LANGUAGE, language);
            cv.put(S_MUSIC, music);
            long id = db.insert(TABLE_OF_POPULAR_SONG, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public ArrayList<Song> GetAllPopularSong() {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Every popular song, in SQLite's own order. DeleteFirstNRecordOfPopularSong is the
            // only place that orders this table.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_POPULAR_SONG, null);
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public void DeletePopularSongTable() {
        try {
            db = getWritableDatabase();
            // Empties the popular table but keeps it. AddPopularSongList can then refill it with
            // sids that were stored before.
            db.delete(TABLE_OF_POPULAR_SONG, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void DeleteFirstNRecordOfPopularSong(int limit) {
        try {
            db = getWritableDatabase();
            // The popular table has no separate id column, so the subquery selects sid values. The
            // limit rows with the latest release date text are removed, and getCount makes the
            // delete run.
            Cursor c = db.rawQuery("delete from " + TABLE_OF_POPULAR_SONG + " where " + S_ID + " in( select " + S_ID + " from " + TABLE_OF_POPULAR_SONG + " order by " + S_RELESE_DATE + " desc limit " + limit + " )", null);
            c.getCount();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* SETTING TABLE METHODS */
    public int AddSettingValue(int id, String time) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // ST_ID is the caller's key. Adding an id already stored fails and returns 0, so later
            // values for the same id go through UpdateSettingTABLE.
            cv.put(ST_ID, id);
            cv.put(ST_LAST_CALL, time);
            long insetId = db.insert(TABLE_OF_SETTING, null, cv);
            if (insetId > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdateSettingTABLE(int id, String time) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(ST_ID, id);
            cv.put(ST_LAST_CALL, time);
            // Rewrites the time string of the row with this id. An id that was never added changes
            // nothing, and nothing reports that.
            db.update(TABLE_OF_SETTING, cv, ST_ID + " =" + id, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<SettingGetterSetter> getAllSetting() {
        ArrayList<SettingGetterSetter> setting = new ArrayList<>();
        try {
            db = getWritableDatabase();
            setting.clear();
            // Time is taken as stored and may be null, unlike the movie and song readers, which
            // replace NULL with "".
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SETTING, null);
            c.moveToFirst();
            do {
                SettingGetterSetter sett = new SettingGetterSetter();
                sett.Id = c.getInt(c.getColumnIndex(ST_ID));
                sett.Time = c.getString(c.getColumnIndex(ST_LAST_CALL));
                setting.add(sett);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return setting;
    }

    public ArrayList<SettingGetterSetter> getSettingByID(int id) {
        ArrayList<SettingGetterSetter> setting = new ArrayList<>();
        try {
            db = getWritableDatabase();
            setting.clear();
            // At most one row, since STID is the primary key. The list is empty when the id was
            // never added.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SETTING + " where " + ST_ID + " = " + id, null);
            c.moveToFirst();
            do {
                SettingGetterSetter sett = new SettingGetterSetter();
                sett.Id = c.getInt(c.getColumnIndex(ST_ID));
                sett.Time = c.getString(c.getColumnIndex(ST_LAST_CALL));
                setting.add(sett);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return setting;
    }


    /* FAVOURITE TABLE METHODS */
    public int AddFavouriteSongList(int fsid, int fsmid, String fsname, String frelese_date, String fartist, String flyrics, String flanguage, String fmusic, String fsmoviename, String actors) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // fid is left to SQLite and fsid is unique, so favouriting the same song twice returns
            // 0 the second time.
            cv.put(F_S_ID, fsid);
            cv.put(F_S_M_ID, fsmid);
            cv.put(F_S_NAME, fsname);
            cv.put(F_S_RELESE_DATE, frelese_date);
            cv.put(F_S_ARTIST, fartist);
            cv.put(F_S_LANGUAGE, flanguage);
            cv.put(F_S_MUSIC, fmusic);
            cv.put(F_S_LYRICS, flyrics);
            cv.put(F_S_MOVIE_NAME,fsmoviename);
            cv.put(F_S_ACTORS,actors);
            long id = db.insert(TABLE_OF_FAVOURITE, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public ArrayList<Song> getAllFavouriteSongList() {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Reads the favourite columns into Song objects field by field. Song fields with no
            // favourite column, such as the dates kept in the song table, keep whatever the Song
            // constructor gives them. NULL text becomes "".
            Cursor c = db.rawQuery("select * from " + TABLE_OF_FAVOURITE, null);
            c.moveToFirst();
            do {
                Song song = new Song();
                song.SId = c.getInt(c.getColumnIndex(F_S_ID));
                song.MId = c.getInt(c.getColumnIndex(F_S_M_ID));
                song.SongName = c.getString(c.getColumnIndex(F_S_NAME)) != null ? c.getString(c.getColumnIndex(F_S_NAME)) : "";
                song.Release_date = c.getString(c.getColumnIndex(F_S_RELESE_DATE)) != null ? c.getString(c.getColumnIndex(F_S_RELESE_DATE)) : "";
                song.Artist = c.getString(c.getColumnIndex(F_S_ARTIST)) != null ? c.getString(c.getColumnIndex(F_S_ARTIST)) : "";
                song.Lyrics =   c.getString(c.getColumnIndex(F_S_LYRICS)) != null ? c.getString(c.getColumnIndex(F_S_LYRICS)) : "";
                song.Langugae = c.getString(c.getColumnIndex(F_S_LANGUAGE)) != null ? c.getString(c.getColumnIndex(F_S_LANGUAGE)) : "";
                song.Music = c.getString(c.getColumnIndex(F_S_MUSIC)) != null ? c.getString(c.getColumnIndex(F_S_MUSIC)) : "";
                song.Movie_name = c.getString(c.getColumnIndex(F_S_MOVIE_NAME)) != null ? c.getString(c.getColumnIndex(F_S_MOVIE_NAME)) : "";
                song.Actors = c.getString(c.getColumnIndex(F_S_ACTORS)) != null ? c.getString(c.getColumnIndex(F_S_ACTORS)) : "";
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public void DeleteFavouriteSongBySongId(int fsid) {
        try {
            db = getWritableDatabase();
            // fsid is unique, so at most one favourite is removed; an unknown id removes none.
            db.delete(TABLE_OF_FAVOURITE, F_S_ID + "=" + fsid, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* PLAYER TABLE METHODS */
    public int AddPlayerSong(int songId, String songName, String songPath, String url) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // PID is auto-assigned. A songId already in the table fails the unique check and
            // returns 0, and that row can then be changed with UpdatePlayerSong.
            cv.put(P_S_Id, songId);
            cv.put(P_S_NAME, songName);
            cv.put(P_S_PATH, songPath);
            cv.put(P_S_URL, url);
            long insert = db.insert(TABLE_OF_PLAYER, null, cv);
            if (insert > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdatePlayerSong(int songId, String songName, String songPath, String url) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(P_S_Id, songId);
            cv.put(P_S_NAME, songName);
            cv.put(P_S_PATH, songPath);
            cv.put(P_S_URL, url);
            // Selects by the unique song id, not PID, and writes the same id back. Name, path and
            // url are replaced together.
            db.update(TABLE_OF_PLAYER, cv, P_S_Id + " = " + songId, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public String getPlayerSongPath(int songId) {
        String path = "";
        try {
            db = getWritableDatabase();
            // P_S_Id is unique, so the loop sees at most one row and keeps its path. With no row
            // the read throws and "" is returned; a stored NULL comes back as null.
            Cursor c = db.rawQuery("select " + P_S_PATH + " from " + TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId, null);
            c.moveToFirst();
            do {
                path = c.getString(c.getColumnIndex(P_S_PATH));
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return path;
    }

    public String getPlayerSongName(int songId) {
        String name = "";
        try {
            db = getWritableDatabase();
            // Same single-row lookup for the name: "" when the song id is unknown, null when the
            // stored name is NULL.
            Cursor c = db.rawQuery("select " + P_S_NAME + " from " + TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId, null);
            c.moveToFirst();
            do {
                name = c.getString(c.getColumnIndex(P_S_NAME));
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return name;
    }

    public String getPlayerSongUrl(int songId) {
        String url = "";
        try {
            db = getWritableDatabase();
            // Same single-row lookup for the url column, with the same "" and null results.
            Cursor c = db.rawQuery("select " + P_S_URL + " from " + TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId, null);
            c.moveToFirst();
            do {
                url = c.getString(c.getColumnIndex(P_S_URL));
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return url;
    }


    /* RECENT SEARCH TABLE METHODS */
    public int AddRecentSearch(String item_name, String item_type) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // RSID is omitted, so each call adds a new row, even for a pair already stored. This
            // catch has no return of its own, but control still ends at the final return 0.
            cv.put(RS_ItemName, item_name);
            cv.put(RS_ItemType, item_type);
            long insert = db.insert(TABLE_OF_RECENT_SEARCH, null, cv);
            if (insert > 0) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return 0;
    }

    public ArrayList<RecentSearch> GetAllRecentSearch() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Every stored search, in SQLite's own order. No ORDER BY is given, so the order is
            // not guaranteed to be the order of insertion. Names and types may be null.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH, null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public ArrayList<RecentSearch> GetRecentSearchFullName() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Matches every type that contains FullName anywhere, ignoring ASCII case. The type
            // strings themselves come from the callers of AddRecentSearch.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType + " like '%FullName%' ", null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public ArrayList<RecentSearch> GetRecentSearchActorName() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Matches any type containing Actor, so a type such as "ActorName" is included as well
            // as "Actor".
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType + " like '%Actor%' ", null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public ArrayList<RecentSearch> GetRecentSearchSingerName() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Same containment rule for Singer. The empty list stands both for no match and for an
            // error.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType + " like '%Singer%' ", null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public ArrayList<RecentSearch> GetRecentSearchMovieName() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Same containment rule for Movie. Any type that merely contains the word, in any
            // ASCII case, is returned.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType + " like '%Movie%' ", null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public ArrayList<RecentSearch> GetRecentSearch_Category() {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Same containment rule for Category, in SQLite's own row order.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemType + " like '%Category%' ", null);
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return searchList;
    }

    public boolean IsInPresent(String rs_name, String rs_type) {
        ArrayList<RecentSearch> searchList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            searchList.clear();
            // Both arguments are bound without % signs, so LIKE works as a whole-value match that
            // ignores ASCII case. A % or _ inside the arguments still acts as a wildcard. Example:
            // ("abc", "Movie") finds a stored ("ABC", "movie").
            Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH + " where " + RS_ItemName + " like ? and " + RS_ItemType + " like ? ", new String[]{rs_name, rs_type});
            c.moveToFirst();
            do {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.ItemName = c.getString(c.getColumnIndex(RS_ItemName));
                recentSearch.ItemType = c.getString(c.getColumnIndex(RS_ItemType));
                searchList.add(recentSearch);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            // With no matching row, reading the first row throws, so this returns false; any other
            // failure returns false as well.
            return false;
        } finally {
            db.close();
        }
        // True as soon as one row matched; the collected list is used only for its size.
        if (searchList.size() > 0) {
            return true;
        }
        return false;
    }

    public void DeleteRecentSearchByType(String rs_type) {
        try {
            db = getWritableDatabase();
            // Uses = rather than LIKE, so unlike the GetRecentSearch filters it is case-sensitive
            // and whole-value. "Movie" removes rows typed exactly "Movie" but not "MovieName".
            db.delete(TABLE_OF_RECENT_SEARCH, RS_ItemType + " =?", new String[]{rs_type});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* DIALOG MODEL TABLE METHODS */
    private DialogModel GetDialoguesObject(Cursor c) {
        // Reads DID and DMID with getInt and replaces NULL text with "". Like the other readers,
        // it throws when the cursor has no current row.
        DialogModel model = new DialogModel();
        model.Dia_Id = c.getInt(c.getColumnIndex(D_Id));
        model.MovieId = c.getInt(c.getColumnIndex(D_MOVIE_Id));
        model.MovieName = c.getString(c.getColumnIndex(D_MOVIE_NAME)) != null ? c.getString(c.getColumnIndex(D_MOVIE_NAME)) : "";
        model.Dia_Hindi = c.getString(c.getColumnIndex(D_HINDI)) != null ? c.getString(c.getColumnIndex(D_HINDI)) : "";
        model.Dia_English = c.getString(c.getColumnIndex(D_ENGLISH)) != null ? c.getString(c.getColumnIndex(D_ENGLISH)) : "";
        model.Star = c.getString(c.getColumnIndex(D_STAR)) != null ? c.getString(c.getColumnIndex(D_STAR)) : "";
        model.Category = c.getString(c.getColumnIndex(D_CATEGORY)) != null ? c.getString(c.getColumnIndex(D_CATEGORY)) : "";
        model.DialogUpdateDate = c.getString(c.getColumnIndex(D_UPDATE_DATE)) != null ? c.getString(c.getColumnIndex(D_UPDATE_DATE)) : "";
        model.ReleaseDate = c.getString(c.getColumnIndex(D_RELEASE_DATE)) != null?c.getString(c.getColumnIndex(D_RELEASE_DATE)) : "";
        return model;
    }

    public int AddDialogues(int dId, int dMovieId, String dMovieName, String dHindi, String dEnglish, String dStar, String dCategory, String dUpdate_date, String dRelese_date) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // DID comes from the caller and is the primary key, so a dialogue already stored
            // returns 0 here and needs UpdateDialogues instead.
            cv.put(D_Id, dId);
            cv.put(D_MOVIE_Id, dMovieId);
            cv.put(D_MOVIE_NAME, dMovieName);
            cv.put(D_HINDI, dHindi);
            cv.put(D_ENGLISH, dEnglish);
            cv.put(D_STAR, dStar);
            cv.put(D_CATEGORY, dCategory);
            cv.put(D_UPDATE_DATE, dUpdate_date);
            cv.put(D_RELEASE_DATE, dRelese_date);
            // Only a positive row id counts as success; -1 from a repeated DID falls through to
            // return 0.
            long id = db.insert(TABLE_OF_DIALOGUES, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            db.close();
        }
        return 0;
    }

    public void UpdateDialogues(int dId, int dMovieId, String dMovieName, String dHindi, String dEnglish, String dStar, String dCategory, String dUpdate_date, String dRelese_date) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(D_Id, dId);
            cv.put(D_MOVIE_Id, dMovieId);
            cv.put(D_MOVIE_NAME, dMovieName);
            cv.put(D_HINDI, dHindi);
            cv.put(D_ENGLISH, dEnglish);
            cv.put(D_STAR, dStar);
            cv.put(D_CATEGORY, dCategory);
            cv.put(D_UPDATE_DATE, dUpdate_date);
            cv.put(D_RELEASE_DATE, dRelese_date);
            // Matches on DID. All other columns, including the movie id, are rewritten from the
            // arguments, so this call can move a dialogue to another movie.
            db.update(TABLE_OF_DIALOGUES, cv, D_Id + " = " + dId, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    public ArrayList<DialogModel> GetDialogByMovieId(int dMovieId) {
        ArrayList<DialogModel> dialogList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            dialogList.clear();
            // Every dialogue of one movie id, in SQLite's own order; an unknown id gives an empty
            // list.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES + " where " + D_MOVIE_Id + " = " + dMovieId, null);
            c.moveToFirst();
            do {
                DialogModel model = GetDialoguesObject(c);
                dialogList.add(model);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return dialogList;
    }

    public ArrayList<DialogModel> GetDialoguesByActorName(String actor_name) {
        ArrayList<DialogModel> dialogList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            dialogList.clear();
            // Exact, case-sensitive equality on the star column, unlike the LIKE filters used for
            // songs: "abc" does not match "ABC".
            Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES + " where " + D_STAR + " = ?", new String[]{actor_name});
            c.moveToFirst();
            do {
                DialogModel model = GetDialoguesObject(c);
                dialogList.add(model);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return dialogList;
    }

    public ArrayList<DialogModel> GetAllDialogues() {
        ArrayList<DialogModel> dialogList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            dialogList.clear();
            // Every dialogue row, unordered. An empty table gives an empty list through the catch.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES, null);
            c.moveToFirst();
            do {
                DialogModel model = GetDialoguesObject(c);
                dialogList.add(model);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return dialogList;
    }

    public ArrayList<DialogModel> GetDialoguesByCategory(String category) {
        ArrayList<DialogModel> dialogList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            dialogList.clear();
            // Exact, case-sensitive category match. Only a value stored exactly as given is
            // returned.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES + " where " + D_CATEGORY + " = ?", new String[]{category});
            c.moveToFirst();
            do {
                DialogModel model = GetDialoguesObject(c);
                dialogList.add(model);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return dialogList;
    }

    public ArrayList<DialogModel> GetDialoguesByMovieName(String movie_name) {
        ArrayList<DialogModel> dialogList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            dialogList.clear();
            // Substring match on the movie name, ignoring ASCII case, ordered by the release date
            // text descending, so year-first dates come out newest first.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES + " where " + D_MOVIE_NAME + " like ? order by " + D_RELEASE_DATE +" desc", new String[]{"%" + movie_name + "%"});
            c.moveToFirst();
            do {
                DialogModel model = GetDialoguesObject(c);
                dialogList.add(model);
            } while (c.moveToNext());
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return dialogList;
    }

    public void DeleteDialoguesByMovieId(int movieId) {
        try {
            db = getWritableDatabase();
            // Removes every dialogue of the movie, not just one; a movie id with no dialogues
            // removes nothing.
            db.delete(TABLE_OF_DIALOGUES, D_MOVIE_Id + "=" + movieId, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* SHUFFLE SONG TABLE METHODS */
    public int AddShuffleSongList(int sid, int smid, String sname, String relese_date, String artist, String lyrics, String modifieddate, String updatedate, String songmodifydate, String actorname, String moviename, String language, String music) {
        try {
            db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Same values and key rule as AddSongList, for the shuffle table. The order of the put
            // calls does not matter, because each value is tied to its column name.
            cv.put(S_ID, sid);
            cv.put(S_M_ID, smid);
            cv.put(S_NAME, sname);
            cv.put(S_RELESE_DATE, relese_date);
            cv.put(S_ARTIST, artist);
            cv.put(S_LYRICS, lyrics);
            cv.put(S_MODIFIED_DATE, modifieddate);
            cv.put(S_UPDATE_DATE, updatedate);
            cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
            cv.put(S_LANGUAGE, language);
            cv.put(S_MUSIC, music);
            cv.put(S_ACTOR_NAME, actorname);
            cv.put(S_MOVIE_NAME, moviename);
            // A repeated sid makes insert return -1. This catch has no return, but both failure
            // paths end at return 0.
            long id = db.insert(TABLE_OF_SHUFFLE_SONG, null, cv);
            if (id > 0) {
                return 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return 0;
    }

    public ArrayList<Song> GetAllShuffleSongList() {
        ArrayList<Song> songList = new ArrayList<>();
        try {
            db = getWritableDatabase();
            songList.clear();
            // Every shuffle row, in SQLite's own order, read through GetSongObject because the
            // layout matches the song table.
            Cursor c = db.rawQuery("select * from " + TABLE_OF_SHUFFLE_SONG, null);
            c.moveToFirst();
            do {
                Song song = GetSongObject(c);
                songList.add(song);
            } while (c.moveToNext());
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return songList;
    }

    public void DeleteShuffleSongTable() {
        try {
            db = getWritableDatabase();
            // Empties the shuffle table but keeps it, so it can be refilled with sids that were
            // stored before.
            db.delete(TABLE_OF_SHUFFLE_SONG, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /* COMMON METHODS FOR DATABASE */
    public boolean IsTableExists(String table_name) {
        try {
            db = getWritableDatabase();
            // Looks up the schema table by exact name. = compares with binary collation, so
            // "tbl_song" does not find TBL_SONG, even though SQLite accepts table names in any
            // case elsewhere.
            Cursor c = db.rawQuery("select name from sqlite_master  where type = 'table' and name = ?", new String[]{table_name});
            // A missing table returns false.
            if (c != null && c.getCount() > 0) {
                c.close();
                return true;
            }
            // Reached when the name was not found; the cursor is closed here because the true
            // branch returns earlier.
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return false;
    }

    public boolean IsFieldExist(String tableName, String fieldName) {
        boolean isExist = false;
        try {
            db = getWritableDatabase();
            // The table name is placed into the statement text. table_info yields one row per
            // column, with the column name under "name", and no rows for an unknown table, which
            // leaves isExist false.
            Cursor res = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (res.moveToFirst()) {
                do {
                    int nameIndex = res.getColumnIndex("name");
                    if (nameIndex != -1) {
                        // Compares exactly, case included, and keeps scanning after a match;
                        // isExist only ever changes from false to true.
                        if (res.getString(nameIndex).equals(fieldName)) {
                            isExist = true;
                        }
                    }
                } while (res.moveToNext());
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return isExist;
    }

    /**
     * Expects a full CREATE statement, such as TBL_SHUFFLE_SONG_CREATE. Errors, such as the table
     * already existing, are only logged.
     */
    public void CreateTable(String create_statement) {
        try {
            db = getWritableDatabase();
            db.execSQL(create_statement);
            // Logged at error level after the statement succeeded. A failing statement goes to the
            // catch and skips this line.
            Log.e("______", "" + create_statement);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void CreateField(String table_name, String field_name, String field_type) {
        try {
            db = getWritableDatabase();
            // Example: CreateField(TABLE_OF_MOVIE, M_WIKILINK, _varchar) runs "alter table
            // TBL_MOVIE add column mwikilink varchar". Existing rows get NULL in the new column,
            // which GetMovieObject reads as "". Adding a column that already exists throws and is
            // only printed, so IsFieldExist can be checked first.
            db.execSQL("alter table " + table_name + " add column " + field_name + " " + field_type);
            Log.e("______", "alter table " + table_name + " add column " + field_name + " " + field_type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
