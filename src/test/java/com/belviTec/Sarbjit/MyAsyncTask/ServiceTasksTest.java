/*
 * Runs every service AsyncTask against the ContentService stub, started once for the whole class,
 * with the test itself as each task's delegate. Every success callback goes to ok, which records
 * the answer, the identifier and the answers list, and every failure callback goes to fail. run
 * resets that state, executes a task and idles the main looper until one of them is called; fetch
 * adds checks that no error came and that the expected identifier came back, then parses the
 * answer as a JSON array. Error paths are reached by stopping the stub or by putting a server that
 * always answers 500 on its port, restarting the stub in finally blocks. One test runs two tasks
 * at once to check that each callback carries its own answer.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesByMovieNameResponse;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesCategoryServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.MovieByIdServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.MovieCalenderServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.MovieServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.OldMovieServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.PopularSongServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SearchMovieServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SearchServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.ShuffleSongServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SongSearchServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SongServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.TodayReleaseMovieServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.UpdateMovieResponse;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each service task against the running content-service replacement: the caller gets the
 * unwrapped answer with its identifier, or the error text when the server does not answer.
 * The test is the caller of every task, so it implements their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest implements MovieServiceResponse, MovieCalenderServiceResponse, OldMovieServiceResponse,
        TodayReleaseMovieServiceResponse, SongServiceResponse, PopularSongServiceResponse, DialoguesServiceResponse,
        DialoguesByActorResponse, DialoguesCategoryServiceResponse, NameSearchServiceResponse, SearchServiceResponse,
        SongSearchServiceResponse, SearchMovieServiceResponse, DialoguesByMovieNameResponse, MovieByIdServiceResponse,
        UpdateMovieResponse, ShuffleSongServiceResponse {
    /**
     * result and error are cleared by run, and code is set to -1 so that a missing callback cannot
     * pass for identifier 0. answers keeps every success in arrival order and is cleared only by
     * the back-to-back test.
     */
    String result;
    String error;
    int code;
    List<String> answers = new ArrayList<String>();

    @BeforeClass
    public static void startService() throws Exception {
        // Tests that stop the stub start it again in finally, so later tests find it running.
        ContentService.start();
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 seconds), and stops as soon as a result or an
     * error arrives. Idling the main looper runs the callbacks the task posts there. On timeout it
     * returns quietly, and the caller's assertions then fail.
     */
    private void run(AsyncTask<Void, ?, ?> task) throws Exception {
        result = null;
        error = null;
        code = -1;
        task.execute();
        for (int i = 0; i < 1000 && result == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The expected code is the identifier given to the task, which the callback must hand back; an
     * answer that is not a JSON array makes the constructor throw.
     */
    private JSONArray fetch(AsyncTask<Void, ?, ?> task, int expectedCode) throws Exception {
        run(task);
        assertNull(error);
        assertEquals(expectedCode, code);
        return new JSONArray(result);
    }

    @Test
    public void filmTasks() throws Exception {
        // The first argument "2" yields a page of two films, as asserted below.
        MovieServiceCallTask movies = new MovieServiceCallTask("2", "1", Constant.LOAD_MORE_DATA_METHOD);
        movies.delegate = this;
        JSONArray page = fetch(movies, Constant.LOAD_MORE_DATA_METHOD);
        assertEquals(2, page.length());
        // Release dates are yyyy-mm-dd strings, so string order matches date order; the first film
        // is no older than the second.
        assertTrue(page.getJSONObject(0).getString("ReleaseDate").compareTo(page.getJSONObject(1).getString("ReleaseDate")) >= 0);

        MovieCalanderServiceCallTask calendar = new MovieCalanderServiceCallTask("2", "1", Constant.LOAD_MATCH_DATA_METHOD);
        calendar.delegate = this;
        // With the same arguments the calendar task must return exactly the same page, compared as
        // JSON text.
        assertEquals(page.toString(), fetch(calendar, Constant.LOAD_MATCH_DATA_METHOD).toString());

        // Every film must fall within FROM_DATE and TO_DATE, both ends included; the date is the
        // assertion message, so a failure names the film's date.
        OldMovieServiceCallTask old = new OldMovieServiceCallTask("30", "0", 3);
        old.delegate = this;
        JSONArray oldFilms = fetch(old, 3);
        assertTrue(oldFilms.length() > 0);
        for (int i = 0; i < oldFilms.length(); i++) {
            String date = oldFilms.getJSONObject(i).getString("ReleaseDate");
            assertTrue(date, date.compareTo(Constant.FROM_DATE) >= 0 && date.compareTo(Constant.TO_DATE) <= 0);
        }

        // Calendar.MONTH counts from 0, hence the +1. On March 5 the task gets day "5" and month
        // "3", and each date must end with "-03-05".
        Calendar c = Calendar.getInstance();
        TodayReleaseMovieServiceCallTask today = new TodayReleaseMovieServiceCallTask(Integer.toString(c.get(Calendar.DAY_OF_MONTH)),
                Integer.toString(c.get(Calendar.MONTH) + 1), "30", "0");
        today.delegate = this;
        // The task takes no identifier and its callback carries none, so ok records 0.
        JSONArray released = fetch(today, 0);
        String monthAndDay = String.format("-%02d-%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // At least two films on today's month and day are needed for this to pass.
        assertTrue(released.length() > 1);
        for (int i = 0; i < released.length(); i++) {
            assertTrue(released.getJSONObject(i).getString("ReleaseDate").endsWith(monthAndDay));
        }
    }

    @Test
    public void songTasks() throws Exception {
        // "3" gives three popular songs, each with a PopId and a MovieId.
        PopularSongServiceCallTask popular = new PopularSongServiceCallTask("3", "0", Constant.LOAD_FROM_SERVER_METHOD);
        popular.delegate = this;
        JSONArray popularSongs = fetch(popular, Constant.LOAD_FROM_SERVER_METHOD);
        assertEquals(3, popularSongs.length());
        assertTrue(popularSongs.getJSONObject(0).has("PopId"));

        // The first popular song's film id feeds the song task, whose delegate field is
        // delegate_song; every song returned must belong to that film.
        int movieId = popularSongs.getJSONObject(0).getInt("MovieId");
        SongServiceCallTask songs = new SongServiceCallTask(Integer.toString(movieId));
        songs.delegate_song = this;
        JSONArray filmSongs = fetch(songs, 0);
        assertTrue(filmSongs.length() > 0);
        for (int i = 0; i < filmSongs.length(); i++) {
            assertEquals(movieId, filmSongs.getJSONObject(i).getInt("MovieId"));
        }
    }

    @Test
    public void dialogueTasks() throws Exception {
        AllDialoguesCategoryServiceCallTask categories = new AllDialoguesCategoryServiceCallTask();
        categories.delegate = this;
        // The first category name returned feeds the category query, whose first dialogue must
        // carry that category.
        String category = fetch(categories, 0).getJSONObject(0).getString("CategoryName");

        DialoguesByCategoryServiceCallTask byCategory = new DialoguesByCategoryServiceCallTask(category, "30", "0", 2);
        byCategory.delegate = this;
        JSONObject dialogue = fetch(byCategory, 2).getJSONObject(0);
        assertEquals(category, dialogue.getString("Category"));

        GetAllActorsNameServiceCallTask actors = new GetAllActorsNameServiceCallTask();
        actors.delegate = this;
        assertTrue(fetch(actors, 0).getJSONObject(0).has("ActorName"));

        // That dialogue's star feeds the actor query; the returned Star only has to contain the
        // name, not equal it.
        DialoguesByActorNameServiceCallTask byActor = new DialoguesByActorNameServiceCallTask(dialogue.getString("Star"), "30", "0", 1);
        byActor.delegate = this;
        assertTrue(fetch(byActor, 1).getJSONObject(0).getString("Star").contains(dialogue.getString("Star")));

        // That dialogue's film id feeds the film query, and every dialogue returned must share it.
        DialoguesServiceCallTask byFilm = new DialoguesServiceCallTask(Integer.toString(dialogue.getInt("MovieId")));
        byFilm.delegate = this;
        JSONArray filmDialogues = fetch(byFilm, 0);
        for (int i = 0; i < filmDialogues.length(); i++) {
            assertEquals(dialogue.getInt("MovieId"), filmDialogues.getJSONObject(i).getInt("MovieId"));
        }
    }

    @Test
    public void nothingFoundReachesCallerWithItsQuotes() throws Exception {
        // For an unknown film id the answer arrives as a success, and it is the raw JSON string
        // with its double quotes.
        SongServiceCallTask songs = new SongServiceCallTask("999999");
        songs.delegate_song = this;
        run(songs);
        assertEquals("\"No Record Found\"", result);
    }

    @Test
    public void serverDownGivesErrorWithIdentifier() throws Exception {
        // With the stub stopped the connection fails, and the error text begins "Connection
        // error:" while the code still carries the task's identifier. The stub is restarted even
        // if run throws.
        ContentService.stop();
        try {
            MovieServiceCallTask movies = new MovieServiceCallTask("2", "0", Constant.LOAD_UN_MATCH_DATA_METHOD);
            movies.delegate = this;
            run(movies);
        } finally {
            ContentService.start();
        }
        assertNull(result);
        assertTrue(error, error.startsWith("Connection error:"));
        assertEquals(Constant.LOAD_UN_MATCH_DATA_METHOD, code);
    }

    @Test
    public void searchTasksWithServiceDownReportErrorNotEarlierAnswer() throws Exception {
        // Suppliers build a new task on every call, because an AsyncTask can be executed only
        // once. The four searches get identifiers 1 to 4, matching i + 1 below.
        List<Callable<AsyncTask<Void, ?, ?>>> searches = Arrays.asList(
                () -> { SearchServiceCallTask t = new SearchServiceCallTask("Anjali", Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, "30", "0", 1); t.delegate = this; return t; },
                () -> { SongSearchServiceCallTask t = new SongSearchServiceCallTask("Raat", "30", "0", 2); t.songSearchServiceResponse = this; return t; },
                () -> { SearchMovieServiceCallTask t = new SearchMovieServiceCallTask("Monsoon", "30", "0", 3); t.delegate = this; return t; },
                () -> { DialoguesByMovieNameCallTask t = new DialoguesByMovieNameCallTask("Monsoon", "30", "0", 4); t.delegate = this; return t; });
        for (int i = 0; i < searches.size(); i++) {
            assertTrue(fetch(searches.get(i).call(), i + 1).length() > 0);
        }
        // run clears result, so a null result here means each search reported its error instead of
        // an answer from its run while the stub was up.
        ContentService.stop();
        try {
            for (int i = 0; i < searches.size(); i++) {
                run(searches.get(i).call());
                assertNull(result);
                assertNotNull(error);
                assertEquals(i + 1, code);
            }
        } finally {
            ContentService.start();
        }
    }

    /** A film page, a film by id, film, dialogue, song and singer searches, and shuffled songs. */
    private List<AsyncTask<Void, ?, ?>> tasks(int offset, String id, String film, String song, String singer, int code) {
        UpdateMovieTask page = new UpdateMovieTask(2, offset, code);
        page.delegate_update_movie = this;
        MovieByIdServiceCallTask byId = new MovieByIdServiceCallTask(id);
        byId.delegate = this;
        SearchMovieServiceCallTask films = new SearchMovieServiceCallTask(film, "30", "0", code);
        films.delegate = this;
        DialoguesByMovieNameCallTask dialogues = new DialoguesByMovieNameCallTask(film, "30", "0", code);
        dialogues.delegate = this;
        SongSearchServiceCallTask songs = new SongSearchServiceCallTask(song, "30", "0", code);
        songs.songSearchServiceResponse = this;
        SearchServiceCallTask singers = new SearchServiceCallTask(singer, Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, "30", "0", code);
        singers.delegate = this;
        ShuffleSongServiceCallTask shuffle = new ShuffleSongServiceCallTask();
        shuffle.delegate = this;
        return Arrays.asList(page, byId, films, dialogues, songs, singers, shuffle);
    }

    @Test
    public void tasksRunBackToBackEachGiveTheirOwnAnswer() throws Exception {
        // The first five: a page, by id, film, dialogue and song searches
        for (int i = 0; i < 5; i++) {
            // Each of the first five kinds is run alone with two different argument sets to learn
            // the answer each should give.
            run(tasks(0, "101", "Monsoon", "Raat", "Anjali", 1).get(i));
            String first = result;
            run(tasks(2, "103", "Dil", "Chai", "Kunal", 2).get(i));
            String second = result;
            // Cleared so that only the callbacks of the pair below are compared.
            answers.clear();
            AsyncTask<Void, ?, ?> a = tasks(0, "101", "Monsoon", "Raat", "Anjali", 1).get(i);
            AsyncTask<Void, ?, ?> b = tasks(2, "103", "Dil", "Chai", "Kunal", 2).get(i);
            // Both start at once. get() waits for b's background work, and AsyncTask's default
            // serial executor has run a before b; idling then delivers both callbacks, which must
            // be a's answer then b's, with neither lost nor swapped.
            a.execute();
            b.execute();
            b.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(first, second), answers);
        }
    }

    @Test
    public void errorStatusGivesErrorNotItsPage() throws Exception {
        // The failing server binds the port of the stub's address, read as a URI from the
        // ContentService.HOST property, so tasks reach it unchanged; every path gets a 500 status
        // with an HTML page.
        ContentService.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(System.getProperty(ContentService.HOST)).getPort()), 0);
        failing.createContext("/", exchange -> {
            byte[] page = "<html><body>Request Error</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(500, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        failing.start();
        try {
            // All seven tasks must report an error and no result, so the HTML body of a 500 is
            // never passed on as an answer.
            for (AsyncTask<Void, ?, ?> task : tasks(0, "101", "Monsoon", "Raat", "Anjali", 1)) {
                run(task);
                assertNull(result);
                assertNotNull(error);
            }
        } finally {
            // stop(0) closes the server without waiting, then the stub takes its port back.
            failing.stop(0);
            ContentService.start();
        }
    }

    /**
     * Only successes are added to answers, which the back-to-back test compares in arrival order.
     */
    private void ok(String result, int code) {
        answers.add(result);
        this.result = result;
        this.code = code;
    }

    private void fail(String error, int code) {
        this.error = error;
        this.code = code;
    }

    /**
     * Each interface's success method goes to ok and its failure method to fail. Methods without
     * an identifier record 0, which is why tasks that take no identifier are fetched with 0.
     */
    @Override public void OnProcessFinish(String output, int code) { ok(output, code); }
    @Override public void OnError(String error, int code) { fail(error, code); }
    @Override public void OnResultReceive(String result, int code) { ok(result, code); }
    @Override public void OnFailure(String error, int code) { fail(error, code); }
    @Override public void OnResponse(String response) { ok(response, 0); }
    @Override public void OnErrorReceive(String error) { fail(error, 0); }
    @Override public void OnProcessFinish(String output) { ok(output, 0); }
    @Override public void OnError(String error) { fail(error, 0); }
    @Override public void OnResult(String result, int code) { ok(result, code); }
    @Override public void OnResultOk(String result) { ok(result, 0); }
    @Override public void OnErrorResult(String error) { fail(error, 0); }
    @Override public void OnErrorOccur(String error, int code) { fail(error, code); }
    @Override public void OnResultOk(String result, int code) { ok(result, code); }
    @Override public void OnResultCome(String result, int code) { ok(result, code); }
    @Override public void OnErrorThrow(String error, int code) { fail(error, code); }
    @Override public void OnTrueResult(String result, int code) { ok(result, code); }
    @Override public void OnResultOutput(String result, int code) { ok(result, code); }
    @Override public void OnErrorCome(String error, int code) { fail(error, code); }
    @Override public void OnProcessSuccess(String result, int code) { ok(result, code); }
    @Override public void OnProcessError(String error, int code) { fail(error, code); }
    /**
     * The limit and offset passed back are ignored; only the answer and its identifier are kept.
     */
    @Override public void OnNormalResultReceive(String result, int code, int limit, int offset) { ok(result, code); }
}
