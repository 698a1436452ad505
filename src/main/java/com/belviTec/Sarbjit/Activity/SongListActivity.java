/*
 * Shows the songs of one movie, passed in the launching intent, as a searchable list, with buttons
 * for the movie's dialogues, info page and wiki page. On creation it reads songs cached in SQLite
 * and shows them when their stored dates match the movie's; otherwise it starts
 * SongServiceCallTask, whose OnProcessFinish callback parses the JSON, syncs the cache and
 * refreshes the list. Dialogues follow the same pattern through DialoguesServiceCallTask and
 * OnResultOk. The shown list lives in the shared static Constant.SONG_LIST, and two interstitial
 * ads delay the info and wiki screens until the ad closes.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.SongServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.MyAsyncTask.SongServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongListActivity extends AppCompatActivity implements SongServiceResponse, DialoguesServiceResponse {
    /**
     * Songs read from the local cache and songs parsed from the last server response;
     * OnProcessFinish compares the two by song id to decide what to delete, update or add.
     */
    List<Song> dataBase_data_list, server_data_List;
    JSONArray jsonArray;
    JSONObject jsonObject;
    @Bind(R.id.lv_main)
    ListView lv_main;
    SongListAdapter adapter;
    /**
     * Set from movie in Initialisation; ReLoad sends it to the song service as the request id.
     */
    int movie_id;
    MySQLiteHelper helper;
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
    Filter filter;
    /**
     * Kept so SetArrayToAdapter can remove the previous watcher before adding a new one; otherwise
     * each reload would stack another filter listener on the search box.
     */
    private TextWatcher searchWatcher;
    View view;
    InputMethodManager im;
    ProgressDialog dialog;
    Utill utill;
    @Bind(R.id.scroll_view)
    LinearLayout scrollView;
    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;
    int position;
    /**
     * The movie's dates from the intent; this activity writes them into each song row it caches,
     * so Initialisation can tell whether the cache matches the movie.
     */
    String modified_date, update_date;
    Movie movie;
    @Bind(R.id.ll_floating)
    LinearLayout ll_floating;
    @Bind(R.id.ll_dialogues)
    LinearLayout ll_dialogues;
    @Bind(R.id.ll_wiki_link)
    LinearLayout ll_wiki_link;
    @Bind(R.id.btn_dialogues)
    FloatingActionButton btn_dialogues;
    /**
     * One ad per destination: mInterstitialAd leads to the wiki page and mInterstitialAdInfo to
     * the info page, each from its own onAdClosed.
     */
    InterstitialAd mInterstitialAd, mInterstitialAdInfo;
    public int pp_position;

    /**
     * Dialogues cached for this movie, replaced by the parsed list when the dialogue service
     * answers.
     */
    ArrayList<DialogModel> dialogList;

    // call Interstial Ad for song
    public void requestNewInterstitial() {
        // Called after the wiki ad closes so a fresh ad is loading for the next click, as a shown
        // interstitial cannot be shown again.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Navigation to the wiki page waits until the ad is dismissed; the link and name are read
        // from movie at that moment.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent intent = new Intent(SongListActivity.this, WikiLinkActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("WikiLinkKey", movie.getWikiLink());
                mBundle.putString("MovieWikiLinkKey", movie.getMovieName());
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // call Interstial Ad for inforamtion
        mInterstitialAdInfo = new InterstitialAd(this);
        mInterstitialAdInfo.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAdInfo.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitialInfo();
                Intent intent = new Intent(SongListActivity.this, InfoScrollingActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("MovieList", movie);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // One request serves the first load of both ads; later reloads each build their own.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAdInfo.loadAd(adRequest);

        // Check Android version and set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters. Declaration sets movie, helper, utill and dialog, and every later
        // step reads them.
        Declaration();
        Initialisation();
        DialogInitialisation();
        WikiLinkInitialisation();
    }

    public void requestNewInterstitialInfo() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdInfo.loadAd(adRequest);
    }

    // Decalre variable,assign value and set OnRefreshListener
    private void Declaration() {
        ll_floating.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position = 0;
        movie = new Movie();
        // The Movie created above is replaced by the parcelable extra; the launching intent must
        // carry a Movie under this key, since every later step reads it.
        movie = intent.getParcelableExtra("MovieList");
        helper = new MySQLiteHelper(this);


        utill = new Utill(this);
        // Shown now and closed by whichever path finishes loading: SetArrayToAdapter, ReLoad when
        // offline, or the service callbacks.
        dialog = new ProgressDialog(SongListActivity.this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();
        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);
        // A pull-to-refresh calls ReLoad directly, skipping the date check in Initialisation.
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReLoad();
            }
        });
    }

    // call service to get data from server and set it to list from data base
    private void Initialisation() {
        tv_header_name.setText(movie.getMovieName());
        movie_id = movie.getMovieId();
        modified_date = movie.getModified_date();
        update_date = movie.getUpdate_date();
        try {
            // The first cached song's dates decide: matching the movie shows the cache as is,
            // differing reloads when online or else shows the stale cache, and an empty cache or
            // any exception reloads. Only the first row is checked because this activity stores
            // every song of a movie with the same movie dates.
            dataBase_data_list = helper.getSongById(movie.getMovieId());
            if (dataBase_data_list.size() > 0) {
                // For example, a cached row whose two dates equal the movie's shows without a
                // network call; if the movie's update date has changed, an online device fetches
                // from the server.
                if (dataBase_data_list.get(0).getModified_date().equals(modified_date) && dataBase_data_list.get(0).getUpdate_date().equals(update_date)) {
                    Constant.SONG_LIST = dataBase_data_list;
                    SetArrayToAdapter();
                } else {
                    if (utill.isInternetConnection()) {
                        ReLoad();
                    } else {
                        Constant.SONG_LIST = dataBase_data_list;
                        SetArrayToAdapter();
                    }
                }
            } else {
                ReLoad();
            }
        } catch (Exception e) {
            ReLoad();
        }
    }

    private void DialogInitialisation() {
        dialogList = helper.GetDialogByMovieId(movie.getMovieId());
        if (dialogList.size() > 0) {
            // A cached set is refetched only when the movie's dialogue date differs from the first
            // cached dialogue's date and the device is online; the button is shown either way
            // because cached dialogues exist.
            if (!movie.getDialogues_uapdate_date().equals(dialogList.get(0).getDialogUpdateDate()) && utill.isInternetConnection()) {
                DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
            }
            SetDialoguesButtonVisible();
        } else {
            // With nothing cached the button stays hidden until OnResultOk receives dialogues, and
            // offline it stays hidden.
            if (utill.isInternetConnection()) {
                DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
            }
        }
    }

    private void WikiLinkInitialisation() {
        // The link may arrive as the text "null" as well as null or empty, and all three keep the
        // wiki row hidden.
        if (movie.getWikiLink() != null && !movie.getWikiLink().equals("") && !movie.getWikiLink().equals("null"))
            ll_wiki_link.setVisibility(View.VISIBLE);
    }

    private void SetDialoguesButtonVisible() {
        ll_dialogues.setVisibility(View.VISIBLE);
        btn_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SongListActivity.this, DialoguesActivity.class);
                // Only the movie id is passed; DialoguesActivity receives no list.
                intent.putExtra("DialoguesList", movie.getMovieId());
                startActivity(intent);
            }
        });
    }

    // call service task on pull to refersh or intial
    private void ReLoad() {
        // Each online call starts a new task whose result returns to OnProcessFinish or OnError on
        // this activity.
        if (utill.isInternetConnection()) {
            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(movie_id));
            songServiceCallTask.delegate_song = this;
            songServiceCallTask.execute();
        } else {
            // Offline no callback will come, so the progress dialog and refresh indicator are
            // cleared here.
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            utill.snackBar(scrollView, getResources().getString(R.string.no_internet));
        }
    }


    // set list to adapter for view
    public void SetArrayToAdapter() {
        // A new adapter is built from Constant.SONG_LIST on each call, and filter is taken from it
        // so the search box filters the list currently shown.
        adapter = new SongListAdapter(Constant.SONG_LIST, SongListActivity.this);
        filter = adapter.getFilter();
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged(); // notify that date changed so that list will be refresh
        dialog.cancel();

        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                filter.filter(s.toString().toLowerCase());
                // The adapter's filter gets the query in lower case, while the ListView gets the
                // raw text.
                lv_main.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_search.addTextChangedListener(searchWatcher);
    }

    public void SendErrorMail(String error, String MethodName) {
        // The subject joins Constant.EMAIL_SUBJECT_ERROR, a fixed number and the package name; the
        // body is built by utill from the method name and error text, and the mail is sent by its
        // own task.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + 7 + " " + getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    // Close keyboard whenever it is required
    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        // getCurrentFocus returns null when nothing has focus; the keyboard is then left as it is.
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Set keyboard whenever it is required to open
    public void setKeyboardOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so this opens it when it is
            // hidden.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    0);
        }
    }

    // Click listener
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // The cancel icon works in two steps: with text present it only clears the query, and with
        // an empty box it closes the search bar.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        // The header row and search row swap visibility; focus goes to the box first so
        // setKeyboardOpen finds a focused view.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeyboardClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text also fires the watcher with an empty query.
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @OnClick(R.id.btn_floating)
    public void SetInfoActivity() {
        // When an ad is ready it is shown and the info screen opens from its onAdClosed; otherwise
        // the screen opens at once with the same Movie parcel.
        if (mInterstitialAdInfo.isLoaded()) {
            mInterstitialAdInfo.show();
            pp_position = pp_position;

        } else {
            Intent intent = new Intent(SongListActivity.this, InfoScrollingActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("MovieList", movie);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_wiki_link)
    public void SetWiki_link() {
        // Same pattern as SetInfoActivity: a loaded ad defers the wiki screen to its onAdClosed,
        // otherwise it opens at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            pp_position = pp_position;
        } else {
            Intent intent = new Intent(SongListActivity.this, WikiLinkActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("WikiLinkKey", movie.getWikiLink());
            mBundle.putString("MovieWikiLinkKey", movie.getMovieName());
            intent.putExtras(mBundle);
            startActivity(intent);
        }

    }

    @Override
    public void OnProcessFinish(String response) {
        // A fresh list for this response; dataBase_data_list still holds the earlier cached songs
        // for the comparison below.
        server_data_List = new ArrayList<Song>();
        server_data_List.clear();

        try {
            // The service signals no songs with this text rather than an empty array; the cache
            // and the shown list are left untouched then.
            if (response.contains("No Record Found")) {
                utill.snackBar(scrollView, getResources().getString(R.string.no_match_record_found));
                swipe_refresh_song.setRefreshing(false);
                dialog.dismiss();
            } else {
                // Each song is cached as it is parsed, stored with the movie's modified_date and
                // update_date rather than the song's own, which is what Initialisation later
                // compares.
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Song song = new Song();
                        song.SId = jsonObject.optInt("SongId");
                        song.MId = jsonObject.optInt("MovieId");
                        // Display fields pass through Html.fromHtml to turn HTML entities and tags
                        // into plain text; lyrics and dates are kept as received.
                        song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                        song.Lyrics = jsonObject.optString("Lyrics");
                        song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                        song.Release_date = jsonObject.optString("ReleaseDate");
                        song.Modified_date = jsonObject.optString("ModifiedDate");
                        song.Update_date = (jsonObject.optString("UpdateSongDate"));
                        song.Song_modify_date = jsonObject.optString("ModifiedDate");
                        song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                        song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        song.Langugae = jsonObject.optString("Language");
                        song.Music = jsonObject.optString("Music");
                        server_data_List.add(song);
                        helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, modified_date, update_date, song.Song_modify_date, song.Actors, song.Movie_name, song.Langugae, song.Music);
                    }
                }
                Constant.SONG_LIST = server_data_List; // set server list
                // the stored songs are synced only when there were any and removing the stale ones succeeded
                try {
                    // Worked example: cached ids {1,2,3} and server ids {2,3,4}. Id 1 has no
                    // server match and is deleted; the cache is reread as {2,3}; 2 and 3 are
                    // rewritten only if their song modify date changed; 4 has no cached match and
                    // is added.
                    if (dataBase_data_list.size() > 0) {
                        for (int i = 0; i < dataBase_data_list.size(); i++) {
                            boolean result = false;
                            for (int j = 0; j < server_data_List.size(); j++) {
                                if (dataBase_data_list.get(i).getSId() == server_data_List.get(j).getSId())
                                    result = true;
                            }
                            if (!result) {
                                helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                            }
                        }
                        try {
                            dataBase_data_list = null;
                            // Rereading lets the update pass compare against the rows left after
                            // the deletions.
                            dataBase_data_list = helper.getSongById(movie.getMovieId());
                            if (dataBase_data_list.size() > 0) {
                                for (int i = 0; i < server_data_List.size(); i++) {
                                    boolean result = false;
                                    for (int j = 0; j < dataBase_data_list.size(); j++) {
                                        if (server_data_List.get(i).getSId() == dataBase_data_list.get(j).getSId()) {
                                            result = true;
                                            // A row is rewritten only when the server's
                                            // ModifiedDate for the song differs from the stored
                                            // one.
                                            if (!server_data_List.get(i).getSong_modify_date().equals(dataBase_data_list.get(j).getSong_modify_date())) {
                                                helper.UpdateSongList(server_data_List.get(i).getSId(), server_data_List.get(i).getMId(), server_data_List.get(i).getSongName(), server_data_List.get(i).Release_date, server_data_List.get(i).getArtist(), server_data_List.get(i).getLyrics(), modified_date, update_date, server_data_List.get(i).getSong_modify_date(), server_data_List.get(i).getActors(), server_data_List.get(i).getMovie_name(), server_data_List.get(i).getLangugae(), server_data_List.get(i).getMusic());
                                            }
                                        }
                                    }
                                    if (!result) {
                                        helper.AddSongList(server_data_List.get(i).getSId(), server_data_List.get(i).getMId(), server_data_List.get(i).getSongName(), server_data_List.get(i).Release_date, server_data_List.get(i).getArtist(), server_data_List.get(i).getLyrics(), modified_date, update_date, server_data_List.get(i).getSong_modify_date(), server_data_List.get(i).getActors(), server_data_List.get(i).getMovie_name(), server_data_List.get(i).getLangugae(), server_data_List.get(i).getMusic());
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is shown from the server data whether or not the cache sync above
                // threw.
                SetArrayToAdapter();
                swipe_refresh_song.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On a parse or processing failure the shared list is cleared and every song
                // cached before this response is deleted, so the next open fetches again, as
                // Initialisation reloads on an empty cache.
                Constant.SONG_LIST = null;
                for (int i = 0; i < dataBase_data_list.size(); i++) {
                    helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                }
            } catch (Exception e1) {
            }
            dialog.cancel();
            utill.snackBar(scrollView, getResources().getString(R.string.something_went_wrong));
            swipe_refresh_song.setRefreshing(false);

            // The exception text and the method name go out through SendErrorMail.
            SendErrorMail(e.toString(), "OnProcessFinish");
        }
    }

    @Override
    public void OnError(String error) {
        // A failed song request clears the loading UI and mails the error; the cache is not
        // touched.
        dialog.cancel();
        swipe_refresh_song.setRefreshing(false);
        utill.snackBar(scrollView, getResources().getString(R.string.something_went_wrong));

        SendErrorMail(error, "OnError");
    }

    @Override
    public void OnErrorResult(String error) {

    }

    @Override
    public void OnResultOk(String response) {
        try {
            // Dialogues are parsed and cached only when records exist; dialogList is replaced, not
            // appended, and the button appears once the loop ends.
            if (!response.contains("No Record Found")) {
                jsonArray = new JSONArray(response);
                dialogList = new ArrayList<DialogModel>();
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
                        model.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        model.ReleaseDate = jsonObject.optString("Release_Date");
                        dialogList.add(model);

                        helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                    }
                }
                SetDialoguesButtonVisible();
            }
        } catch (Exception e) {
            // A failure here leaves the dialogues button as it was and sends an error mail.
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }
}
