/*
 * Runs a background refresh that copies movies, then songs, then dialogues from a server into the
 * local SQLite helper, one asynchronous request at a time. The constructor starts the chain only
 * when there is internet, the screen is off, traffic is low and the battery is not low, and most
 * later steps check those four conditions again before sending another request. Each task calls
 * back into this object, and the callback parses the JSON, writes rows through the helper and
 * starts the next task. Control therefore moves from the movie callbacks to the song callbacks to
 * the dialogue callbacks. Song and dialogue progress is kept as offsets in SaveSharedPreference
 * rather than in fields, so a later run reads them back. A run stops by calling ExitTask, which
 * clears the shared running flag.
 */
package com.belviTec.Sarbjit.CustomClass;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.MovieServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SongServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.UpdateMovieResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.MovieServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SongServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.UpdateMovieTask;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance drives one pass. It implements all four callback interfaces so that every task it
 * starts can report back to it, and the fields below carry state between those callbacks.
 */
public class BackGroundUpdateNew implements MovieServiceResponse, UpdateMovieResponse, SongServiceResponse, DialoguesServiceResponse {
    Context context;
    Utill utill;
    /**
     * Scratch holders reused by every parsing callback; each callback overwrites them, so they
     * hold nothing meaningful between calls.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    MySQLiteHelper helper;
    /**
     * Anchor movie ID set in case 1 of OnProcessFinish(String, int) and read again in case 4, so
     * case 4 depends on case 1 having run first in this same instance; 0 means no anchor.
     */
    int lastRecordMovieId = 0;
    /**
     * Start offset of the next window of movies to refresh through UpdateMovieTask; set to 30
     * after the front of the list is rebuilt and advanced by Limit plus Offset after each window.
     */
    int MovieOffset = 0;
    int DialogOffset = 0;
    String TAG = "BackGroundUpdateService";
    Calendar calendar;
    DateFormat dateFormat;
    Date cur_day;
    /**
     * Formatted once when the object is built; the dialogue pass writes it to the settings table
     * when it runs out of movies, so it records when the run started, not when it ended.
     */
    String today;

    public BackGroundUpdateNew(Context context) {
        this.context = context;
        utill = new Utill(context);
        helper = new MySQLiteHelper(context);
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);

