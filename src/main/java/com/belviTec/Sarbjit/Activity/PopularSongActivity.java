/*
 * Shows a list of popular songs that is cached in a local SQLite table and refreshed from a web
 * service in pages. onCreate binds the views, Initialisation sets up helpers and reads the
 * last-update time, and Decalaration picks the first load path: cache, a full server load, or a
 * "match" refresh when the cache is older than the user's chosen interval. Requests run on
 * PopularSongServiceCallTask with this activity as delegate; replies come back to OnResult or
 * OnFailure with a method identifier, and the reply handlers write rows into the table and call
 * SetArrayToAdapter, which rebuilds the list from the table. The fields offset and isLoading are
 * shared by every path and control which page is requested next and whether scrolling may request
 * one.
 */
package com.belviTec.Sarbjit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.PopularSongServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.PopularSongServiceCallTask;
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

/**
 * Implements PopularSongServiceResponse so each service task can deliver its reply to OnResult or
 * OnFailure.
 */
@SuppressLint("NewApi")
@SuppressWarnings({"deprecation", "rawtypes"})
public class PopularSongActivity extends AppCompatActivity implements PopularSongServiceResponse {

    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.iv_search_canclce)
    ImageView iv_search_cancle;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    // This LinearLayout is bound to the scroll_view id and serves as the anchor for every
    // snackbar.
    @Bind(R.id.scroll_view)
    LinearLayout linearLayout;
    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh;

    InputMethodManager im;
    View view;
    SongListAdapter adapter;
    Filter filter;
    // Kept in a field so SetArrayToAdapter can remove the previous watcher before adding a new
    // one; otherwise each rebuild would stack another filter call per keystroke.
    private TextWatcher searchWatcher;
    // Shown in Initialisation and dismissed or cancelled by whichever load path finishes first.
    ProgressDialog dialog;

    ArrayList<Song> songList;
    ArrayList<SettingGetterSetter> setting_array;
    Date cur_day, past_day;
    String today, old_day;

    View footer;
    LayoutInflater inflater;
    // When true, onScroll requests no further page. It is set while a page request is pending,
    // while search mode is open, and after the server reports no more records.
    boolean isLoading = false;

    // SId of the 31st stored row, taken before a match refresh deletes the first 30 rows; it marks
    // where freshly fetched rows meet the rows still in the table.
    int lastRecordSongId = 0;
    // Number of rows the server should skip on the next page request; it is reset on
    // pull-to-refresh and advanced after each page.
    int offset = 0;

    Calendar calendar;
    DateFormat dateFormat;

    Utill utill;
    MySQLiteHelper helper;
    JSONArray jsonArray;
    JSONObject jsonObject;

    String TAG = "_PopularSongActivity_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        // Binding must follow setContentView because the views must already exist in the
        // hierarchy.
        ButterKnife.bind(this);// DATA BINDING OF DESIGN VIEW TO JAVA VIEW

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Initialisation must run first: Decalaration uses helper, utill, dateFormat, today and
        // old_day, which are all set there.
        Initialisation();
        Decalaration();
    }

    private void Initialisation() {
        helper = new MySQLiteHelper(PopularSongActivity.this);
        utill = new Utill(PopularSongActivity.this);

        // The progress dialog appears at once and stays up until a load path dismisses or cancels
        // it; the user can also cancel it.
        dialog = new ProgressDialog(PopularSongActivity.this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();

        songList = new ArrayList<>();

        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated once and reused; SetArrayToAdapter adds it to the list, and the
        // "no more records" replies remove it.
        footer = inflater.inflate(R.layout.listview_loading_layout, null);

        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        // This one format both writes the timestamp stored in the settings table and parses it
        // back in Decalaration, so both sides must keep the same pattern.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);

        // On the first visit, the popular-song setting is seeded with today. Without it,
        // getSettingByID(...).get(0) below would find no row.
        if (SaveSharedPreference.getIsFirstInPopular(getApplicationContext()))
        {
            helper.AddSettingValue(Constant.POPULAR_SONG_SERVICE_SETTING_ID, today);
            SaveSharedPreference.setIsFirstInPopular(getApplicationContext(), false);
        }

        // old_day is the time of the last successful server refresh, taken from the first settings
        // row for this id.
        setting_array = helper.getSettingByID(Constant.POPULAR_SONG_SERVICE_SETTING_ID);
        old_day = setting_array.get(0).getTime();
    }

    private void Decalaration() {
        tv_header_name.setText(getResources().getString(R.string.popular_song_header));

        // Pull-to-refresh restarts paging at offset 0, and the server reply then replaces the
        // whole table.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                LoadFromServer();
            }
        });

        // If either timestamp fails to parse, the outer catch falls back to a server load.
        try {
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);

            long diff = cur_day.getTime() - past_day.getTime();
            // toDays truncates: a 47-hour gap gives 1 day. With a user setting of 1, that gap
            // counts as stale and triggers a refresh.
            long days_since_update = TimeUnit.MILLISECONDS.toDays(diff);
            if (days_since_update >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                // When the cache is stale, a connection starts a match refresh; without one, the
                // stale rows are shown anyway.
                try {
                    if (utill.isInternetConnection())
                        LoadMatchData();
                    else
                        LoadFromDataBase();
                } catch (Exception e) {
                    LoadFromServer();
                }

            } else {
                // When the cache is fresh, stored rows are shown if any exist; otherwise the first
                // page is fetched.
                try {
                    if (helper.GetAllPopularSong().size() > 0)
                        LoadFromDataBase();
                    else
                        LoadFromServer();
                } catch (Exception e) {
                    LoadFromServer();
                }
            }
        } catch (Exception e) {
            LoadFromServer();
        }
    }

    // Fetches the first page, or whichever page offset points at, and its reply replaces the
    // table. Without a connection it shows the cached rows instead.
    public void LoadFromServer() {
        Log.d(TAG, "LoadFromServer");
        Log.d(TAG, "Offset: " + offset);
        if (utill.isInternetConnection()) {

            PopularSongServiceCallTask popularSongTask = new PopularSongServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            popularSongTask.delegate = this;
            popularSongTask.execute();
        } else
            LoadFromDataBase();
    }

    // Fetches the next page when the user scrolls to the end. The offset is recomputed from the
    // stored row count: with 40 rows stored, the request starts at row 40. If that count throws,
    // the previous offset is kept.
    public void LoadMoreData() {
        try {
            offset = helper.GetAllPopularSong().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "LoadMoreData");
        Log.d(TAG, "Offset: " + offset);
        if (utill.isInternetConnection()) {

            // isLoading is set before the task starts so further onScroll calls do not queue
            // duplicate requests; OnResult and OnFailure clear it.
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            PopularSongServiceCallTask popularSongTask = new PopularSongServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            popularSongTask.delegate = this;
            popularSongTask.execute();
        } else {
            // Offline, isLoading is cleared so the next scroll to the end tries again.
            isLoading = false;
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
            footer.setVisibility(View.GONE);
        }
    }

    // Requests 40 rows starting at offset, which is still 0 when Decalaration calls this; the
    // reply is merged with the cache in the LOAD_MATCH_DATA_METHOD case.
    public void LoadMatchData() {
        Log.d(TAG, "LoadMatchData");

        if (utill.isInternetConnection()) {
            PopularSongServiceCallTask popularSongTask = new PopularSongServiceCallTask("40", Integer.toString(offset), Constant.LOAD_MATCH_DATA_METHOD);
            popularSongTask.delegate = this;
            popularSongTask.execute();
        } else{
            LoadFromDataBase();
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    // Rebuilds the list from the database table, not from songList as built by the reply handlers.
    // It also recreates the adapter, filter, search watcher and scroll listener. When the table is
    // empty it returns early, leaving the dialog and the refreshing indicator as they were.
    private void SetArrayToAdapter() {
        swipe_refresh.setVisibility(View.VISIBLE);
        try {
            songList.clear();
        } catch (Exception e) {
            songList = new ArrayList<>();
        }
        // songList is replaced by the stored rows, so only what was written to the table is shown.
        songList = helper.GetAllPopularSong();

        try {
            if (songList.size() == 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        adapter = new SongListAdapter(songList, this);
        filter = adapter.getFilter();
        lv_main.setAdapter(adapter);
        dialog.dismiss();

        // The footer-count check keeps repeated rebuilds from adding a second footer.
        if (lv_main.getFooterViewsCount() <= 0)
            lv_main.addFooterView(footer);
        adapter.notifyDataSetChanged();
        swipe_refresh.setRefreshing(false);

        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter filter receives lower-cased text, while the list's own filter text
                // gets it unchanged.
                filter.filter(s.toString().toLowerCase());
                lv_main.setFilterText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_search.addTextChangedListener(searchWatcher);

        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the end of the list is visible
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // The end is reached when the first visible index plus the visible count equals
                // the total, which includes the footer. For example, first 0, visible 10 and total
                // 10 triggers a load. This also fires right after layout when the whole list fits
                // on screen.
                if ((lastInScreen == totalItemCount) && !(isLoading)) {
                    LoadMoreData();
                }

            }
        });
    }

    // Shows the stored rows and sets offset to their count, so the next page continues after the
    // cache. With no rows, or if reading them fails, it cancels the dialog, hides the list and
    // shows an error snackbar.
    public void LoadFromDataBase() {
        Log.d(TAG, "LoadFromDataBase");
        ArrayList<Song> storedSongList = helper.GetAllPopularSong();
        try {
            if (storedSongList.size() > 0) {
                songList = storedSongList;
                SetArrayToAdapter();
                offset = storedSongList.size();
                Log.d(TAG, "etc_movie_list.size: " + storedSongList.size());
            } else {
                Log.d(TAG, "else ");
                dialog.cancel();
                swipe_refresh.setRefreshing(false);
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                swipe_refresh.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            dialog.cancel();
            swipe_refresh.setRefreshing(false);
            utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            swipe_refresh.setVisibility(View.GONE);
        }
    }

    public void SendErrorMail(String error, String Method_name) {
        // The subject combines the error constant, a fixed "7" and the package name; Utill builds
        // the body from the method name and error text.
        SendEmailTask send_task = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+"7" +" "+ this.getPackageName(), utill.GetFullStringWithPackage(PopularSongActivity.this, Method_name, error).toString());
        send_task.execute();
    }

    // Every reply first clears isLoading and the refreshing indicator and dismisses the dialog,
    // whichever request it answers.
    @Override
    public void OnResult(String response, int method_identifier) {
        isLoading = false;
        swipe_refresh.setRefreshing(false);
        boolean isIdMatched;
        dialog.dismiss();
        switch (method_identifier) {
            // A first-page reply replaces the whole cached table with this page.
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    songList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    songList = new ArrayList<>();
                }

                // The server signals the end with this literal quoted string. Removing the footer
                // and setting isLoading to true stops any further paging.
                if (response.equals("\"No Record Found\"")) {
                    lv_main.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {

                        jsonArray = new JSONArray(response);

                        // The settings time and the table are only touched once the reply has
                        // parsed as a JSON array; if parsing fails, the catch shows the cached
                        // rows instead.
                        helper.UpdateSettingTABLE(Constant.POPULAR_SONG_SERVICE_SETTING_ID, today);
                        helper.DeletePopularSongTable();
                        // optInt and optString return 0 and "" for missing keys, so a malformed
                        // entry still becomes a row. Html.fromHtml decodes markup and entities in
                        // the display fields.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = new Song();
                                song.SId = jsonObject.optInt("PopId");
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

                                songList.add(song);

                                helper.AddPopularSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);

                            }

                        }

                        SetArrayToAdapter();
                        // If DATA_LIMIT were 20, a refresh from offset 0 leaves offset at 20 for
                        // the next page.
                        offset += Constant.DATA_LIMIT;
                        isLoading = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error: 356" + e.toString());
                        LoadFromDataBase();
                        isLoading = false;
                        swipe_refresh.setRefreshing(false);
                        SendErrorMail(e.toString(), "OnResult -> case Constant.LOAD_FROM_SERVER_METHOD:");
                    }

                }
                break;
            // A next-page reply appends its rows to the table without clearing it, then resets the
            // adapter while keeping the scroll position.
            case Constant.LOAD_MORE_DATA_METHOD:

                if (response.equals("\"No Record Found\"")) {
                    lv_main.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = new Song();
                                song.SId = jsonObject.optInt("PopId");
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

                                songList.add(song);

                                helper.AddPopularSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        Log.d(TAG, "getFirstVisiblePosition():" + lv_main.getFirstVisiblePosition());
                        // The first visible position is read before setAdapter, which returns the
                        // list to the top; setSelection then restores it.
                        int first_cell = lv_main.getFirstVisiblePosition();
                        lv_main.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_main.setSelection(first_cell);
                        offset += Constant.DATA_LIMIT;
                        isLoading = false;
                        try {
                            // The search text is cleared so an active filter does not hide the
                            // newly added rows.
                            et_search.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error: 459" + e.toString());
                        swipe_refresh.setRefreshing(false);
                        SendErrorMail(e.toString(), "OnResult -> case Constant.LOAD_MORE_DATA_METHOD:");
                        isLoading = false;
                    }
                }

                break;
            // Merges the newest 40 rows with the cache. The SId at index 30 is saved, the first 30
            // stored rows are deleted, and fetched rows are inserted until that SId appears. For
            // example, with 50 stored rows, 20 remain after the delete, beginning with the saved
            // row; fetched rows before it fill the gap.
            case Constant.LOAD_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);

                    isIdMatched = false;
                    lastRecordSongId = 0;
                    // With 30 or fewer stored rows, lastRecordSongId stays 0 and the loop below
                    // runs over the whole reply.
                    if (helper.GetAllPopularSong().size() > 30) {
                        try {
                            lastRecordSongId = helper.GetAllPopularSong().get(30).getSId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The first 30 rows are deleted whether or not a boundary id was found.
                    helper.DeleteFirstNRecordOfPopularSong(30);
                    Log.d(TAG, "DeleteFirstNRecord");

                    helper.UpdateSettingTABLE(Constant.POPULAR_SONG_SERVICE_SETTING_ID, today);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null) {
                            Song song = new Song();

                            song.SId = jsonObject.optInt("PopId");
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

                            // The boundary row and everything after it are already stored, so
                            // insertion stops here.
                            if (song.SId == lastRecordSongId) {
                                isIdMatched = true;
                                break;
                            }
                            songList.add(song);

                            helper.AddPopularSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);

                        }

                    }
                    if (!isIdMatched) {
                        Log.d(TAG, "!isIdMatched");
                        // With no boundary (0), the stored rows are shown. Otherwise the boundary
                        // lies beyond the 40 rows fetched, so a follow-up request asks for 10 more
                        // rows starting at position 40.
                        if (lastRecordSongId == 0) {

                            SetArrayToAdapter();
                        } else {
                            if (utill.isInternetConnection()) {
                                PopularSongServiceCallTask popularSongTask = new PopularSongServiceCallTask("10", "40", Constant.LOAD_UN_MATCH_DATA_METHOD);
                                popularSongTask.delegate = this;
                                popularSongTask.execute();
                            } else
                                SetArrayToAdapter();
                        }

                    } else {
                        Log.d(TAG, "data matched");
                        SetArrayToAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SetArrayToAdapter();
                    Log.d(TAG, "error: 641" + e.toString());
                    SendErrorMail(e.toString(), "OnResult -> case Constant.LOAD_MATCH_DATA_METHOD:");
                }
                break;
            // Handles that follow-up: rows are inserted until the saved boundary SId appears, and
            // the table is then shown even if the boundary never appeared; no further request is
            // made.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null) {
                            Song song = new Song();

                            song.SId = jsonObject.optInt("PopId");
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


                            if (song.SId == lastRecordSongId) {
                                break;
                            }
                            songList.add(song);

                            helper.AddPopularSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);

                        }

                    }
                    SetArrayToAdapter();
                } catch (Exception e) {
                    // Rows inserted before the failure stay in the table and are shown.
                    SetArrayToAdapter();
                    Log.d(TAG, "error: 621" + e.toString());
                    SendErrorMail(e.toString(), "OnResult -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");

                }
                break;
            default:
                break;
        }
    }

    // Every failed request shows an error snackbar and sends an error mail, then recovers
    // according to which request failed.
    @Override
    public void OnFailure(String error, int method_identifier) {
        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
        SendErrorMail(error, "OnFailure");

        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "error case Constant.LOAD_FROM_SERVER_METHOD:" + error);
                // A failed first-page load falls back to the cache and stops the refresh
                // indicator.
                LoadFromDataBase();
                swipe_refresh.setRefreshing(false);
                isLoading = false;
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MORE_DATA_METHOD:" + error);
                // isLoading is cleared so scrolling can retry the page, and the footer is hidden.
                isLoading = false;
                footer.setVisibility(View.GONE);
                break;
            case Constant.LOAD_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MATCH_DATA_METHOD:" + error);
                LoadFromDataBase();
                break;
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_UN_MATCH_DATA_METHOD:" + error);
                // Shows whatever the match step already wrote to the table.
                SetArrayToAdapter();
                break;
        }
    }

    // Hides the keyboard from the focused view; with no focused view it does nothing.
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED toggles the keyboard, so this only opens it if it is currently hidden.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // An empty field closes search mode; otherwise only the text is cleared, and the filter
        // resets through the watcher.
        if (et_search.getText().toString().matches(""))
            SetSearchBack();
        else
            et_search.setText("");
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        // Search mode swaps the header for the search bar and sets isLoading to true, so scrolling
        // through filtered results requests no pages.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
        footer.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
        // Leaving search re-enables paging and shows the footer again, unless the footer was
        // removed because the server reported no more records.
        isLoading = lv_main.getFooterViewsCount() <= 0;
        footer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        // Leaves the screen the same way the system back button does.
        this.onBackPressed();
    }

}
