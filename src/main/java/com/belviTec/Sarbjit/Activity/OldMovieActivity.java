/*
 * Shows a list of movies that is cached in a SQLite table through MySQLiteHelper and filled from a
 * remote service through OldMovieServiceCallTask, whose results come back to OnProcessFinish or
 * OnError with a method identifier. onCreate runs Declaration, which shows a progress dialog and
 * reads the stored last-update time, and then Initialisation, which chooses among showing the
 * cache, a full reload and a match refresh. The choice depends on how many days have passed since
 * that time and on connectivity. Every path that shows data goes through setArrayToAdapter, which
 * rebuilds the list from the database and installs search filtering and scroll-to-end paging. The
 * isLoading and Offset fields are shared by all of these paths: isLoading decides whether
 * scrolling may request a page, and Offset is the start position sent to the service.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.Adapter.MovieListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.OldMovieServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.MyAsyncTask.OldMovieServiceCallTask;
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

public class OldMovieActivity extends AppCompatActivity implements OldMovieServiceResponse {
    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ll_nointernet)
    LinearLayout ll_nointernet;
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.adView)
    AdView adView;

    /**
     * Taken from the adapter built in setArrayToAdapter and replaced each time a new adapter is
     * built, so the search watcher filters whichever adapter is current.
     */
    Filter filter;
    /**
     * Starts out null; the clear() calls wrapped in try blocks rely on their catch to create the
     * list the first time.
     */
    ArrayList<Movie> movieList;
    MySQLiteHelper helper;
    MovieListAdapter movieadapter;
    Utill utill;
    InputMethodManager im;
    View view;
    JSONArray jsonArray;
    JSONObject jsonObject;
    ProgressDialog dialog;
    Calendar calendar;
    Date cur_day, past_day;
    DateFormat dateFormat;
    String old_day, today;
    LayoutInflater inflater;
    View footer;
    /**
     * True while a page request is outstanding or while the search layout is open; the scroll
     * listener requests another page only while it is false.
     */
    boolean isLoading = false;
    /**
     * Offset is the start position passed to the service. lastRecordMovieId holds the id of the
     * 31st cached row, captured before a match refresh deletes rows; both match cases stop
     * inserting when they meet it.
     */
    int Offset = 0, lastRecordMovieId = 0;
    /**
     * Rows stored under the old-movie setting id; the time of the first row is the last-update
     * stamp compared against today.
     */
    ArrayList<SettingGetterSetter> setting_array;
    String TAG = "#############";

    /**
     * Declaration must run before Initialisation, because Initialisation reads utill, dialog,
     * dateFormat, today and old_day, all of which Declaration sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        // Binding needs the layout set by setContentView first, because every bound view is a
        // required lookup.
        ButterKnife.bind(this);
        // The status bar color API exists only from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    /**
     * Creates the helpers and the footer row, shows the progress dialog, and computes both time
     * stamps. The dialog stays up until setArrayToAdapter or a service callback cancels it.
     */
    private void Declaration() {
        utill = new Utill(OldMovieActivity.this);
        dialog = new ProgressDialog(OldMovieActivity.this, R.style.MyTheme);
        helper = new MySQLiteHelper(OldMovieActivity.this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();
        listView.setDivider(null);
        // This guard stops a second footer from being added if the method runs again on the same
        // list.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer);
        }
        tv_header_name.setText(getResources().getString(R.string.best_90_movie_header));
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        // today is formatted with the same pattern that Initialisation later uses to parse both
        // stamps, so the stored and current values stay comparable.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);
        // On the first run the current time is stored as the last-update stamp and the flag is
        // cleared. This guarantees that the setting row exists before getSettingByID is read at
        // index 0 below.
        if (SaveSharedPreference.getIsUserFirstOld(getApplicationContext())) {
            helper.AddSettingValue(Constant.OLD_SERVICE_SETTING_ID, today);
            SaveSharedPreference.setIsUserFirstOld(getApplicationContext(), false);
        }
        setting_array = helper.getSettingByID(Constant.OLD_SERVICE_SETTING_ID);
        old_day = setting_array.get(0).getTime();
    }

    private void Initialisation() {
        adVertisement();
        // Pull-to-refresh always resets Offset to 0 first, so it reloads from the start of the
        // server list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Offset = 0;
                LoadFromServer();
            }
        });
        try {
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);
            // toDays truncates the difference, so a gap of 71 hours counts as 2 days; with an
            // update interval of 3 the cached list would still be used.
            long diff = cur_day.getTime() - past_day.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            // Once the gap reaches the user's chosen interval, an online device does a match
            // refresh and an offline one shows the cache. Any exception in this branch falls back
            // to a full reload.
            if (days >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                try {
                    if (utill.isInternetConnection()) {
                        LoadMatchData();
                    } else {
                        setArrayToAdapter();
                    }
                } catch (Exception e) {
                    LoadFromServer();
                }
            } else {
                // Inside the interval the cache is shown if it has rows; an empty cache, or a
                // failure reading it, triggers a full reload instead.
                try {
                    if (helper.getAllOldMovieList().size() > 0) {
                        setArrayToAdapter();
                    } else {
                        LoadFromServer();
                    }
                } catch (Exception e) {
                    LoadFromServer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadFromServer();
        }
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Asks the service for DATA_LIMIT rows starting at the current Offset, and the reply is
     * handled under LOAD_FROM_SERVER_METHOD. Without a connection it shows whatever is cached
     * instead.
     */
    private void LoadFromServer() {
        Log.d(TAG, "LoadFromServer");
        Log.d(TAG, "Offset: " + Offset);
        if (utill.isInternetConnection()) {
            OldMovieServiceCallTask oldMovieServiceCallTask = new OldMovieServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset), Constant.LOAD_FROM_SERVER_METHOD);
            oldMovieServiceCallTask.delegate = this;
            oldMovieServiceCallTask.execute();
        } else {
            setArrayToAdapter();
        }
    }

    /**
     * Fetches the newest 40 rows under LOAD_MATCH_DATA_METHOD so OnProcessFinish can merge them
     * with the cache. When offline it shows the cache and a no-internet snackbar.
     */
    private void LoadMatchData() {
        Log.d(TAG, "LoadMatchData");
        if (utill.isInternetConnection()) {
            OldMovieServiceCallTask oldMovieServiceCallTask = new OldMovieServiceCallTask("40", Integer.toString(Offset), Constant.LOAD_MATCH_DATA_METHOD);
            oldMovieServiceCallTask.delegate = this;
            oldMovieServiceCallTask.execute();
        } else {
            setArrayToAdapter();
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Requests the next page during scrolling. Offset is reset to the number of cached rows, so 50
     * stored rows send an offset of "50"; if that count fails, the previous Offset is kept.
     * isLoading stays true and the footer stays visible until a callback arrives. Offline, both
     * are reset and a snackbar is shown.
     */
    private void LoadMoreData() {
        try {
            Offset = helper.getAllOldMovieList().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "LoadMoreData");
        Log.d(TAG, "Offset: " + Offset);
        if (utill.isInternetConnection()) {
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            OldMovieServiceCallTask oldMovieServiceCallTask = new OldMovieServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);
            oldMovieServiceCallTask.delegate = this;
            oldMovieServiceCallTask.execute();
        } else {
            isLoading = false;
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads movieList from the database and shows it. The dialog and the refresh spinner are
     * stopped first, so they end even when nothing can be shown.
     */
    public void setArrayToAdapter() {
        Log.d(TAG, "setArrayToAdapter");
        dialog.cancel();
        swipeRefreshLayout.setRefreshing(false);
        try {
            // On the first call movieList is null, so clear() throws and the catch creates a list;
            // either way the list is then replaced by a fresh read of the table.
            movieList.clear();
            movieList = helper.getAllOldMovieList();
        } catch (Exception e) {
            movieList = new ArrayList<Movie>();
            movieList = helper.getAllOldMovieList();
        }
        try {
            // With an empty cache the method only shows an error snackbar and returns. The list,
            // the visibility of the layouts and the listeners are left as they were.
            if (movieList.size() == 0) {
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                return;
            }
        } catch (Exception e) {
            utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            return;
        }
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);
        // A new adapter and filter are built on every call, so filter always belongs to the
        // adapter currently set on listView.
        movieadapter = new MovieListAdapter(movieList, OldMovieActivity.this);
        filter = movieadapter.getFilter();
        listView.setAdapter(movieadapter);
        movieadapter.notifyDataSetChanged();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's filter receives the query in lower case, while the list's own
                // filter text keeps the typed case.
                filter.filter(s.toString().toLowerCase());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A page is requested when the last item is on screen and no request is
                // outstanding. For example, first 15, visible 6 and total 21 gives 21 == 21 and
                // triggers LoadMoreData.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }

                }
            }
        });
    }

    /**
     * Builds the subject from EMAIL_SUBJECT_ERROR, the number 7 appended as text, a space and the
     * package name. The body comes from utill, which combines the method name with the error text.
     */
    public void SendErrorMail(String error, String MethodName) {
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + 7 + " " + getPackageName(), utill.GetFullStringWithPackage(OldMovieActivity.this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    /**
     * The keyboard is hidden only when some view has focus, because its window token is needed.
     */
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Toggles the keyboard with SHOW_FORCED, but only when a view has focus; otherwise nothing
     * happens.
     */
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * matches("") is true only for empty text. Pressing cancel on an empty field leaves search
     * mode, while pressing it on a non-empty field only clears the text.
     */
    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /**
     * Swaps the header for the search bar and focuses the field. Setting isLoading and hiding the
     * footer stop scrolling from requesting pages while results are filtered.
     */
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
        footer.setVisibility(View.GONE);
    }

    /**
     * Reverses setSearchLayout. Clearing the text resets the filter through the watcher, and
     * paging is enabled again.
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
     * Does a full reload with whatever Offset currently holds, unlike pull-to-refresh, which
     * resets it to 0 first.
     */
    @OnClick(R.id.btn_refresh)
    public void getBtn_refresh() {
        LoadFromServer();
    }

    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        onBackPressed();
    }

    /**
     * Every reply first clears isLoading, the dialog and the refresh spinner; the switch then
     * handles the data for the request type given by method_identifier.
     */
    @Override
    public void OnProcessFinish(String response, int method_identifier) {
        isLoading = false;
        dialog.cancel();
        swipeRefreshLayout.setRefreshing(false);
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD: // full reload from server
                // This exact quoted string means the service has no more rows, so the footer is
                // removed and hidden and no list data changes.
                if (response.equals("\"No Record Found\"")) {
                    listView.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                } else {
                    try {
                        movieList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        movieList = new ArrayList<Movie>();
                    }
                    // The response is parsed before the stamp is updated and the table emptied, so
                    // a reply that is not a JSON array leaves the cache and the stamp as they
                    // were.
                    try {
                        jsonArray = new JSONArray(response);
                        helper.UpdateSettingTABLE(Constant.OLD_SERVICE_SETTING_ID, today);
                        helper.DeleteOldMovieTable();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                // Free-text fields go through Html.fromHtml to turn markup and
                                // entities into plain text; ids, dates, ratings and counts are
                                // stored as received.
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
                                movieList.add(movie);
                                // Each row goes into both movieList and the table.
                                // setArrayToAdapter then replaces movieList with a fresh read of
                                // the table.
                                helper.AddOldMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }
                        setArrayToAdapter();
                    } catch (JSONException e) {
                        SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:");
                        e.printStackTrace();
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD: // next page while scrolling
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
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movieList.add(movie);
                                helper.AddOldMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }
                        // Setting the adapter again moves the list to the top, so the first
                        // visible position is saved beforehand and restored afterwards.
                        movieadapter.notifyDataSetChanged();
                        Log.d(TAG, "getFirstVisiblePosition():" + listView.getFirstVisiblePosition());
                        int first_cell = listView.getFirstVisiblePosition();
                        listView.setAdapter(movieadapter);
                        movieadapter.notifyDataSetChanged();
                        listView.setSelection(first_cell);
                        // Offset is advanced by one page here, but LoadMoreData recomputes it from
                        // the cached row count before the next request.
                        Offset = Offset + Constant.DATA_LIMIT;
                        isLoading = false;
                        try {
                            // Clearing the search text resets any filter that was active, so the
                            // newly added rows are visible.
                            et_search.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error: 491" + e.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:");
                        isLoading = false;
                    }
                }
                break;

            // Merges fresh rows into the cache. With more than 30 cached rows, the id at index 30
            // becomes the marker; the first 30 cached rows are deleted and server rows are
            // inserted until the marker id appears. For example, with the marker at server index
            // 12, the 12 rows before it are inserted and the loop stops. With 30 or fewer cached
            // rows the marker stays 0 and every returned row is added.
            case Constant.LOAD_MATCH_DATA_METHOD: // refresh of the newest entries up to the cached ones
                try {
                    jsonArray = new JSONArray(response);
                    lastRecordMovieId = 0;
                    if (helper.getAllOldMovieList().size() > 30) {
                        try {
                            lastRecordMovieId = helper.getAllOldMovieList().get(30).getMovieId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    helper.DeleteFirstNRecordOldMovie(30);
                    Log.d(TAG, "DeleteFirstNRecord");
                    helper.UpdateSettingTABLE(Constant.OLD_SERVICE_SETTING_ID, today);
                    try {
                        movieList.clear();
                    } catch (Exception e) {
                        movieList = new ArrayList<Movie>();
                    }
                    boolean isIdMatched = false;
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
                            movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                            movie.ImdbRating = jsonObject.optString("ImdbRating");
                            movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                            movie.WikiLink = jsonObject.optString("Wiki_Link");
                            movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                            if (movie.MovieId == lastRecordMovieId) {
                                isIdMatched = true;
                                break;
                            } else {
                                movieList.add(movie);
                                helper.AddOldMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }
                    }
                    // If the marker was set but not found among the 40 rows, the next 10 rows from
                    // offset 40 are requested under LOAD_UN_MATCH_DATA_METHOD. With no marker, or
                    // when offline, the cache is shown.
                    if (!isIdMatched) {
                        Log.d(TAG, "!isIdMatched");
                        if (lastRecordMovieId == 0) {
                            setArrayToAdapter();
                        } else {
                            if (utill.isInternetConnection()) {
                                OldMovieServiceCallTask oldMovieServiceCallTask = new OldMovieServiceCallTask("10", "40", Constant.LOAD_UN_MATCH_DATA_METHOD);
                                oldMovieServiceCallTask.delegate = this;
                                oldMovieServiceCallTask.execute();
                            } else {
                                setArrayToAdapter();
                            }
                        }
                    } else {
                        Log.d(TAG, "data matched");
                        setArrayToAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:");
                    setArrayToAdapter();
                    Log.d(TAG, "error: 554" + e.toString());
                }
                break;

            // Continues the match refresh with the next rows, inserting until the marker id
            // appears. The cache is shown whether or not the marker was found.
            case Constant.LOAD_UN_MATCH_DATA_METHOD: // further entries when no cached id was matched
                try {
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
                            movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                            movie.ImdbRating = jsonObject.optString("ImdbRating");
                            movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                            movie.WikiLink = jsonObject.optString("Wiki_Link");
                            movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                            if (movie.MovieId == lastRecordMovieId) {
                                break;
                            } else {
                                movieList.add(movie);
                                helper.AddOldMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date);
                            }
                        }
                    }
                    setArrayToAdapter();
                } catch (Exception e) {
                    setArrayToAdapter();
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");
                    Log.d(TAG, "error: 596" + e.toString());
                }
                break;
        }
    }

    /**
     * Every error is mailed. The list is rebuilt from the cache for every request type except a
     * more-data page, whose failure leaves the current list in place.
     */
    @Override
    public void OnError(String error, int method_identifier) {
        isLoading = false;
        dialog.cancel();
        SendErrorMail(error, "OnError");
        swipeRefreshLayout.setRefreshing(false);
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "Error: LOAD_FROM_SERVER_METHOD" + error);
                setArrayToAdapter();
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "Error: LOAD_MORE_DATA_METHOD" + error);
                break;

            case Constant.LOAD_MATCH_DATA_METHOD:
                Log.d(TAG, "Error: LOAD_MATCH_DATA_METHOD" + error);
                setArrayToAdapter();
                break;

            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                setArrayToAdapter();
                Log.d(TAG, "Error: LOAD_UN_MATCH_DATA_METHOD" + error);
                break;
        }
    }
}
