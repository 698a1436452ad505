/*
 * Holds app-wide static values: intent and parcel keys, numeric codes for load methods, service
 * settings and update kinds, endpoint URLs built from one host, query defaults, notification
 * settings, storage paths, font asset paths and resource id lists. Many fields are public and not
 * final (SONG_LIST, MOVIE_LIST, IsTaskRunning, isMultiMode, ScreenWidth and others), so they act
 * as shared global state that any class can change. HOST and the values built from it are fixed
 * once, when the class is initialised.
 */
package com.belviTec.Sarbjit.Utility;

import android.os.Environment;

import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constant {
    public static final String ParcelMovieListKey = "MovieList";
    public static final String ParcelSongListKey = "SongList";
    public static final String ParcelDialoguesListKey = "DialoguesList";
    public static final String WikiLinkKey = "WikiLinkKey";
    public static final String MovieKey = "MovieWikiLinkKey";
    /**
     * The four load-method codes are distinct values from 1 to 4, and callers tell the methods
     * apart by these numbers.
     */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    public static final int LOAD_MATCH_DATA_METHOD = 3;
    public static final int LOAD_UN_MATCH_DATA_METHOD = 4;
    /**
     * SONG_LIST and MOVIE_LIST stay null until some caller assigns them.
     */
    public static List<Song> SONG_LIST;
    public static List<Movie> MOVIE_LIST;
    public static String SONG_URL = "http://media.example/";
    private static String ServiceName = "ContentService.svc";
    /**
     * Read from the content.host system property, with a default when it is unset. Because it is
     * read once during class initialisation, setting the property later does not change any
     * endpoint.
     */
    private static final String HOST = System.getProperty("content.host", "http://api.example");
    /**
     * Each endpoint ends in "?", so callers append query parameters straight after it.
     */
    public static String GET_SONG_BY_MOVIE_ID_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetSongbyMovieId?";
    public static String GET_MOVIE_BY_MOVIE_ID_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetMoviebyMovieId?";
    public static String GET_MOVIE_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetALLMovieByTypeAndLanguage?";
    public static String GET_SONG_BY_ACTOR_NAME_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetSongsByActorName?";
    public static String GET_SONG_BY_SINGER_NAME_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetSongsBySingerName?";
    public static String GET_MOVIE_BY_DATE_ENDPOINT = HOST + "/Service/" + ServiceName + "/GetMoviebyDate?";
    public static String GET_MOVIE_BY_MOVIE_NAME = HOST + "/Service/" + ServiceName + "/GetMoviebyMovieName?";
    public static String GET_SONG_BY_SONG_NAME = HOST + "/Service/" + ServiceName + "/GetSongName?";
    public static String GET_POPULAR_SONG = HOST + "/Service/" + ServiceName + "/GetPopularSongs?";
    public static String GET_DIALOGUES_BY_MOVIE_ID = HOST + "/Service/" + ServiceName + "/GetDialiguesByMovieID?";
    public static String GET_DIALOGUES_BY_MOVIE_NAME = HOST + "/Service/" + ServiceName + "/GetDialogueByMovieName?";
    public static String GET_SHUFFLE_SONG = HOST + "/Service/" + ServiceName + "/GetShuffleSongs?";
    public static String GET_TODAY_RELEASE_MOVIE = HOST + "/Service/" + ServiceName + "/GetTodayReleaseMovie?";
    public static String GET_ALL_ACTOR_NAME = HOST + "/Service/" + ServiceName + "/GetActors_ActressesByMovieTypeAndLanguage?";
    public static String GET_ALL_SINGER_NAME = HOST + "/Service/" + ServiceName + "/GetArtistByMovieTypeAndLanguage?";
    public static String GET_DIALOGUES_BY_ACTOR_NAME = HOST + "/Service/" + ServiceName + "/GetDialoguesbyActorName?";
    public static String GET_DIALOGUES_BY_CATEGORY = HOST + "/Service/" + ServiceName + "/GetDialoguesByCategory?";
    public static String GET_ALL_DIALOGUES_CATEGORY = HOST + "/Service/" + ServiceName + "/GetAllDialogueCategory?";
    public static String Wiki_Pedia_EndPoint = "https://en.m.wikipedia.org/wiki/";
    public static String GET_METHOD = "GET";
    public static final String PARCEL_KEY = "Parcel_key_of_intent";
    public static String MOVIE_TYPE = "Bollywood";
    public static String MOVIE_LANGUAGE = "Hindi";
    public static int DATA_LIMIT = 30;
    /**
     * FROM_DATE and TO_DATE use the yyyy-MM-dd form.
     */
    public static String FROM_DATE = "1950-01-01";
    public static String TO_DATE = "1990-12-31";
    /**
     * SHUFFLE_SONG_DATA_LIMIT and SHUFFLE_SONG_YEAR are kept as strings, not numbers.
     */
    public static String SHUFFLE_SONG_DATA_LIMIT = "15";
    public static String SHUFFLE_SONG_YEAR = "2017";
    /**
     * Given in minutes; NotificationService multiplies it by 60 * 1000, so 120 becomes a 7,200,000
     * ms countdown.
     */
    public static long notification_time = 120;
    /**
     * Serves as both the small icon and the image in the custom layout of both notifications.
     */
    public static Integer notification_icon = R.drawable.icon;
    public static boolean IsTaskRunning = false;
    public static boolean isMultiMode = false;
    public static String SENDER_EMAIL = "noreply@mail.example";
    public static String RECIPEANT_EMAIL ="requests@mail.example";
    public static String PASSWORD = "YOUR_EMAIL_PASSWORD";
    public static String EMAIL_SUBJECT = "Song Request - ";
    public static String EMAIL_SUBJECT_ERROR = "ERROR:APP - ";
    public static int MAX_EMAIL_PER_DAY = 3;
    public static String MOBILE_DATA = "MobileData";
    public static String WIFI_DATA = "WifiData";
    public static int ScreenWidth = 800;
    /**
     * The four service-setting ids are distinct values from 1 to 4.
     */
    public static final int OLD_SERVICE_SETTING_ID = 2;
    public static final int MAIN_SERVICE_SETTING_ID = 1;
    public static final int POPULAR_SONG_SERVICE_SETTING_ID = 3;
    public static final int BACKGROUND_UPDATE_SERVICE_ID = 4;
    /**
     * Both paths are built from the external storage directory when the class loads, not each time
     * they are used.
     */
    public static final  String SAVE_FOLDER_PATH = Environment.getExternalStorageDirectory()+"/HindiDialoguesPhoto";
    public static final  String TEMP_FOLDER_PATH = Environment.getExternalStorageDirectory()+"/.temp";
    public static final String INTENT_POSITION = "Selected_position";
    public static final String INTENT_CATEGORY = "Selected_category";
    public static final String TEMP_PHOTO_FILE_NAME = ".temp_photo.jpg";
    /**
     * Holds 24 font paths, so valid indexes run from 0 to 23, with index 0 being oswald.ttf.
     */
    public static final  String [] font = {"fonts/oswald.ttf", "fonts/AllertaStencil.ttf", "fonts/Amaranth.ttf",
        "fonts/Anaheim.ttf","fonts/Anaheim.ttf","fonts/Anton.ttf",
        "fonts/ArchivoNarrow.ttf","fonts/BenchNine.ttf","fonts/DidactGothic.ttf",
        "fonts/Electrolize.ttf","fonts/FjallaOne.ttf",
            "fonts/Homenaje.ttf", "fonts/IstokWeb.ttf",
        "fonts/Kanit.ttf", "fonts/Lekton.ttf","fonts/MontserratAlternates.ttf",
        "fonts/Orbitron.ttf","fonts/PathwayGothicOne.ttf","fonts/Philosopher.ttf",
        "fonts/Play.ttf","fonts/Questrial.ttf",
        "fonts/Ruda.ttf","fonts/UbuntuCondensed.ttf","fonts/YanoneKaffeesatz.ttf"};

    /**
     * Holds 11 color resource ids. The reference is final, but the ArrayList itself can still be
     * changed.
     */
    public static final  ArrayList<Integer> COLOR_LIST = new ArrayList<Integer>(Arrays.asList(R.color.color_7,R.color.color_9,R.color.color_10
,R.color.color_12,R.color.color_13,R.color.color_14,R.color.color_15,R.color.color_16,R.color.color_17,R.color.color_18,
R.color.color_19));
    public static final int UPDATE_NEW_DATA = 1;
    public static final int UPDATE_NORMAL_DATA = 2;

    /**
     * Three notification string ids; NotificationService picks one with Random.nextInt(3), so this
     * size and that bound must stay equal.
     */
    public static final  ArrayList<Integer> NOTIFICATION_ARRAY = new ArrayList<Integer>(Arrays.asList(R.string.notification_content1,R.string.notification_content2,R.string.notification_content3));

    public static final String RS_CATEGORY = "Category";
    public static final String RS_ACTOR = "Actor";
    public static final String RS_SINGER = "Singer";
    public static final String RS_FULL_NAME = "FullName";
    public static final String RS_MOVIE = "Movie";
}
