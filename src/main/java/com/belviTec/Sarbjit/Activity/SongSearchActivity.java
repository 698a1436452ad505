/*
 * Song search screen. A name typed in the auto-complete box is checked by CheckAndGetData when the
 * user presses the search key or picks a suggestion. Online, the search goes to
 * SongSearchServiceCallTask; offline, matching songs come from the local database. Results return
 * through OnTrueResult or OnErrorOccur, and the method identifier picks the branch: a first page
 * replaces songList and rebuilds the adapter, while later pages, requested by the scroll listener
 * when the last row shows, are appended to it. Offset and isLoading hold the shared paging state,
 * and the progress dialog is shown only for first-page requests.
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
import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.SongSearchServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.MyAsyncTask.SongSearchServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongSearchActivity extends AppCompatActivity implements SongSearchServiceResponse {

    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;

    @Bind(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Number of songs already in songList, sent to the server as the offset; reset to 0 by each
     * new online search.
     */
    int Offset = 0;
    /**
     * Gate for the scroll listener: true blocks page requests, both while one is in flight and
     * once there is nothing more to fetch (no record answer or offline results).
     */
    boolean isLoading = false;
    LayoutInflater inflater;
    View footer;
    int lastRecordMovieId = 0;

    Utill utill;
    /**
     * Text of the last submitted search, kept so that later pages query the same word even if the
     * box has since been edited or cleared.
     */
    String search_word = "";

    JSONArray jsonArray;
    JSONObject jsonObject;

    /**
     * Backing list of songListAdapter; it stays null until the first search fills it, and later
     * pages are appended to this same instance.
     */
    ArrayList<Song> songList;
    ArrayList<String> suggestion_list;
    ArrayList<RecentSearch> movie_suggestion_list;
    MySQLiteHelper helper;
    SongListAdapter songListAdapter;
    InputMethodManager im;
    View view;
    ProgressDialog dialog;
    String TAG = "_song_search_activity__";
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Binding must come before Declaration and Initialisation, which use the bound views
        // straight away.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    //============================(( Declaration ))============================

    private void Declaration() {

        // The pull-to-refresh layout only wraps the list; with the gesture disabled, pulling down
        // does nothing.
        swipeRefreshLayout.setEnabled(false);

        utill = new Utill(this);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        helper = new MySQLiteHelper(this);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loading row shown under the list while more pages may exist; hidden when the server
        // reports no records or results come from the database.
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);

        listView.setDivider(null);
        // Adds the footer only if the list has none, so the loading row is never added twice.
        if(listView.getFooterViewsCount() <=0){

            listView.addFooterView(footer);
        }


    }
    //============================(( Initialisation ))============================

    private void Initialisation() {
        adVertisement();
        ac_textview.setHint(getResources().getString(R.string.song_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Opens the drop-down as soon as the box gains focus, without waiting for typed text.
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ac_textview.showDropDown();
                }
            }
        });

        // Picking a suggestion runs the search at once, with the picked text now in the box.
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
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the key still runs.
                return false;
            }
        });

    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void CheckAndGetData() {

        // Spaces are stripped only for the length check; search_word keeps the text as typed. For
        // example, "a b" gives "ab" (length 2) and searches for "a b"; " a " gives "a" and shows
        // the character limit message; all spaces give "" and show the name error.
        String chk = (ac_textview.getText().toString()).replace(" ", "");

        if (chk.length() == 0) {
            utill.snackBar(linearLayout, getResources().getString(R.string.song_name_error));
        } else if (chk.length() >= 2) {
            setKeybordClose();
            search_word = ac_textview.getText().toString();

            if (utill.isInternetConnection()) {
                // A new search always restarts paging from the first record.
                Offset = 0;
                ServiceCallTask();
            } else {

                try {
                        // Offline, only songs already stored on the device are searched; they have
                        // no server pages, so paging is held and the loading row hidden.
                        songList = helper.GetSongBySongName(search_word);
                        if (songList.size() > 0) {
                            footer.setVisibility(View.GONE);
                            isLoading = true;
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

//****************************(( SET adapter to MovieListView ))***************
    private void SetArrayToAdapter() {
        // A new adapter is built over songList on each call, so later appends to that list appear
        // after notifyDataSetChanged; the scroll listener below is replaced at the same time.
        songListAdapter = new SongListAdapter(songList, this);
        listView.setAdapter(songListAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The two sides are equal when the last row, here the footer, is on screen. For
                // example, first 10 + visible 10 = total 20 triggers a request. A short list that
                // fits on screen (5 songs plus footer: 0 + 6 = 6) triggers one at once unless
                // isLoading is already true.
                int loadMore = firstVisibleItem + visibleItemCount;

                if (loadMore == totalItemCount) {
                    if (!isLoading) {
                        // block further page requests until this one answers
                        isLoading = true;
                        // The next page starts after the songs already held; after a first page of
                        // 10, the offset sent is 10.
                        Offset = songList.size();
                        LoadMoreData();
                    }
                }
            }
        });
    }
//****************************(( SET adapter to MovieListView ))***************

//============================(( Service Call Task ))============================

    private void ServiceCallTask() {

        // The dialog is closed by OnTrueResult or OnErrorOccur when the task answers.
        dialog.show();

        Log.d(TAG, "ServiceCallTask offset: " + Offset);
        // The method identifier handed to the task comes back in the callback and selects the
        // first-page branch there.
        SongSearchServiceCallTask callTask = new SongSearchServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset), Constant.LOAD_FROM_SERVER_METHOD);

        callTask.songSearchServiceResponse = this;
        callTask.execute();
    }

    private void LoadMoreData() {
        Log.d(TAG, "Offset :" + Offset);
        // Later pages show no dialog; the footer row serves as the loading sign.
        SongSearchServiceCallTask callTask = new SongSearchServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);
        callTask.songSearchServiceResponse = this;
        callTask.execute();
    }

