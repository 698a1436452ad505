/*
 * Runs one pass of a background sync that refreshes the local movie, song and dialogue tables from
 * a web service. It only proceeds while the device has internet, the screen is off, traffic is low
 * and the battery is not low. The constructor starts a first movie request. Each asynchronous task
 * then calls back into this object, which stores the parsed records through MySQLiteHelper and
 * starts the next task, so control runs as a chain of callbacks from movies to songs to dialogues.
 * Progress is kept in SaveSharedPreference as song and dialogue offsets plus movie, song and
 * dialogue completion flags. Every branch ends either by starting another task or by calling
 * ExitTask, which clears Constant.IsTaskRunning.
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
 * Serves as the delegate for all four task types. The int identifiers 1, 4 and 2 passed to the
 * movie tasks choose the branch in the matching callback.
 */
public class BackGroundUpdateContinue implements MovieServiceResponse, UpdateMovieResponse, SongServiceResponse, DialoguesServiceResponse {
    Context context;
    Utill utill;
    MySQLiteHelper helper;
    /**
     * Reused by every callback for the array and element being parsed; each value is only
     * meaningful inside the callback that set it.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * Movie id found at index 30 of the stored list before the first fetch replaced the front
     * rows. Case 1 sets it and case 4 reads it again, so it must keep its value between those two
     * callbacks. Zero means no anchor was found.
     */
    int lastRecordMovieId = 0;
    /**
     * Position in the stored movie list from which the next bulk UpdateMovieTask request starts.
     */
    int MovieOffset = 0;
    String TAG = "BackGroundUpdateService";

    Calendar calendar;
    Date cur_day;
    /**
     * Fixed once at construction. It is written to the settings table when the dialogue stage runs
     * out of movies, so it records when this pass began, not when it ended.
     */
    String today;
    DateFormat dateFormat;

    /**
     * Helpers and the timestamp are built before the device checks, so the else branch still
     * leaves a fully built object that simply starts no task.
     */
    public BackGroundUpdateContinue(Context _context) {
        this.context = _context;
        utill = new Utill(context);
        helper = new MySQLiteHelper(context);

        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);

