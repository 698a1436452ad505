/*
 * Shows the songs of one movie, chosen by the M_ID intent extra from the shared
 * Constant.MOVIE_LIST. On start, songs cached in SQLite are shown directly when their dates match
 * the movie's dates, or when there is no connection. Otherwise a SongServiceCallTask fetches the
 * list, and its callbacks OnProcessFinish or OnError report back to this activity. OnProcessFinish
 * parses the JSON, reconciles the database against it, publishes the result through
 * Constant.SONG_LIST and rebuilds the adapter. A search bar replaces the header and filters the
 * list through the adapter's filter, and pull-to-refresh fetches again.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.belviTec.Sarbjit.CallBackInterface.SongServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.MyAsyncTask.SongServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectSongListActivity extends AppCompatActivity implements SongServiceResponse {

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

    @Bind(R.id.scroll_view)
    LinearLayout scrollView;

    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;


    /**
     * Shown in Declaration and cancelled on every path that finishes loading: SetArrayToAdapter,
     * offline ReLoad, OnError and the JSON failure branch.
     */
    ProgressDialog dialog;

    MySQLiteHelper helper;

    Utill utill;

    /**
     * Movie id requested through the intent, or 0 when the extra is absent.
     */
    int M_ID;
    /**
     * Copied from the selected movie; they are compared against the first cached song and written
     * into every song row stored, so cached rows carry the movie's dates.
     */
    String update_date, modified_date;
    int movie_id;
    /**
     * server_data_List holds the last parsed response; dataBase_data_list holds the cached songs
     * read in Initialisation and read again during syncing in OnProcessFinish.
     */
    List<Song> server_data_List, dataBase_data_list;


    JSONArray jsonArray;
    JSONObject jsonObject;

    SongListAdapter adapter;
    Filter filter;
    private TextWatcher searchWatcher;

    InputMethodManager im;
    View v;

    private Drawable mActionBarBackgroundDrawable;

    /**
     * Index into Constant.MOVIE_LIST of the movie shown; stays 0 when no entry matches M_ID.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Declaration must run first: it creates helper, utill and dialog and resolves position,
        // all of which Initialisation uses.
        Declaration();
        Initialisation();
    }

    String TAG = ":::::::";

    private void Declaration() {

        M_ID = getIntent().getIntExtra("M_ID", 0);

        // Constant.MOVIE_LIST must hold at least one entry here. The scan has no break, so the
        // last matching entry wins. Example: ids [5, 9, 12] with M_ID 12 gives position 2, and
        // with M_ID 7 position stays 0.
        if(Constant.MOVIE_LIST.get(position).getMovieId() != M_ID) {
            for (int i = 0; i < Constant.MOVIE_LIST.size(); i++) {
                if (Constant.MOVIE_LIST.get(i).getMovieId() == M_ID) {
                    position = i;
                }
            }
        }

        Log.d(TAG,"Position:"+position);

        helper = new MySQLiteHelper(this);
        utill = new Utill(this);

        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // The dialog is shown before any data is loaded and is cancelable, so the user can dismiss
        // it while waiting.
        dialog.show();

        lv_main.setDivider(null);
        // The list's built-in filtering is turned off; search filtering goes through the adapter's
        // Filter set up in SetArrayToAdapter.
        lv_main.setTextFilterEnabled(false);

        // Pull-to-refresh always goes through ReLoad, which needs a connection; the spinner is
        // stopped by OnProcessFinish, OnError or the offline branch.
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReLoad();
            }
        });
    }

    private void Initialisation() {

        tv_header_name.setText(Constant.MOVIE_LIST.get(position).getMovieName());

        movie_id = Constant.MOVIE_LIST.get(position).getMovieId();
        modified_date = Constant.MOVIE_LIST.get(position).getModified_date();
        update_date = Constant.MOVIE_LIST.get(position).getUpdate_date();

        // Only the first cached song's dates are compared, because OnProcessFinish stores the
        // movie's modified_date and update_date in every row. Example: if the movie now has a
        // newer update_date than the cached row, the cache is stale and songs are fetched when
        // online.
        try {
            dataBase_data_list = helper.getSongById(Constant.MOVIE_LIST.get(position).getMovieId());
            if (dataBase_data_list.size() > 0) {
                // Local DB have data
                if (dataBase_data_list.get(0).getModified_date().equals(modified_date) && dataBase_data_list.get(0).getUpdate_date().equals(update_date)) {

                    // User have latest data
                    Constant.SONG_LIST = dataBase_data_list;
                    SetArrayToAdapter();
                } else {

                    // User not have latest data
                    if(utill.isInternetConnection()) {
                        ReLoad();
                    } else {
                        Constant.SONG_LIST = dataBase_data_list;
                        SetArrayToAdapter();
                    }
                }
            } else {

                ReLoad();
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {

            ReLoad();
        }
    }

    /**
     * Online, the task gets the movie id as a string and reports to OnProcessFinish or OnError on
     * this activity. Offline, nothing is fetched and the loading indicators are stopped with a
     * message.
     */
    private void ReLoad() {

        if (utill.isInternetConnection()) {
            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(movie_id));
            songServiceCallTask.delegate_song = this;
            songServiceCallTask.execute();
        } else {
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            utill.snackBar(scrollView, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Each call builds a new adapter and filter, and puts a new TextWatcher on et_search in place
     * of the one an earlier call added.
     */
    public void SetArrayToAdapter() {

        // The adapter wraps whatever Constant.SONG_LIST holds at this moment, so callers set that
        // list first.
        adapter = new SongListAdapter(Constant.SONG_LIST, this);

        filter = adapter.getFilter();

        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        dialog.cancel();

        // The earlier watcher is removed before a new one is added; otherwise each reload would
        // stack watchers tied to old filters.
        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter filter receives lower-cased text, while the list's filter text
                // receives the text as typed.
                filter.filter(s.toString().toLowerCase());
                lv_main.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_search.addTextChangedListener(searchWatcher);
    }

    /**
     * Both keyboard helpers act only when some view has focus; opening uses a forced toggle of the
     * soft input.
     */
    public void setKeybordClose() {
        v = getCurrentFocus();
        if (v != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        v = getCurrentFocus();
        if (v != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        // An empty query closes the search bar. Otherwise the text is cleared, which fires the
        // watcher with an empty string and re-runs the filter.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout(){

        // The search bar takes the header's place; focus moves to the field before the keyboard is
        // opened so the input goes there.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);

        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the watcher, so the filter is re-run with an empty query after
        // leaving search.
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing NavigationDrawerActivity and removes
        // activities above it, and finish closes this one.
        Intent intent = new Intent(this, NavigationDrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnProcessFinish(String response) {
        // A new list is built on every response, so results from a previous fetch are not kept.
        server_data_List = new ArrayList<>();
        server_data_List.clear();


        try {
            // Only building the array and getJSONObject can throw JSONException here; the opt
            // getters return 0 or an empty string for missing keys.
            jsonArray = new JSONArray(response);

            Song song;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {

                    song = new Song();

                    song.SId = jsonObject.optInt("SongId");
                    song.MId = jsonObject.optInt("MovieId");
                    // Name, artist, actors and movie name are passed through Html.fromHtml to get
                    // plain text; lyrics are stored as received.
                    song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                    song.Lyrics = jsonObject.optString("Lyrics");
                    song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                    song.Release_date = jsonObject.optString("ReleaseDate");
                    song.Modified_date = jsonObject.optString("ModifiedDate");

                    // The song-level modify date comes from ModifiedDate, while the stored movie
                    // dates come from the activity fields.
                    song.Update_date = jsonObject.optString("UpdateSongDate");
                    song.Song_modify_date = jsonObject.optString("ModifiedDate");

                    song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                    song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                    song.Langugae = jsonObject.optString("Language");
                    song.Music = jsonObject.optString("Music");


                    server_data_List.add(song);

                    // Every parsed song is handed to AddSongList as soon as it is parsed, before
                    // the reconciliation below.
                    helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics,
                            modified_date, update_date, song.Song_modify_date,song.Actors,song.Movie_name,song.Langugae,song.Music);
                }
            }

            Constant.SONG_LIST = server_data_List;

            try {
                // Reconciliation runs only when songs were cached before. The first pass deletes
                // cached songs whose SId is absent from the response. Example: cached ids 1, 2, 3
                // and server ids 2, 3, 4 delete song 1.
                if (dataBase_data_list.size() > 0) {

                    /*User have old data*/

                    /*Removing old data that not come from server*/
                    for (int i = 0; i < dataBase_data_list.size(); i++) {
                        boolean available = false;

                        for (int k = 0; k < server_data_List.size(); k++) {

                            if (dataBase_data_list.get(i).getSId() == server_data_List.get(k).getSId()) {
                                available = true;
                            }
                        }

                        if (!available) {
                            helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                        }
                    }


                    /*Check for data updation*/
                    try {
                        // The database is read again after the deletions. Each server song is then
                        // updated when its song modify date differs from the stored one, or added
                        // when its SId is missing.
                        dataBase_data_list = null;
                        dataBase_data_list = helper.getSongById(Constant.MOVIE_LIST.get(position).getMovieId());

                        if (dataBase_data_list.size() > 0) {

                            for(int i=0;i<server_data_List.size();i++){

                                boolean is_available = false;

                                for(int j=0;j<dataBase_data_list.size();j++){

                                    if(server_data_List.get(i).getSId() == dataBase_data_list.get(j).getSId()){

                                        is_available = true;

                                        if (!server_data_List.get(i).getSong_modify_date().equals(dataBase_data_list.get(j).getSong_modify_date())) {
                                            //Update song
                                            helper.UpdateSongList(server_data_List.get(i).getSId(),server_data_List.get(i).getMId(),server_data_List.get(i).getSongName(),server_data_List.get(i).Release_date,server_data_List.get(i).getArtist(),server_data_List.get(i).getLyrics(),
                                                    modified_date,update_date,server_data_List.get(i).getSong_modify_date(),server_data_List.get(i).getActors(),server_data_List.get(i).getMovie_name(),server_data_List.get(i).getLangugae(),server_data_List.get(i).getMusic());
                                        }
                                    }
                                }

                                if(!is_available){
                                    helper.AddSongList(server_data_List.get(i).getSId(),server_data_List.get(i).getMId(),server_data_List.get(i).getSongName(),server_data_List.get(i).Release_date,server_data_List.get(i).getArtist(),server_data_List.get(i).getLyrics(),
                                            modified_date,update_date,server_data_List.get(i).getSong_modify_date(),server_data_List.get(i).getActors(),server_data_List.get(i).getMovie_name(),server_data_List.get(i).getLangugae(),server_data_List.get(i).getMusic());
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*Updation End*/

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The adapter is rebuilt from the server list in Constant.SONG_LIST, not from the
            // database.
            SetArrayToAdapter();
            swipe_refresh_song.setRefreshing(false);


        } catch (JSONException e) {
            // On a malformed response the error is mailed, Constant.SONG_LIST is cleared and every
            // song cached for this movie is deleted. The adapter is not rebuilt, so the list keeps
            // its previous contents.
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnProcessFinish");

            try {
                Constant.SONG_LIST = null;
                for (int n = 0; n < dataBase_data_list.size(); n++) {

                    helper.DeleteSongBySongId(dataBase_data_list.get(n).getSId());
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            dialog.cancel();

            swipe_refresh_song.setRefreshing(false);
        }
    }

    @Override
    public void OnError(String error) {

        // Loading indicators are stopped before the message is shown and the error is mailed.
        dialog.cancel();
        swipe_refresh_song.setRefreshing(false);

        utill.snackBar(scrollView, getResources().getString(R.string.something_went_wrong));
        SendErrorMail(error, "OnError");
    }

    public void SendErrorMail(String error, String MethodName) {

        // The subject is the error-subject constant followed by "7 " and the package name; the
        // body is built by utill from the method name and error.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }
}
