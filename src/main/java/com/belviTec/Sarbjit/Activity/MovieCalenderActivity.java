/*
 * Shows a paged list of movies that is cached in a local SQLite table and refreshed from a web
 * service through MovieCalanderServiceCallTask. Each result comes back through OnResultReceive or
 * OnFailure with a method identifier naming the request. On start, the time since the last stored
 * refresh chooses between a match refresh, a full server load and the cache. Full loads replace
 * the table, match loads trim it and insert rows until a known movie id appears, and more-data
 * loads append. Offset counts the rows already held and is sent as the paging position, while
 * isLoading stops the end-of-list scroll from starting a second page request. Full, match and
 * cache loads end in SetArrayToAdapter, which rereads the table, ends the progress indicators and
 * wires search filtering and paging.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.MovieCalenderAdapter;
import com.belviTec.Sarbjit.CallBackInterface.MovieCalenderServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.MyAsyncTask.MovieCalanderServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieCalenderActivity extends AppCompatActivity implements MovieCalenderServiceResponse {
    Utill utill;
    /**
     * Movie id of the stored row at index 30, taken before a match refresh. Server rows are
     * inserted until one with this id arrives, and zero means no marker was taken.
     */
    int lastRecordMovieId = 0;
    JSONArray jsonArray;
    JSONObject jsonObject;
    MySQLiteHelper helper;
    MovieCalenderAdapter adapter;
    ArrayList<Movie> movie_list;
    @Bind(R.id.lv_main)
    ListView listView;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.scroll_view)
    LinearLayout linearlayout;
    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh;
    LayoutInflater inflater;
    View footer;
    /**
     * Paging position sent to the service. It counts the rows already held, rises by one for each
     * JSON object parsed, and is reset to 0 by pull-to-refresh.
     */
    int Offset = 0;
    /**
     * True while a page request is in flight or while the search layout is open. The scroll
     * listener starts LoadMoreData only when it is false.
     */
    boolean isLoading = false;
    Filter filter;
    TextWatcher searchWatcher;
    ProgressDialog dialog;
    Calendar calendar;
    Date cur_day;
    /**
     * Current time formatted with dateFormat. It is stored as the last refresh time after a full
     * or match response parses.
     */
    String today;
    Date past_day;
    /**
     * Last refresh time as read from the setting table at start-up.
     */
    String old_day;
    DateFormat dateFormat;
    ArrayList<SettingGetterSetter> setting_array;
    String TAG = "__MovieCalenderActivity__";
    View view;
    InputMethodManager im;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must run before Initialisation because it creates helper, utill, dateFormat,
        // today and old_day, all of which Initialisation reads.
        Declaration();
        Initialisation();
    }

    /**
     * Creates the helpers and shows the progress dialog that SetArrayToAdapter or LoadFromDataBase
     * later cancels. It also inflates the paging footer and reads the time of the last
     * main-service refresh into old_day.
     */
    private void Declaration() {
        tv_header_name.setText(getResources().getString(R.string.movie_calender_header));
        helper = new MySQLiteHelper(this);
        utill = new Utill(this);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");/*date format*/
        today = dateFormat.format(cur_day);
        listView.setDivider(null);
        // On the first run no setting row exists yet, so one is seeded with the current time. That
        // makes old_day equal today, giving a difference of zero days at start-up.
        if (SaveSharedPreference.getIsFirst(getApplicationContext())) {
            helper.AddSettingValue(Constant.MAIN_SERVICE_SETTING_ID, today);
            SaveSharedPreference.setIsFirst(getApplicationContext(), false);
        }
        setting_array = helper.getSettingByID(Constant.MAIN_SERVICE_SETTING_ID);
        // Only the first row returned for the setting id is used.
        old_day = setting_array.get(0).getTime();
    }

    /**
     * Sets the pull-to-refresh handler and chooses the start-up load from the whole days since the
     * last refresh. Any exception along the way, such as a stored time that does not parse, falls
     * back to a full server load.
     */
    private void Initialisation() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   // Resetting Offset makes the full load start from
                                                   // the first server row, and its response then
                                                   // replaces the whole table.
                                                   Offset = 0;
                                                   LoadFromServer();
                                               }
                                           }

        );
        try {
            // Both times go through the same format, so today loses its milliseconds just as the
            // stored value did.
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);
            long diff = cur_day.getTime() - past_day.getTime();
            // toDays truncates, so a difference of 71 hours counts as 2 days. With an update
            // interval of 3 the cache branch is still taken.
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            if (days >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                try {
                    // When the data is stale and the device is online, a match load fetches only
                    // the newest rows. When offline, the stale cache is shown as it is.
                    if (utill.isInternetConnection()) {
                        LoadMatchData();

                    } else {
                        LoadFromDataBase();

                    }
                } catch (Exception e) {
                    LoadFromServer();
                }
            } else {
                try {
                    // When the data is still fresh, the cache is shown if it has rows, and
                    // otherwise the list comes from the server.
                    if (helper.getAllMovieList().size() > 0) {
                        LoadFromDataBase();
                    } else {
                        LoadFromServer();
                    }
                } catch (Exception e) {
                    LoadFromServer();
                }
            }
        } catch (Exception e) {
            LoadFromServer();
        }

    }

    /**
     * Requests Constant.DATA_LIMIT rows starting at Offset as a full load, and that result
     * rebuilds the movie table. When offline it shows the cache instead.
     */
    public void LoadFromServer() {
        Log.d(TAG, "LoadFromServer");
        Log.d(TAG, "Offset: " + Offset);
        if (utill.isInternetConnection()) {
            MovieCalanderServiceCallTask movieCalanderServiceCallTask = new MovieCalanderServiceCallTask(Integer.toString(Constant.DATA_LIMIT),
                    Integer.toString(Offset), Constant.LOAD_FROM_SERVER_METHOD);
            // The task reports back to this activity through delegate, so delegate must be set
            // before execute.
            movieCalanderServiceCallTask.delegate = this;
            movieCalanderServiceCallTask.execute();
        } else {
            LoadFromDataBase();
        }
    }

    /**
     * Requests the next page when the list is scrolled to its end. An Offset of 0 is first
     * replaced by the number of cached rows, so paging after a start from the cache continues
     * behind those rows.
     */
    public void LoadMoreData() {
        try {
            if (Offset == 0) {
                Offset = helper.getAllMovieList().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "LoadMoreData");
        Log.d(TAG, "Offset: " + Offset);
        if (utill.isInternetConnection()) {
            // isLoading stays true until OnResultReceive or OnFailure clears it, which keeps
            // further scrolls from queuing duplicate page requests. When offline the flag is
            // cleared and the footer hidden at once.
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            MovieCalanderServiceCallTask movieCalanderServiceCallTask = new MovieCalanderServiceCallTask(Integer.toString(Constant.DATA_LIMIT),
                    Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);

            movieCalanderServiceCallTask.delegate = this;
            movieCalanderServiceCallTask.execute();
        } else {
            isLoading = false;
            footer.setVisibility(View.GONE);
        }


    }

    /**
     * Asks for 40 rows at the current Offset for the match refresh handled in OnResultReceive.
     * When offline it shows the cache together with a no-internet snackbar.
     */
    public void LoadMatchData() {
        Log.d(TAG, "LoadMatchData");
        if (utill.isInternetConnection()) {
            MovieCalanderServiceCallTask movieCalanderServiceCallTask = new MovieCalanderServiceCallTask("40",
                    Integer.toString(Offset), Constant.LOAD_MATCH_DATA_METHOD);
            movieCalanderServiceCallTask.delegate = this;
            movieCalanderServiceCallTask.execute();
        } else {
            LoadFromDataBase();
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Shows the cached rows and sets Offset to their count, so the next page request continues
     * after them. With no rows, the progress dialog is closed and the swipe-refresh layout is
     * hidden.
     */
    public void LoadFromDataBase() {
        Log.d(TAG, "LoadFromDataBase");
        ArrayList<Movie> stored_movie_list = helper.getAllMovieList(); /*getting data from the movie table*/
        try {
            if (stored_movie_list.size() > 0) {
                // SetArrayToAdapter rereads the table anyway; this assignment only makes sure it
                // has a non-null list to clear.
                movie_list = stored_movie_list;
                SetArrayToAdapter();
                Offset = stored_movie_list.size();
                Log.d(TAG, "stored_movie_list.size: " + stored_movie_list.size());
            } else {
                Log.d(TAG, "else ");
                dialog.cancel();
                swipe_refresh.setRefreshing(false);
                swipe_refresh.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            dialog.cancel();
            swipe_refresh.setRefreshing(false);
            swipe_refresh.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the whole movie table into movie_list, ends the progress indicators and, when rows
     * exist, installs a fresh adapter with search filtering and end-of-list paging. After a full,
     * match or cache load the list therefore shows the table contents rather than the rows just
     * parsed.
     */
    private void SetArrayToAdapter() {
        try {
            movie_list.clear();
            movie_list = helper.getAllMovieList();
        } catch (Exception e) {
            movie_list = new ArrayList<>();
            movie_list = helper.getAllMovieList();
        }

        // The dialog and refresh spinner are stopped before the empty check, so an empty table
        // still ends the loading state.
        dialog.cancel();
        swipe_refresh.setRefreshing(false);
        try {
            // An empty table returns before any adapter is installed, which leaves the previous
            // adapter, if any, in place.
            if (movie_list.size() == 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        swipe_refresh.setVisibility(View.VISIBLE);
        adapter = new MovieCalenderAdapter(movie_list, this);
        filter = adapter.getFilter();
        listView.setAdapter(adapter);
        // Calling addFooterView on every reload would stack another footer each time, so the count
        // check adds it only once.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer);
        }
        // This method runs again after every load, so the previous watcher is removed before the
        // new one is added.
        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter receives a lower-cased query, while setFilterText receives the text
                // as typed.
                filter.filter(s.toString().toLowerCase());
                listView.setFilterText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_search.addTextChangedListener(searchWatcher);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, firstVisibleItem 4 with 6 visible items gives 10, which equals a
                // total of 10, so a page is requested.
                int countBack = firstVisibleItem + visibleItemCount;
                // reached the end of the list: load the next page
                if (countBack == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /**
     * Sends the error text and method name by e-mail in the background. The subject joins
     * Constant.EMAIL_SUBJECT_ERROR, the literal "7 " and the package name.
     */
    public void SendErrorMail(String error, String Method_name) {

        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + getPackageName(),
                utill.GetFullStringWithPackage(this, Method_name, error).toString());/*getting subject and body of Send Email Task Class*/
        sendEmailTask.execute();
    }

    /**
     * The keyboard is hidden only when some view has focus, because the window token comes from
     * that view.
     */
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * setSerchLayout focuses et_search before calling this, so a focused view exists and the
     * forced toggle shows the keyboard.
     */
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * A tap on cancel first clears any typed text, and a tap while the box is already empty leaves
     * search mode.
     */
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * Swaps the header row for the search row. isLoading is set true and the footer is hidden so
     * that reaching the end of a filtered list fetches no more pages.
     */
    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
        footer.setVisibility(View.GONE);
    }

    /**
     * Undoes setSerchLayout. Clearing the text also resets the filter through the watcher, and
     * setting isLoading false lets scroll paging resume.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
        isLoading = false;
        footer.setVisibility(View.VISIBLE);
    }

    /**
     * Handles each finished request by its method identifier. Server rows have their HTML
     * unescaped where shown and are written to the table by AddMovieList. Each parsed row is
     * counted into Offset whether or not the insert returned 1, but only rows with result 1 are
     * added to movie_list.
     */
    @Override
    public void OnResultReceive(String response, int method_identifier) {
        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // clear throws while movie_list is still null, so the catch creates an empty
                    // list.
                    movie_list.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    movie_list = new ArrayList<>();

                }
                try {
                    // The response is parsed before the refresh time is updated and the table is
                    // deleted. A response that is not a JSON array therefore leaves both untouched
                    // and falls back to the cache.
                    jsonArray = new JSONArray(response);
                    helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID, today);
                    helper.DeleteMovieTable();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Movie movie = new Movie();

                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");/*getting realese date*/
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");/*getting user update date of song*/
                            movie.Modified_date = jsonObject.optString("ModifiedDate");/*getting modified date*/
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

                            int result = helper.AddMovieList(movie.MovieId, movie.Release_date,
                                    movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                    movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                    movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);

                            if (result == 1) {
                                movie_list.add(movie);

                            }
                            // After a pull-to-refresh, which resets Offset to 0, a full load of
                            // DATA_LIMIT rows makes the next page request start at DATA_LIMIT.
                            Offset++;
                        }

                    }
                    // SetArrayToAdapter rereads the table and replaces the movie_list built above.
                    SetArrayToAdapter();
                    isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "error: 356" + e.toString());
                    LoadFromDataBase();
                    isLoading = false;
                    swipe_refresh.setRefreshing(false);
                    SendErrorMail(e.toString(), "OnResultReceive -> case Constant.LOAD_FROM_SERVER_METHOD:");

                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                // The service marks the end of data with a JSON string literal instead of an
                // array. The footer is removed and isLoading is left true, so later scrolls to the
                // end start no request until leaving search or a full load clears it.
                if (response.equals("\"No Record Found\"")) {
                    listView.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();

                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");/*getting realese date*/
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");/*getting user update date of song*/
                                movie.Modified_date = jsonObject.optString("ModifiedDate");/*getting modified date*/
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

                                int result = helper.AddMovieList(movie.MovieId, movie.Release_date,
                                        movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                        movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                        movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);

                                if (result == 1) {
                                    movie_list.add(movie);

                                }
                                Offset++;
                            }

                        }
                        adapter.notifyDataSetChanged();
                        Log.d(TAG, "getFirstVisiblePosition():" + listView.getFirstVisiblePosition());
                        // Reattaching the adapter returns the list to the top, so the first
                        // visible position is saved here and restored afterwards to keep the user
                        // in place.
                        int first_cell = listView.getFirstVisiblePosition();
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(first_cell);
                        isLoading = false;
                        try{
                            // Clearing the search text makes the watcher rerun the filter with an
                            // empty query, so an earlier filter does not hide the appended rows.
                            et_search.setText("");

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error: 459" + e.toString());
                        swipe_refresh.setRefreshing(false);
                        SendErrorMail(e.toString(), "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:");
                        isLoading = false;
                    }
                }

                break;
            case Constant.LOAD_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);
                    // The marker is the stored row at index 30, the 31st row. With 30 or fewer
                    // rows it stays 0.
                    lastRecordMovieId = 0;
                    if (helper.getAllMovieList().size() > 30) {
                        try {
                            lastRecordMovieId = helper.getAllMovieList().get(30).getMovieId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // This runs even when 30 or fewer rows are stored.
                    helper.DeleteFirstNRecord(30);
                    // The kept rows count in the paging offset, and each server row before the
                    // marker adds one below.
                    Offset = helper.getAllMovieList().size();
                    Log.d(TAG, "DeleteFirstNRecord");
                    boolean isIdMatched = false;
                    // The refresh time is recorded as soon as the response parses, before any row
                    // is inserted.
                    helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID, today);
                    // movie_list is still null when start-up came straight here without reading
                    // the cache first.
                    if (movie_list == null) {
                        movie_list = new ArrayList<>();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Movie movie = new Movie();

                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");/*getting realese date*/
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");/*getting user update date of song*/
                            movie.Modified_date = jsonObject.optString("ModifiedDate");/*getting modified date*/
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

                            // On reaching the marker the loop stops, so neither this row nor any
                            // later row in the response is inserted.
                            if (movie.MovieId == lastRecordMovieId) {
                                isIdMatched = true;
                                break;
                            }

                            int result = helper.AddMovieList(movie.MovieId, movie.Release_date,
                                    movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                    movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                    movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);

                            if (result == 1) {
                                movie_list.add(movie);

                            }
                            Offset++;
                        }
                    }
                    // The marker was not among the 40 rows. With no marker (0), or when offline,
                    // the table is shown as it is. Otherwise 10 more rows from position 40 are
                    // requested and handled as LOAD_UN_MATCH_DATA_METHOD.
                    if (isIdMatched == false) {
                        Log.d(TAG, "!isIdMatched");
                        if (lastRecordMovieId == 0) {
                            SetArrayToAdapter();
                        } else if (utill.isInternetConnection()) {
                            MovieCalanderServiceCallTask movieCalanderServiceCallTask = new MovieCalanderServiceCallTask("10",
                                    "40", Constant.LOAD_UN_MATCH_DATA_METHOD);
                            movieCalanderServiceCallTask.delegate = this;
                            movieCalanderServiceCallTask.execute();

                        } else {
                            SetArrayToAdapter();
                        }
                    } else {
                        Log.d(TAG, "data matched");
                        SetArrayToAdapter();
                    }


                } catch (JSONException e) {
                    // A response that is not an array fails before the table is trimmed, so the
                    // cache is shown unchanged.
                    e.printStackTrace();
                    SetArrayToAdapter();
                    Log.d(TAG, "error: 641" + e.toString());
                    SendErrorMail(e.toString(), "OnResultReceive -> case Constant.LOAD_MATCH_DATA_METHOD:");
                }
                break;


            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Movie movie = new Movie();

                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");/*getting realese date*/
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");/*getting user update date of song*/
                            movie.Modified_date = jsonObject.optString("ModifiedDate");/*getting modified date*/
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


                            // Uses the marker saved by the match case, and insertion stops there
                            // just as it does in that case.
                            if (movie.MovieId == lastRecordMovieId) {
                                break;
                            }

                            int result = helper.AddMovieList(movie.MovieId, movie.Release_date,
                                    movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                    movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                    movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);

                            if (result == 1) {
                                movie_list.add(movie);

                            }
                            Offset++;
                        }
                    }
                    SetArrayToAdapter();
                } catch (Exception e) {
                    SetArrayToAdapter();
                    Log.d(TAG, "error:OnResultReceive->" + "case Constant.LOAD_UN_MATCH_DATA_METHOD:" + e.toString());
                    SendErrorMail(e.toString(), "OnResultReceive -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");
                }

                break;
        }

    }

    /**
     * Reports every failed request by e-mail, then falls back according to the request. Full and
     * match loads show the cache, and a failed page hides the footer and reopens paging. A failed
     * follow-up after a match shows the table as already trimmed.
     */
    @Override
    public void OnFailure(String error, int method_identifier) {
        SendErrorMail(error, "OnFailure");
        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "OnFailure case Constant.LOAD_FROM_SERVER_METHOD:" + error);
                LoadFromDataBase();
                swipe_refresh.setRefreshing(false);
                isLoading = false;
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "OnFailure case Constant.LOAD_MORE_DATA_METHOD:" + error);
                isLoading = false;
                footer.setVisibility(View.GONE);
                break;

            case Constant.LOAD_MATCH_DATA_METHOD:
                Log.d(TAG, "OnFailure case Constant.LOAD_MATCH_DATA_METHOD:" + error);
                LoadFromDataBase();
                break;
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                Log.d(TAG, "OnFailure case Constant.LOAD_UN_MATCH_DATA_METHOD:" + error);
                SetArrayToAdapter();
                break;
        }
    }
}