        // The same four-part gate is repeated before each later request. If any part fails, the
        // pass stops and no further callback is triggered.
        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
            // Begin task to get the first movies
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("40", "0", 1);
            movieServiceCallTask.delegate = this;
            // Identifier 1 sends the reply to the first-fetch branch of OnProcessFinish(String,
            // int).
            movieServiceCallTask.execute();
        } else {
            ExitTask();
        }
    }

    /**
     * Advances the persisted song offset by one, then handles only the stored movie at the new
     * offset. It is called after each song reply, and it calls itself for movies whose songs are
     * current, so each skipped movie adds one stack frame. For example, an offset of 4 becomes 5,
     * and the movie at offset 5 is checked.
     */
    public void GetNextSongData() {
        SaveSharedPreference.SetSongOffset(context, SaveSharedPreference.GetSongOffset(context) + 1);
        Log.d(TAG, "SongOffset " + SaveSharedPreference.GetSongOffset(context));
        if (utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery()) {
            // The song stage ends either when the offset reaches the song limit or when no movie
            // exists at that offset. Both branches set the song flag and hand off to the dialogue
            // stage at the current dialogue offset.
            if (SaveSharedPreference.GetSongOffset(context) < utill.GetSongLimit()) {
                int MovieId = helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context));
                // GetMovieIdByOffset returning 0 is treated as having run past the end of the
                // stored movie list.
                if (MovieId == 0) {
                    SaveSharedPreference.SetIsSongComplete(context, true);

                    // The dialogue stage starts at the persisted dialogue offset itself, not that
                    // offset plus one, because GetNextMovieDialog increments only after a reply.
                    DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                    serviceCallTask.delegate = this;
                    serviceCallTask.execute();
                    return;
                } else {
                    // These are the same movie-table dates that OnProcessFinish(String) writes
                    // into every song row, so the comparison below tells whether the movie changed
                    // since its songs were stored.
                    String modifieddate = helper.GetModifiedDateByMovieId(MovieId);
                    String updatedate = helper.GetUpdateDateByMovieId(MovieId);
                    // The size check ensures that get(0) below has a row to read. getSongById is
                    // queried again for each use.
                    if (helper.getSongById(MovieId).size() > 0) {
                        // Songs are fetched again when the movie's modified date or its update
                        // date differs from those stored with its first song. If both match, the
                        // movie is skipped.
                        if (!modifieddate.equals(helper.getSongById(MovieId).get(0).getModified_date()) || !updatedate.equals(helper.getSongById(MovieId).get(0).getUpdate_date())) {
                            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(MovieId));
                            songServiceCallTask.delegate_song = this;
                            songServiceCallTask.execute();
                        } else {
                            GetNextSongData();
                        }
                    } else {
                        // The movie has no stored songs yet, so its songs are always requested.
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(MovieId));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    }
                }
            } else {
                // The song limit has been reached. The handoff matches the end-of-list branch
                // above.
                SaveSharedPreference.SetIsSongComplete(context, true);

                DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
                return;
            }
        } else {
            ExitTask();
        }

    }

    /**
     * Dialogue counterpart of GetNextSongData. It advances the persisted dialogue offset, then
     * does one of three things: requests dialogues for the movie at that offset, skips the movie
     * by calling itself when its stored dialogues are current, or ends the pass. Reaching the end
     * of the movie list records the pass timestamp in the settings table under the background
     * service id. Reaching the dialogue limit sets the flag but does not write the timestamp.
     */
    public void GetNextMovieDialog() {
        SaveSharedPreference.SetDialogOffset(context, SaveSharedPreference.GetDialogOffset(context) + 1);
        Log.d(TAG, "DialogOffset:" + SaveSharedPreference.GetDialogOffset(context));

        if (utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery()) {
            if (SaveSharedPreference.GetDialogOffset(context) < utill.GetDialogLimit()) {
                int MovieId = helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context));
                // No movie at this offset means every stored movie has been checked, so this is
                // the normal finishing point of a full pass.
                if (MovieId == 0) {
                    SaveSharedPreference.SetIsDialogComplete(context, true);
                    helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                    ExitTask();
                } else {
                    String DialogUpdateDate = helper.GetDialogUpdateDateByMovieId(MovieId);
                    if (helper.GetDialogByMovieId(MovieId).size() > 0) {
                        // Compares the movie's dialogue update date with the ModifiedDate saved on
                        // its first stored dialogue. Equal values mean nothing changed, so the
                        // movie is skipped.
                        if (DialogUpdateDate.equals(helper.GetDialogByMovieId(MovieId).get(0).getDialogUpdateDate())) {
                            GetNextMovieDialog();
                        } else {
                            //Call Service to again get dialogs for the movie
                            DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(MovieId));
                            serviceCallTask.delegate = this;
                            serviceCallTask.execute();
                        }
                    } else {
                        DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(MovieId));
                        serviceCallTask.delegate = this;
                        serviceCallTask.execute();
                    }

                }
            } else {
                // The dialogue limit has been reached. The flag is set and the pass ends without
                // touching the settings table.
                SaveSharedPreference.SetIsDialogComplete(context, true);
                ExitTask();
            }

        } else {
            ExitTask();
        }
    }

    /**
     * Handles movie-list replies. Identifier 1 is the first page requested by the constructor.
     * Identifier 4 is the follow-up page requested when the anchor movie was not found in the
     * first page.
     */
    @Override
    public void OnProcessFinish(String response, int method_identifier) {
        switch (method_identifier) {
            case 1://Get Response For First Time

                // The exact match includes the surrounding quotes, so only a body that is that
                // JSON string literal counts as empty. Song and dialogue replies use contains
                // instead.
                if (response.equals("\"No Record Found\"")) {
                    // There are no movies to refresh, so movies are marked done and songs start at
                    // the persisted song offset.
                    SaveSharedPreference.SetIsMovieComplete(context, true);
                    SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                    songServiceCallTask.delegate_song = this;
                    songServiceCallTask.execute();
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        lastRecordMovieId = 0;

                        // The anchor is the 31st stored movie, read before the first 30 rows are
                        // deleted. With 30 or fewer rows, lastRecordMovieId stays 0. For example,
                        // with 50 stored movies the one at index 30 becomes the anchor, rows 0 to
                        // 29 are deleted, and fetched movies are inserted until that id appears.
                        if (helper.getAllMovieList().size() > 30) {
                            try

                            {
                                // The catch below only logs, which leaves lastRecordMovieId at 0.
                                lastRecordMovieId = helper.getAllMovieList().get(30).getMovieId();
                            } catch (
                                    Exception e
                                    )

                            {
                                e.printStackTrace();
                            }
                        }
                        boolean isIdMatched = false;
                        // This runs even when 30 or fewer rows are stored, so the old front of the
                        // list is removed before the fresh rows are added.
                        helper.DeleteFirstNRecord(30);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();

                                // optInt and optString fall back to 0 or an empty string when a
                                // key is absent. Text fields pass through Html.fromHtml so that
                                // markup and entities are stored as plain text.
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");

                                // Stop inserting once the previously stored record is reached (with
                                // no anchor, every fetched movie is inserted)
                                if (movie.MovieId == lastRecordMovieId) {
                                    isIdMatched = true;
                                    break;
                                }
                                // Each stored movie carries its song, modified and dialogue dates,
                                // which the later song and dialogue stages compare against.
                                helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }

                        // If the anchor was not reached in this page, one of two things happens.
                        // With an anchor, the next page is requested under identifier 4. Without
                        // one, the stored row count becomes the offset for bulk loading.
                        if (!isIdMatched) {
                            if (lastRecordMovieId != 0) {
                                // Identifier 4 routes the reply to the resume branch below, which
                                // still stops at lastRecordMovieId.
                                MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("10", "40", 4);
                                movieServiceCallTask.delegate = this;
                                movieServiceCallTask.execute();
                            } else {
                                // The count is taken after the delete and inserts above. For
                                // example, if 20 rows were stored, all 20 were deleted and 40
                                // fetched movies were inserted, the offset is 40.
                                MovieOffset = helper.getAllMovieList().size();
                                Log.d(TAG, "MovieOffset:" + MovieOffset);
                                if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {

                                    // GetBunchDataLimit sets the page size. Identifier 2 routes
                                    // the reply to OnNormalResultReceive.
                                    UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                    updateMovieTask.delegate_update_movie = this;
                                    updateMovieTask.execute();
                                } else {
                                    ExitTask();
                                }
                            }
                        } else {
                            // The anchor was found, so the newest movies are in place, and the
                            // completion flags choose which stage continues. They are checked in
                            // the order movies, songs, dialogues, and the pass exits only when all
                            // three are set.
                            if (SaveSharedPreference.GetIsMovieComplete(context)) {
                                if (SaveSharedPreference.GetIsSongComplete(context)) {
                                    if (SaveSharedPreference.GetIsDialogComplete(context)) {
                                        ExitTask();
                                    } else {
                                        //Go for Dialogues Download
                                        DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                                        serviceCallTask.delegate = this;
                                        serviceCallTask.execute();
                                        return;
                                    }
                                } else {
                                    //Call Song Download
                                    SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                                    songServiceCallTask.delegate_song = this;
                                    songServiceCallTask.execute();
                                }

                            } else {
                                // Movies are not yet complete, so bulk loading resumes just after
                                // the 30 front rows that were replaced above.
                                MovieOffset = 30;

                                if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {

                                    UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                    updateMovieTask.delegate_update_movie = this;
                                    updateMovieTask.execute();
                                } else {
                                    ExitTask();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ExitTask();
                    }
                }

                break;
            // Inserts this page up to the anchor set in case 1. It then runs the same flag check
            // as the matched branch of case 1, whether or not the anchor appeared in this page, so
            // no further resume page is requested.
            case 4://Resume Fetch here

                try {
                    if (response.equals("\"No Record Found\"")) {
                        SaveSharedPreference.SetIsMovieComplete(context, true);
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    } else {
                        jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();

                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                // Stopping at the anchor avoids inserting rows that were kept from
                                // before the fetch.
                                if (movie.MovieId != lastRecordMovieId) {
                                    helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                                } else if (movie.MovieId == lastRecordMovieId) {
                                    break;
                                }
                            }
                        }

                        // The gate is checked only after the page is stored, so rows from this
                        // reply are kept even if the pass stops here.
                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            if (SaveSharedPreference.GetIsMovieComplete(context)) {
                                if (SaveSharedPreference.GetIsSongComplete(context)) {
                                    if (SaveSharedPreference.GetIsDialogComplete(context)) {
                                        ExitTask();
                                    } else {
                                        //Go for Dialogues Download
                                        DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetDialogOffset(context))));
                                        serviceCallTask.delegate = this;
                                        serviceCallTask.execute();
                                        return;
                                    }
                                } else {
                                    //Call Song Download
                                    SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                                    songServiceCallTask.delegate_song = this;
                                    songServiceCallTask.execute();
                                }

                            } else {
                                // As in case 1, bulk loading restarts after the first 30 rows.
                                MovieOffset = 30;
                                UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                updateMovieTask.delegate_update_movie = this;
                                updateMovieTask.execute();
                            }
                        } else {
                            ExitTask();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;
        }
    }

    /**
     * Any failed movie request ends the pass. Offsets and flags are left unchanged.
     */
    @Override
    public void OnError(String error, int method_identifier) {
        ExitTask();
    }

    /**
     * Handles bulk movie pages from UpdateMovieTask with identifier 2. The limit and offset come
     * back with the reply, so each page deletes the stored rows in that window and inserts the
     * fetched rows in their place.
     */
    @Override
    public void OnNormalResultReceive(String response, int method_identifier, int limit, int offset) {
        switch (method_identifier) {
            case 2:
                try {
                    // An empty page means the server has no more movies, so the movie stage ends
                    // and songs begin.
                    if (response.equals("\"No Record Found\"")) {
                        SaveSharedPreference.SetIsMovieComplete(context, true);
                        SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                        songServiceCallTask.delegate_song = this;
                        songServiceCallTask.execute();
                    } else {
                        jsonArray = new JSONArray(response);
                        // A reply that is not a JSON array throws on the line above, before any
                        // row in the window is deleted.
                        helper.DeleteMovieByLimitOffset(limit, offset);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();

                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }

                        // The next window starts where this one ended. For example, a limit of 20
                        // and an offset of 30 give 50.
                        MovieOffset = limit + offset;
                        if (utill.isInternetConnection() && utill.isLowTraffic() && !utill.isScreenOn(context) && !utill.IsLowBattery()) {
                            // Paging stops once the offset reaches GetMovieLimit. Each request
                            // still uses the full bunch size, so the final window may extend past
                            // that limit.
                            if (MovieOffset < utill.GetMovieLimit()) {
                                UpdateMovieTask updateMovieTask = new UpdateMovieTask(utill.GetBunchDataLimit(), MovieOffset, 2);
                                updateMovieTask.delegate_update_movie = this;
                                updateMovieTask.execute();
                            } else {
                                // Reaching the movie limit counts as completion in the same way as
                                // an empty reply.
                                SaveSharedPreference.SetIsMovieComplete(context, true);

                                SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(helper.GetMovieIdByOffset(SaveSharedPreference.GetSongOffset(context))));
                                songServiceCallTask.delegate_song = this;
                                songServiceCallTask.execute();

                            }
                        } else {
                            ExitTask();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;
        }
    }


    /**
     * Handles one movie's song reply. Each song is inserted, and when AddSongList returns 0 the
     * same values are written through UpdateSongList instead. GetNextSongData always runs
     * afterwards, so the chain advances by one movie per reply.
     */
    @Override
    public void OnProcessFinish(String response) {
        try {
            // Uses contains rather than an exact match, so any reply text holding that phrase is
            // treated as empty and the chain moves to the next movie.
            if (response.contains("No Record Found")) {
                GetNextSongData();
            } else {
                jsonArray = new JSONArray(response);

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

                        // The dates stored with each song come from the movie table, not from the
                        // song's own parsed UpdateSongDate and ModifiedDate. GetNextSongData
                        // compares against those same movie-table values.
                        int result = helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, helper.GetModifiedDateByMovieId(song.MId), helper.GetUpdateDateByMovieId(song.MId), song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                        if (result == 0) {
                            helper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, helper.GetModifiedDateByMovieId(song.MId), helper.GetUpdateDateByMovieId(song.MId), song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                        }
                    }
                }
                GetNextSongData();
            }
        } catch (JSONException e) {
            // getting Error Here call Exit Task()
            ExitTask();
            e.printStackTrace();
        }
    }

    /**
     * A failed song request ends the pass. The song offset stays at the failed movie, so the next
     * song request made from the completion-flag checks targets that movie again.
     */
    @Override
    public void OnError(String error) {
        ExitTask();
    }

    /**
     * Handles one movie's dialogue reply. Each dialogue is inserted, and when AddDialogues returns
     * 0 the same values are written through UpdateDialogues instead. The chain then moves on
     * through GetNextMovieDialog.
     */
    @Override
    public void OnResultOk(String response) {
        try {
            // An empty reply still advances to the next movie, so a movie without dialogues does
            // not stall the stage.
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
                        // The dialogue's ModifiedDate is saved as its update date.
                        // GetNextMovieDialog later compares that date with the movie's dialogue
                        // update date.
                        model.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        model.ReleaseDate = jsonObject.optString("Release_Date");

                        int result = helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);

                        if (result == 0) {
                            helper.UpdateDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                        }
                    }
                }
                // The next movie is taken only after the whole array has been stored.
                GetNextMovieDialog();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ExitTask();
        }
    }

    /**
     * A failed dialogue request ends the pass, and the dialogue offset is left unchanged.
     */
    @Override
    public void OnErrorResult(String error) {
        ExitTask();
    }

    /**
     * Ends the pass by clearing Constant.IsTaskRunning. It starts no task, so the callback chain
     * stops here.
     */
    public void ExitTask() {
        Constant.IsTaskRunning = false;

    }
}