        // All four conditions must hold to start; otherwise the run ends at once and no request is
        // made.
        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
            // The trailing 1 matches case 1 of OnProcessFinish(String, int), where this reply is
            // handled.
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("40", "0", 1);
            movieServiceCallTask.delegate = this;
            movieServiceCallTask.execute();
        } else {
            ExitTask();
        }
    }

    @Override
    public void OnNormalResultReceive(String result, int methodID, int Limit, int Offset) {
        switch (methodID) {
            case 2:
                try {
                    // Movie replies use an exact match on the quoted text, so it must arrive
                    // JSON-encoded with its quotes; any other text goes to the JSON parser, and a
                    // parse failure ends the run.
                    if (result.equals("\"No Record Found\"")) {
                        SaveSharedPreference.SetIsMovieComplete(context, true);
                        // The song pass starts at the stored song offset as it is, without
                        // incrementing it; GetNextSongData does the incrementing after each song
                        // reply.
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    } else {
                        jsonArray = new JSONArray(result);
                        // The local rows at this Limit and Offset are deleted before the fresh
                        // rows are added, so the window is replaced rather than merged. An empty
                        // array still deletes the window and adds nothing.
                        helper.DeleteMovieByLimitOffset(Limit, Offset);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);

                            if ((jsonObject != null)) {

                                Movie Movie_data = new Movie();

                                // optInt and optString give 0 or an empty string for a missing key
                                // instead of throwing. Text fields go through Html.fromHtml to
                                // turn HTML entities and tags into plain text, while dates,
                                // ratings and links are stored as received.
                                Movie_data.MovieId = jsonObject.optInt("MovieId");
                                Movie_data.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                Movie_data.Release_date = jsonObject.optString("ReleaseDate");
                                Movie_data.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                Movie_data.Update_date = jsonObject.optString("UpdateSongDate");
                                Movie_data.Modified_date = jsonObject.optString("ModifiedDate");
                                Movie_data.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                Movie_data.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                Movie_data.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                Movie_data.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                Movie_data.Awards = jsonObject.optString("Awards");
                                Movie_data.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                Movie_data.Rated = jsonObject.optString("Rated");
                                Movie_data.Runtime = jsonObject.optString("Runtime");
                                Movie_data.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                Movie_data.Metascore = jsonObject.optString("Metascore");
                                Movie_data.ImdbRating = jsonObject.optString("ImdbRating");
                                Movie_data.ImdbVotes = jsonObject.optString("ImdbVotes");
                                Movie_data.WikiLink = jsonObject.optString("Wiki_Link");
                                Movie_data.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");

                                helper.AddMovieList(Movie_data.MovieId, Movie_data.Release_date, Movie_data.MovieName, Movie_data.Actors_Actresses, Movie_data.Update_date, Movie_data.Modified_date, Movie_data.Description,
                                        Movie_data.Diector, Movie_data.Language, Movie_data.Country, Movie_data.Awards, Movie_data.Writer, Movie_data.Rated, Movie_data.Runtime,
                                        Movie_data.Gener, Movie_data.Metascore, Movie_data.ImdbRating, Movie_data.ImdbVotes, Movie_data.WikiLink, Movie_data.Dialogues_uapdate_date);
                            }
                        }
                        // Example: a window fetched with Limit 20 at Offset 30 makes the next
                        // offset 50. If 50 is still below GetMovieLimit, the window at 50 is
                        // requested; otherwise the movie pass is marked complete.
                        MovieOffset = Limit + Offset;
                        // The conditions are checked again before each further window. If they
                        // fail, the run ends without marking the movie pass complete.
                        if (utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery()) {
                            if (MovieOffset < utill.GetMovieLimit()) {
                                UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                updateMovieTask.delegate_update_movie = this;
                                updateMovieTask.execute();

                            } else {
                                // The movie limit was reached, so the hand-over to the song pass
                                // matches the one used for an empty reply.
                                SaveSharedPreference.SetIsMovieComplete(context, true);
                                SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                                songServiceCallTask.delegate_song = this;
                                songServiceCallTask.execute();
                            }
                        } else {
                            ExitTask();
                        }
                    }
                } catch (JSONException e1) {
                    // A malformed reply ends the whole run rather than skipping this window.
                    e1.printStackTrace();
                    ExitTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnError(String result, int methodID) {
        // A failed movie request ends the whole run; no retry is made here.
        ExitTask();
    }

    @Override
    public void OnProcessFinish(String result, int methodID) {
        switch (methodID) {
            case 1:
                if (result.equals("\"No Record Found\"")) {
                    // An empty first fetch skips all movie refreshing and goes straight to songs
                    // at the stored song offset.
                    SaveSharedPreference.SetIsMovieComplete(context, true);
                    SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                    songServiceCallTask.delegate_song = this;
                    songServiceCallTask.execute();
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        // Reset so that an earlier value cannot act as the anchor. It stays 0 when
                        // the local list has 30 rows or fewer, or when the read below throws.
                        lastRecordMovieId = 0;
                        // Index 30 is the 31st local row, read before the first 30 rows are
                        // deleted below. Its ID marks where fresh server data meets the local rows
                        // that are kept.
                        if (helper.getAllMovieList().size() > 30) {
                            try {
                                lastRecordMovieId = helper.getAllMovieList().get(30).getMovieId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        boolean isLastIDFound = false;

                        // This must come after the anchor is read, because reading it after the
                        // deletion would pick a different row.
                        helper.DeleteFirstNRecord(30);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);

                            if ((jsonObject != null)) {

                                Movie Movie_data = new Movie();

                                Movie_data.MovieId = jsonObject.optInt("MovieId");
                                Movie_data.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                Movie_data.Release_date = jsonObject.optString("ReleaseDate");
                                Movie_data.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                Movie_data.Update_date = jsonObject.optString("UpdateSongDate");
                                Movie_data.Modified_date = jsonObject.optString("ModifiedDate");
                                Movie_data.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                Movie_data.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                Movie_data.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                Movie_data.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                Movie_data.Awards = jsonObject.optString("Awards");
                                Movie_data.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                Movie_data.Rated = jsonObject.optString("Rated");
                                Movie_data.Runtime = jsonObject.optString("Runtime");
                                Movie_data.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                Movie_data.Metascore = jsonObject.optString("Metascore");
                                Movie_data.ImdbRating = jsonObject.optString("ImdbRating");
                                Movie_data.ImdbVotes = jsonObject.optString("ImdbVotes");
                                Movie_data.WikiLink = jsonObject.optString("Wiki_Link");
                                Movie_data.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");

                                // With lastRecordMovieId at 0 (no anchor) every fetched movie is
                                // inserted, so the 30 deleted rows come back from the server list.
                                if (Movie_data.MovieId == lastRecordMovieId) {
                                    // Example: with anchor 512 and the server list holding 512 at
                                    // index 12, the entries at indexes 0 to 11 are inserted and
                                    // the loop stops, so the anchor row is not inserted twice.
                                    isLastIDFound = true;
                                    break;
                                } else {
                                    helper.AddMovieList(Movie_data.MovieId, Movie_data.Release_date, Movie_data.MovieName, Movie_data.Actors_Actresses, Movie_data.Update_date, Movie_data.Modified_date, Movie_data.Description,
                                            Movie_data.Diector, Movie_data.Language, Movie_data.Country, Movie_data.Awards, Movie_data.Writer, Movie_data.Rated, Movie_data.Runtime,
                                            Movie_data.Gener, Movie_data.Metascore, Movie_data.ImdbRating, Movie_data.ImdbVotes, Movie_data.WikiLink, Movie_data.Dialogues_uapdate_date);
                                }
                            }
                        }

                        // If an anchor exists but was not in this batch, a follow-up batch is
                        // requested and handled as case 4, which keeps inserting until the anchor
                        // appears. If the anchor was found, or there was no anchor, the flow goes
                        // straight to the windowed refresh.
                        if (!isLastIDFound) {
                            if (lastRecordMovieId != 0) {
                                // The 4 routes this reply to case 4 below, where lastRecordMovieId
                                // still holds the anchor from case 1.
                                MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("10", "40", 4);
                                movieServiceCallTask.delegate = this;
                                movieServiceCallTask.execute();
                            } else {
                                // The front rows were just rebuilt, so the windowed refresh starts
                                // after the first 30.
                                MovieOffset = 30;

                                if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                                    UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                    updateMovieTask.delegate_update_movie = this;
                                    updateMovieTask.execute();
                                } else {
                                    ExitTask();
                                }
                            }
                        } else {
                            MovieOffset = 30;
                            if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                                UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                updateMovieTask.delegate_update_movie = this;
                                updateMovieTask.execute();
                            } else {
                                ExitTask();
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        ExitTask();
                    }
                }
                break;
            case 4:
                try {
                    // If the follow-up batch is empty, the movie pass is marked complete and the
                    // windowed refresh at offset 30 is skipped.
                    if (result.equals("\"No Record Found\"")) {
                        SaveSharedPreference.SetIsMovieComplete(context, true);
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    } else {
                        jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            if ((jsonObject != null)) {

                                Movie Movie_data = new Movie();

                                Movie_data.MovieId = jsonObject.optInt("MovieId");
                                Movie_data.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                Movie_data.Release_date = jsonObject.optString("ReleaseDate");
                                Movie_data.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                Movie_data.Update_date = jsonObject.optString("UpdateSongDate");
                                Movie_data.Modified_date = jsonObject.optString("ModifiedDate");
                                Movie_data.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                Movie_data.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                Movie_data.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                Movie_data.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                Movie_data.Awards = jsonObject.optString("Awards");
                                Movie_data.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                Movie_data.Rated = jsonObject.optString("Rated");
                                Movie_data.Runtime = jsonObject.optString("Runtime");
                                Movie_data.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                Movie_data.Metascore = jsonObject.optString("Metascore");
                                Movie_data.ImdbRating = jsonObject.optString("ImdbRating");
                                Movie_data.ImdbVotes = jsonObject.optString("ImdbVotes");
                                Movie_data.WikiLink = jsonObject.optString("Wiki_Link");
                                Movie_data.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");

                                // The loop stops at the anchor, but whether or not the anchor
                                // appears in this batch, the flow continues to the windowed
                                // refresh below.
                                if (Movie_data.MovieId == lastRecordMovieId) {
                                    break;
                                } else {
                                    helper.AddMovieList(Movie_data.MovieId, Movie_data.Release_date, Movie_data.MovieName, Movie_data.Actors_Actresses, Movie_data.Update_date, Movie_data.Modified_date, Movie_data.Description,
                                            Movie_data.Diector, Movie_data.Language, Movie_data.Country, Movie_data.Awards, Movie_data.Writer, Movie_data.Rated, Movie_data.Runtime,
                                            Movie_data.Gener, Movie_data.Metascore, Movie_data.ImdbRating, Movie_data.ImdbVotes, Movie_data.WikiLink, Movie_data.Dialogues_uapdate_date);
                                }
                            }
                        }
                        // The windowed refresh continues at offset 30, as in case 1.
                        MovieOffset = 30;
                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                            updateMovieTask.delegate_update_movie = this;
                            updateMovieTask.execute();
                        } else {
                            ExitTask();
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ExitTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnProcessFinish(String result) {
        int id = 0;
        try {

            if (result.contains("No Record Found")) {
                GetNextSongData();
            } else {
                jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject != null) {

                        Song song = new Song();

                        song.SId = jsonObject.optInt("SongId");
                        song.MId = jsonObject.optInt("MovieId");
                        song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                        song.Lyrics = jsonObject.optString("Lyrics");
                        song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                        song.Release_date = jsonObject.optString("ReleaseDate");
                        song.Modified_date = jsonObject.optString("ModifiedDate");
                        song.Update_date = jsonObject.optString("UpdateSongDate");
                        song.Song_modify_date = jsonObject.optString("ModifiedDate");
                        song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                        song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        song.Langugae = jsonObject.optString("Language");
                        song.Music = jsonObject.optString("Music");


                        // The modified and update dates stored with each song are taken from the
                        // movie's row in the helper, not from the song JSON. GetNextSongData later
                        // compares them with the movie's current dates to decide whether to fetch
                        // again.
                        id = helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics,
                                helper.GetModifiedDateByMovieId(song.MId),
                                helper.GetUpdateDateByMovieId(song.MId),
                                song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                        // When AddSongList returns 0, the same values are written through
                        // UpdateSongList, so a 0 result still leaves the song's values stored.
                        if (id == 0) {
                            helper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics,
                                    helper.GetModifiedDateByMovieId(song.MId), helper.GetUpdateDateByMovieId(song.MId), song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                        }
                    }
                }
                GetNextSongData();
            }

        } catch (JSONException e) {
            // The stored song offset still points at this movie, so the next run's song pass asks
            // for this movie first.
            ExitTask();
            e.printStackTrace();
        }
    }

    @Override
    public void OnError(String result) {
        // A failed song request ends the run and leaves the song offset where it is.
        ExitTask();
    }

    @Override
    public void OnResultOk(String response) {
        try {
            if (response.contains("No Record Found")) {
                GetNextMovieDialog();
            } else {
                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject != null) {
                        DialogModel model = new DialogModel();

                        model.Dia_Id = jsonObject.optInt("Dia_Id");
                        model.MovieId = jsonObject.optInt("MovieId");
                        model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType = jsonObject.optString("MovieType");
                        model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        // The dialogue's ModifiedDate is stored as its update date;
                        // GetNextMovieDialog compares that value with the date the helper holds
                        // for the movie.
                        model.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        model.ReleaseDate = jsonObject.optString("Release_Date");

                        int id = helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                        if (id == 0) {
                            helper.UpdateDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                        }
                    }
                }
                GetNextMovieDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ExitTask();
        }
    }

    @Override
    public void OnErrorResult(String response) {
        // A failed dialogue request ends the run and leaves the dialogue offset where it is.
        ExitTask();
    }

    /**
     * Advances the stored dialogue offset by one, finds the movie at that position, and fetches
     * its dialogues only when none are stored or their date differs. Unchanged movies are skipped
     * by calling this method again at once, so one call can step past many movies before a request
     * is sent.
     */
    public void GetNextMovieDialog() {
        Log.d(TAG, "DialogOffset:" + SaveSharedPreference.GetDialogOffset(context));
        // The offset is increased before it is used. For example, a stored 4 becomes 5 and the
        // movie at offset 5 is looked up, so each call handles the movie after the one last
        // stored.
        SaveSharedPreference.SetDialogOffset(context, (SaveSharedPreference.GetDialogOffset(context) + 1));
        if ((utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery())) {
            if (SaveSharedPreference.GetDialogOffset(context) < utill.GetDialogLimit()) {
                int MovieID = helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context));
                // An ID of 0 means there is no movie at that offset, which is taken as the end of
                // the list: the dialogue pass is marked complete, the settings row for this
                // service gets the run's start timestamp, and the run ends.
                if (MovieID == 0) {
                    SaveSharedPreference.SetIsDialogComplete(context, true);
                    helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                    ExitTask();
                } else {
                    String LocalDialoguesUpdateDate = helper.GetDialogUpdateDateByMovieId(MovieID);
                    if (helper.GetDialogByMovieId(MovieID).size() > 0) {
                        // Only the first stored dialogue's date is compared; if it equals the
                        // movie's date, the movie counts as current and no request is made.
                        if (LocalDialoguesUpdateDate.equals(helper.GetDialogByMovieId(MovieID).get(0).getDialogUpdateDate())) {
                            GetNextMovieDialog();
                        } else {
                            DialoguesServiceCallTask dialoguesServiceCallTask = new DialoguesServiceCallTask(Integer.toString(MovieID));
                            dialoguesServiceCallTask.delegate = this;
                            dialoguesServiceCallTask.execute();
                        }
                    } else {
                        DialoguesServiceCallTask dialoguesServiceCallTask = new DialoguesServiceCallTask(Integer.toString(MovieID));
                        dialoguesServiceCallTask.delegate = this;
                        dialoguesServiceCallTask.execute();
                    }
                }
            } else {
                // The dialogue limit was reached, so the pass is marked complete and the run ends.
                SaveSharedPreference.SetIsDialogComplete(context, true);
                ExitTask();
            }
        } else {
            // The conditions failed, so the run stops; the offset was already increased, and the
            // next run continues from it.
            ExitTask();
        }
    }

    /**
     * Steps through movies for songs the same way GetNextMovieDialog does for dialogues. When the
     * song pass ends, either at the limit or by running out of movies, it marks songs complete and
     * starts the dialogue pass at the stored dialogue offset.
     */
    public void GetNextSongData() {
        Log.d(TAG, "SongOffset " + SaveSharedPreference.GetSongOffset(context));
        // The offset is increased before the lookup, so the movie whose songs just arrived is not
        // requested again.
        SaveSharedPreference.SetSongOffset(context, (SaveSharedPreference.GetSongOffset(context) + 1));
        if (utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery()) {
            if (SaveSharedPreference.GetSongOffset(context) < utill.GetSongLimit()) {
                int MovieID = helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context));
                // No movie at this offset marks the end of the song pass. The dialogue pass begins
                // with the movie at the stored dialogue offset, not incremented;
                // GetNextMovieDialog increments after each reply.
                if (MovieID == 0) {
                    SaveSharedPreference.SetIsSongComplete(context, true);
                    DialoguesServiceCallTask dialoguesServiceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                    dialoguesServiceCallTask.delegate = this;
                    dialoguesServiceCallTask.execute();
                } else {
                    String LocalModifiedDate = helper.GetModifiedDateByMovieId(MovieID);
                    String LocalUpdateDate = helper.GetUpdateDateByMovieId(MovieID);
                    if (helper.getSongById(MovieID).size() > 0) {
                        // A fetch happens when the modified date or the update date differs
                        // from those saved with the first song. The movie is skipped only when
                        // both match.
                        if (!LocalModifiedDate.equals(helper.getSongById(MovieID).get(0).getModified_date()) || !LocalUpdateDate.equals(helper.getSongById(MovieID).get(0).getUpdate_date())) {
                            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(MovieID));
                            songServiceCallTask.delegate_song = this;
                            songServiceCallTask.execute();
                        } else {
                            GetNextSongData();
                        }
                    } else {
                        // No songs are stored for this movie yet, so they are always fetched.
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(MovieID));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    }
                }
            } else {
                SaveSharedPreference.SetIsSongComplete(context, true);
                DialoguesServiceCallTask dialoguesServiceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                dialoguesServiceCallTask.delegate = this;
                dialoguesServiceCallTask.execute();
            }
        } else {
            // The conditions failed, so the run ends and the song pass stays incomplete for a
            // later run.
            ExitTask();
        }
    }

    /**
     * Ends the run by setting Constant.IsTaskRunning to false. It is called by the error
     * callbacks, the failed condition checks, parse failures and the end of the dialogue pass. It
     * does not cancel a task that has already started.
     */
    public void ExitTask() {
        Constant.IsTaskRunning = false;
    }
}
