/*
 * Runs a film search screen: input typed or picked from recent-search suggestions is checked, then
 * fetched page by page from the server through SearchMovieServiceCallTask or, when offline, read
 * from the local database helper. Results come back through OnProcessFinish or OnError, where a
 * method identifier separates a first page, which rebuilds movieList and the adapter, from a next
 * page, which is appended to the same list. Offset, isLoading and pageTask are shared by the
 * scroll listener and these callbacks and decide when another page may be requested. Every fetched
 * film is also written to the local store, which the failure paths fall back on.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.Adapter.MovieListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.SearchMovieServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.MyAsyncTask.SearchMovieServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate of each search task it starts, so the same two callbacks handle first pages
 * and next pages, told apart by method_identifier.
 */
public class MovieSearchActivity extends AppCompatActivity implements SearchMovieServiceResponse {

    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @Bind(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.adView)
    AdView adView;

    ProgressDialog dialog;
    /**
     * Rows read from the recent-search store, used only while building suggestion_list.
     */
    ArrayList<RecentSearch> movie_suggestion_list;
    MySQLiteHelper helper;
    Utill utill;
    ArrayList<String> suggestion_list;
    /**
     * The films shown in the list. It is null until a first result or cached lookup fills it, and
     * next pages are appended to it in place so the existing adapter sees them.
     */
    ArrayList<Movie> movieList;
    MovieListAdapter movieadapter;
    InputMethodManager im;
    LayoutInflater inflater;
    /**
     * Loading row placed under the list; hidden when the server has no more records and shown
     * again on the next response.
     */
    View footer;
    View view;
    /**
     * Start index of the next request: 0 for a new search, then the number of films already held,
     * e.g. 20 after a first page of 20.
     */
    int Offset = 0;
    /**
     * Guards against duplicate page requests from onScroll, and against a next page while a first
     * page is in flight. It is cleared when a response or error arrives and held true after "No
     * Record Found", so paging stops for that search.
     */
    boolean isLoading = false;
    /** The next-page request in flight, cancelled when a new search starts. */
    SearchMovieServiceCallTask pageTask;
    /**
     * The query as typed, spaces kept; paging and cache fallbacks reuse it so they stay on the
     * search that started them.
     */
    String search_word = "";
    /**
     * Parse results are held in fields and overwritten by every response.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    String TAG = "_movie_search_activity_";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Views must be bound before Declaration and Initialisation, which use them at once.
        ButterKnife.bind(this);

        // The status-bar color call exists only from Lollipop on, so older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        swipeRefreshLayout.setEnabled(false);
        utill = new Utill(this);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        helper = new MySQLiteHelper(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        listView.setDivider(null);

        // The footer is added only when none is present, so it is not stacked twice.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer);
        }
    }

    private void Initialisation() {

        adVertisement();
        GetRecentSearchResult();

        /**
         * Settings for Auto complete text view
         */
        ac_textview.setHint(getResources().getString(R.string.movie_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Focusing the field opens the recent-search list at once instead of waiting for typing.
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    ac_textview.showDropDown();
                }
            }
        });
        // Picking a suggestion puts it into the field first, so the search runs on that text.
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CheckAndGetData();
            }
        });

        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CheckAndGetData();
                }
                // Returning false lets the default editor handling still run after the search
                // starts.
                return false;
            }
        });
    }

    private void adVertisement() {
        /* AdView */
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
       /* End ad */
    }

    private void GetRecentSearchResult() {

        // A fresh list each time, so a rebuild picks up titles saved by later searches.
        suggestion_list = new ArrayList<>();

        try {
            // The helper is queried twice, once to test for rows and once to use them; any failure
            // leaves the suggestions empty instead of stopping the screen.
            if (helper.GetRecentSearchMovieName().size() > 0) {

                movie_suggestion_list = helper.GetRecentSearchMovieName();
                for (int i = 0; i < movie_suggestion_list.size(); i++) {
                    // Inserting at index 0 reverses the stored order, e.g. rows A, B, C become
                    // suggestions C, B, A.
                    suggestion_list.add(0, movie_suggestion_list.get(i).getItemName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.single_raw_suggestion, suggestion_list);

        ac_textview.setAdapter(adapter);
        // A threshold of 1 shows matching suggestions after the first typed character.
        ac_textview.setThreshold(1);

    }

    private void CheckAndGetData() {

        // Spaces are removed only for the length check, e.g. "a b" counts as 2 and passes, while
        // the query sent keeps its space.
        String chk = ac_textview.getText().toString().replace(" ", "");

        // Empty or all-space input gets one message, a single non-space character another, and
        // only two or more characters go on to a search.
        if (chk.length() == 0) {
            utill.snackBar(linearLayout, getResources().getString(R.string.movie_name_error));
        } else if (chk.length() >= 2) {

            setKeybordClose();

            search_word = ac_textview.getText().toString();

            if (utill.isInternetConnection()) {

                // A new search starts from the first record.
                Offset = 0;
                ServiceCallTask();
            } else {

                // Offline, films cached by earlier searches for this query are shown instead; an
                // empty or failing lookup is reported as no connection.
                try {
                    movieList = helper.getSearchMovieListByMovieName(search_word);
                    if (movieList.size() > 0) {
                        SetArrayToAdapter();
                    } else {
                        utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        } else {
            utill.snackBar(linearLayout, getResources().getString(R.string.movie_character_limit));
        }

    }

    private void ServiceCallTask() {
        // The dialog is closed again by either callback.
        dialog.show();
        // A next page of the previous search must not be appended to this one's list, and the
        // list still shows that search: no next page may start before this one arrives.
        if (pageTask != null)
            pageTask.cancel(true);
        isLoading = true;

        Log.d(TAG, "ServiceCallTask offset: " + Offset);

        // DATA_LIMIT sets the page size and Offset the start; LOAD_FROM_SERVER_METHOD tags the
        // reply as a first page, which replaces the list.
        SearchMovieServiceCallTask searchMovieServiceCallTask = new SearchMovieServiceCallTask(
                search_word,
                Integer.toString(Constant.DATA_LIMIT),
                Integer.toString(Offset),
                Constant.LOAD_FROM_SERVER_METHOD
        );
        searchMovieServiceCallTask.delegate = MovieSearchActivity.this;
        searchMovieServiceCallTask.execute();
    }

    private void LoadMoreData() {
        Log.d(TAG, "Offset :" + Offset);
        // The same request as a first page but tagged LOAD_MORE_DATA_METHOD, so the reply is
        // appended; the scroll listener has already set isLoading and Offset.
        SearchMovieServiceCallTask searchMovieServiceCallTask = new SearchMovieServiceCallTask(
                search_word,
                Integer.toString(Constant.DATA_LIMIT),
                Integer.toString(Offset),
                Constant.LOAD_MORE_DATA_METHOD
        );
        searchMovieServiceCallTask.delegate = MovieSearchActivity.this;
        searchMovieServiceCallTask.execute();
        // Kept so that starting a new search can cancel this page.
        pageTask = searchMovieServiceCallTask;
    }

    private void SetArrayToAdapter() {

        // A new adapter is built over movieList each time; later pages depend on this same list
        // object being appended to.
        movieadapter = new MovieListAdapter(movieList, MovieSearchActivity.this);
        listView.setAdapter(movieadapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row, so the test holds once the last row is
                // on screen, e.g. first 12 + visible 8 = 20 for 19 films and the footer; the flag
                // stops repeated onScroll calls from sending the same page twice.
                if (firstVisibleItem + visibleItemCount == totalItemCount && isLoading == false) {
                    //loading next page
                    isLoading = true;
                    Offset = movieList.size();
                    LoadMoreData();
                }
            }
        });
    }

    private void setKeybordClose() {
        Log.d(TAG, "method call close keyboard");
        // Hiding the keyboard needs a window token from the focused view; with nothing focused the
        // step is skipped.
        view = getCurrentFocus();
        if (view != null) {
            Log.d(TAG, "close keyboard");
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void SendErrorMail(String error, String MethodName) {
        // The mail goes out through its own task, with the method name and error text built into
        // the body by Utill.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+"7 "+getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }


    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {

        // Clearing the text and rebuilding the adapter brings in titles added to recent searches
        // since the screen opened.
        ac_textview.setText("");
        GetRecentSearchResult();
    }

    @OnClick(R.id.iv_back_home)
    public void setSerchBack() {
        onBackPressed();
    }

    @Override
    public void OnProcessFinish(String response, int method_identifier) {

        Log.d(TAG, "OnProcessFinish");
        // Any reply ends the wait: the flag is cleared and the dialog closed first, and the
        // branches below may set the flag again.
        isLoading = false;
        dialog.cancel();
        // The footer is shown by default; only a "No Record Found" reply hides it.
        footer.setVisibility(View.VISIBLE);

        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server marks an empty result with this JSON string literal, quotes included,
                // not with an empty array.
                if (response.equals("\"No Record Found\"")) {

                    footer.setVisibility(View.GONE);
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
                    // The previous search's films must not stay listed under this one.
                    listView.setAdapter(null);
                    // Keeping the flag set stops onScroll from asking for pages of a search that
                    // has no results.
                    isLoading = true;
                } else {
                    try {
                        // On the first search movieList is still null, so clear throws and the
                        // catch creates a new list.
                        movieList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        movieList = new ArrayList<>();
                    }
                    try {
                        jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {

                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                // Free-text fields go through Html.fromHtml to turn markup and
                                // entities into plain text; ids, dates, ratings, counts and awards
                                // are taken as given.
                                movie.MovieName = Html.fromHtml((jsonObject.optString("MovieName"))).toString();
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

                                movieList.add(movie);

                                // Also Add into a local DB
                                int result = helper.AddSearchMovieList(movie.MovieId, movie.Release_date,
                                        movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date,
                                        movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards,
                                        movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore,
                                        movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                                // When the add call returns 0, the same values are passed to the
                                // update call instead.
                                if (result == 0) {
                                    helper.UpdateSearchMovieList(movie.MovieId, movie.Release_date,
                                            movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date,
                                            movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards,
                                            movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore,
                                            movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                                }

                                // Add into recent search
                                if (!helper.IsInPresent(movie.getMovieName(), "Movie")) {
                                    // A title goes into recent searches only when IsInPresent does
                                    // not find it under the "Movie" type, so it is not listed
                                    // twice.
                                    helper.AddRecentSearch(movie.getMovieName(), "Movie");
                                }
                            }
                        }

                        // The adapter is rebuilt only after every film in the reply has been
                        // parsed and stored.
                        SetArrayToAdapter();

                    } catch (JSONException e) {

                        // A malformed reply is mailed as an error, then the list is taken from
                        // films cached for the same query; with none, a generic error is shown.
                        SendErrorMail(e.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD");
                        e.printStackTrace();

                        try {
                            movieList = helper.getSearchMovieListByMovieName(search_word);
                            if (movieList.size() > 0) {
                                SetArrayToAdapter();
                            } else {
                                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                            }

                        } catch (Exception ex) {
                            utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:

                if (response.equals("\"No Record Found\"")) {
                    footer.setVisibility(View.GONE);
                    // The flag stays set, so scrolling to the end no longer requests pages for
                    // this search.
                    isLoading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SendErrorMail(e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD");
                        // When the whole reply cannot be parsed nothing is appended; Offset is
                        // unchanged and isLoading is already false, so the next scroll to the end
                        // asks for the same page again.
                        break;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Each element is parsed on its own, so a bad entry is mailed and skipped
                        // while the rest are still added.
                        try {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml((jsonObject.optString("MovieName"))).toString();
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

                                // Later pages are stored locally like the first, but their titles
                                // are not added to recent searches.
                                movieList.add(movie);

                                // Also Add into a local DB
                                int result = helper.AddSearchMovieList(movie.MovieId, movie.Release_date,
                                        movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date,
                                        movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards,
                                        movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore,
                                        movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                                if (result == 0) {
                                    helper.UpdateSearchMovieList(movie.MovieId, movie.Release_date,
                                            movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date,
                                            movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards,
                                            movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore,
                                            movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            SendErrorMail(e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD");
                        }
                    }

                    // The first visible row is read before the refresh and restored after it, so
                    // the list stays where the user was while rows are added below.
                    int first_cell = listView.getFirstVisiblePosition();
                    // This relies on movieadapter from an earlier first page, since only
                    // SetArrayToAdapter creates it.
                    movieadapter.notifyDataSetChanged();
                    listView.setSelection(first_cell);

                    // Offset moves past every film now held, ready for the next scroll-triggered
                    // page.
                    Offset = movieList.size();

                    Log.d(TAG, "movieList.size" + movieList.size());
                }
                break;
        }
    }

    @Override
    public void OnError(String error, int method_identifier) {

        // Clearing the flag lets the scroll listener try a next page again after a failed one.
        isLoading = false;
        dialog.dismiss();

        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:

                // A failed first page falls back to films cached for this query; with none, or if
                // the lookup throws, a generic error is shown.
                try {
                    movieList = helper.getSearchMovieListByMovieName(search_word);
                    if (movieList.size() > 0) {
                        SetArrayToAdapter();
                    } else {
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }

                } catch (Exception e) {
                    utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // A failed next page keeps the films already shown and only reports the error.
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;

        }
        // Both kinds of failure are mailed with the error text passed in by the task.
        SendErrorMail(error, "OnError");


    }
}