//============================(( Service Call Task ))============================

//****************************(( SET KEYBOARD CLOSE ))*********************************

    private void setKeybordClose() {
        Log.d(TAG, "method call close keyboard");
        // getCurrentFocus is null when no view holds focus, and then there is no window token to
        // hide the keyboard from.
        view = this.getCurrentFocus();
        if (view != null) {
            Log.d(TAG, "close keyboard");
            im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

//****************************(( SET KEYBOARD CLOSE ))*********************************


//****************************(( SEND ACTIVITY ERROR TO MAIL ))*********************************

    public void SendErrorMail(String error, String MethodName) {

        // The subject joins a constant, fixed text and the package name; the body comes from
        // utill, built from the method name and error text.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + this.getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());

        sendEmailTask.execute();
    }

//****************************(( SEND ACTIVITY ERROR TO MAIL ))*********************************

    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        // Only the text is cleared; the songs already listed stay on screen.
        ac_textview.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setSerchBack() {
        onBackPressed();
    }


//****************************(( TASK TO DO ON COMPLETE SEARCH ))**********************************
    @Override
    public void OnTrueResult(String response, int method_identifier) {
        Log.d(TAG, "OnProcessFinish");

        // Cleared first so that the next scroll can page again; the no-record branches below set
        // it back to true to stop paging.
        isLoading = false;
        dialog.cancel();

        // Shown by default after any answer, and hidden again only when the server has no records.
        footer.setVisibility(View.VISIBLE);

        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:

                // The server's empty answer is a JSON string, so the quotes are part of the
                // compared text. The list shown before this search stays in place.
                if (response.equals("\"No Record Found\"")) {
                    footer.setVisibility(View.GONE);
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
                    isLoading = true;
                } else {

                    // On the first search songList is still null, so clear throws and the catch
                    // creates a new list instead.
                    try {
                        songList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        songList = new ArrayList<>();
                    }

                    try {
                        jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {

                                Song song = new Song();
                                // optInt and optString return 0 or an empty string for missing
                                // keys instead of throwing. Html.fromHtml turns markup and
                                // entities in the display fields into plain text, while Lyrics is
                                // kept as sent. Modified_date and Song_modify_date both come from
                                // the same ModifiedDate key.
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
                                song.Music = jsonObject.optString("Music");
                                song.Langugae = jsonObject.optString("Language");

                                songList.add(song);
                            }
                        }

                        // A fresh adapter and scroll listener are bound to the new list; isLoading
                        // is false here, so reaching the end asks for the next page.
                        SetArrayToAdapter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The shown list was emptied above, so its adapter must hear of it.
                        if (songListAdapter != null)
                            songListAdapter.notifyDataSetChanged();

                        SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_FROM_SERVER_METHOD ");
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }

                }

                break;

            // Reached only through the scroll listener set by SetArrayToAdapter, so
            // songListAdapter already exists in this branch.
            case Constant.LOAD_MORE_DATA_METHOD:

                // No more pages: the footer goes and paging stops, with no message, since results
                // are already on screen.
                if (response.equals("\"No Record Found\"")) {
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {

                    try {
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
                                song.Music = jsonObject.optString("Music");
                                song.Langugae = jsonObject.optString("Language");

                                songList.add(song);
                            }
                        }


                        // The row that was first visible is re-selected after the refresh, so the
                        // view stays where the user was reading.
                        int first_cell = listView.getFirstVisiblePosition();
                        songListAdapter.notifyDataSetChanged();

                        listView.setSelection(first_cell);

                        // Moves past the appended page, for example from 10 to 20 songs. If
                        // parsing fails, isLoading stays false, so the next scroll retries the
                        // same offset.
                        Offset = songList.size();

                        Log.d(TAG, "songList.size" +songList.size());

                    } catch (JSONException e) {
                        e.printStackTrace();

                        SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_MORE_DATA_METHOD ");
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }

                break;
        }
    }
//****************************(( TASK TO DO ON COMPLETE SEARCH ))**********************************


    @Override
    public void OnErrorOccur(String error, int method_identifier) {

        // Reset so that a failed later page can be retried by scrolling again.
        isLoading = false;
        dialog.dismiss();
        switch (method_identifier) {
            // A failed first page falls back to the local database, the same way as an offline
            // search. Songs found there hide the footer and stop paging.
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                        songList = helper.GetSongBySongName(search_word);
                        if (songList.size() > 0) {
                            footer.setVisibility(View.GONE);
                            isLoading = true;
                            SetArrayToAdapter();
                        } else {
                            utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        }

                } catch (Exception e) {
                    utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }

                break;

            // A failed later page only shows a message; the songs already listed stay.
            case Constant.LOAD_MORE_DATA_METHOD:
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
        // Each error is sent by mail, whether or not the database fallback found songs.
        SendErrorMail(error, "OnError");
    }
//****************************(( TASK TO DO ON COMPLETE SEARCH ))**********************************

    @Override
    protected void onDestroy() {
        // A search still running answers later; its dialog must not outlive the screen.
        dialog.dismiss();
        // The dialog is dismissed before the activity is torn down.
        super.onDestroy();
    }
}
