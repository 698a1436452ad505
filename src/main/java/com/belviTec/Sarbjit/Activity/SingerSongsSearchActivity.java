/*
 * Serves two screens in one activity, for singers or actors as the "Type" extra picks: a
 * filterable list of names, and the songs of the name tapped. Declaration fixes the mode-dependent
 * URLs and wires the views. LoadNames fills the names from stored recent searches or a server
 * call, and LoadSongs switches the view and fetches pages through RequestSongs. Server replies for
 * both arrive in OnProcessFinish, told apart by the NAME_METHOD or SONG_METHOD code. songList,
 * songAdapter and isLoading are the state shared by the scroll listener, the request and the
 * reply.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.Sarbjit.Adapter.NameHintAdapter;
import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.SearchServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.SearchServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Songs of one singer (extra "Type" = "singer") or one actor ("actor"): first the names, kept as
 * recent searches, then the songs of the name picked, page by page from the server, or from the
 * stored songs when offline.
 */
public class SingerSongsSearchActivity extends AppCompatActivity implements SearchServiceResponse {

    /**
     * Request codes handed to SearchServiceCallTask and returned to OnProcessFinish or OnError, so
     * name replies can be told from song replies.
     */
    static final int NAME_METHOD = 1;
    static final int SONG_METHOD = 2;

    boolean isSinger;
    String rs_type, name_url, song_url, search_word;
    ListView lv_hint, lv_song;
    TextView tv_header_name, tv_no_record_found;
    EditText et_search;
    View ll_main, ll_search;
    MySQLiteHelper helper;
    Utill utill;
    NameHintAdapter hintAdapter;
    ArrayList<Song> songList = new ArrayList<>();
    SongListAdapter songAdapter;
    /**
     * True while a song page is in flight. OnProcessFinish sets it again when the server reports
     * no more records, which stops the scroll listener from asking for more.
     */
    boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_song_search);
        Declaration();
        LoadNames();
    }

    private void Declaration() {
        // Any value other than "singer", including a missing extra, gives actor mode.
        isSinger = "singer".equals(getIntent().getStringExtra("Type"));
        rs_type = isSinger ? Constant.RS_SINGER : Constant.RS_ACTOR;
        name_url = isSinger ? Constant.GET_ALL_SINGER_NAME : Constant.GET_ALL_ACTOR_NAME;
        song_url = isSinger ? Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT : Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT;
        helper = new MySQLiteHelper(this);
        utill = new Utill(this);
        lv_hint = (ListView) findViewById(R.id.lv_hint);
        lv_song = (ListView) findViewById(R.id.lv_song);
        tv_header_name = (TextView) findViewById(R.id.tv_header_name);
        tv_no_record_found = (TextView) findViewById(R.id.tv_no_record_found);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_main = findViewById(R.id.ll_main);
        ll_search = findViewById(R.id.ll_search);
        et_search.setHint(isSinger ? R.string.singer_hint : R.string.actor_hint);
        // Starts on the names view; the song list stays hidden until a name is tapped.
        ShowNames();

        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the activity directly, unlike the header back icon, which first steps
                // from songs back to names.
                finish();
            }
        });
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the names view; tapping a name again rebuilds the song list from
                // scratch.
                ShowNames();
            }
        });
        findViewById(R.id.iv_search_canclce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null until LoadNames has names to show, for example while the server call is
                // pending.
                if (hintAdapter != null)
                    hintAdapter.getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's own list: position i counts the filtered rows shown
                LoadSongs(hintAdapter.hintList.get(i).getItemName());
            }
        });
        lv_song.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A full last page means there may be more: the next one is asked for at the end
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !isLoading
                        && songList.size() % Constant.DATA_LIMIT == 0 && utill.isInternetConnection()) {
                    // Example with a DATA_LIMIT of 20: 40 rows loaded asks for offset 40, while 35
                    // rows means the last page was short, so nothing is asked. totalItemCount > 0
                    // keeps an empty list from firing. isLoading stops the repeated onScroll calls
                    // during one fetch from sending duplicates.
                    RequestSongs();
                }
            }
        });
    }

    /**
     * Names come from the recent searches once stored (the drawer clears the flag when the film
     * list is refreshed), else from the server.
     */
    private void LoadNames() {
        boolean isStored = isSinger ? SaveSharedPreference.GetIsSingerHintNameStore(this) : SaveSharedPreference.GetIsActorHintNameStore(this);
        ArrayList<RecentSearch> names = isSinger ? helper.GetRecentSearchSingerName() : helper.GetRecentSearchActorName();
        // Stored names win when the flag is set, and they also serve offline even if the flag is
        // clear. With no stored names, the server is asked when online.
        if ((isStored || !utill.isInternetConnection()) && names.size() > 0) {
            hintAdapter = new NameHintAdapter(this, names);
            lv_hint.setAdapter(hintAdapter);
        } else if (utill.isInternetConnection()) {
            SearchServiceCallTask task = new SearchServiceCallTask("", name_url, "", "", NAME_METHOD);
            task.delegate = this;
            // The reply lands in OnProcessFinish, which stores the names and calls LoadNames
            // again. The flag is then set, so this second pass builds the adapter from the
            // database.
            task.execute();
        } else {
            utill.snackBar(lv_hint, getResources().getString(R.string.no_internet));
        }
    }

    public void ShowNames() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        lv_hint.setVisibility(View.VISIBLE);
        lv_song.setVisibility(View.GONE);
        tv_no_record_found.setVisibility(View.GONE);
    }

    public void LoadSongs(String name) {
        // search_word is reused as the query for every later page of this name.
        search_word = name;
        tv_header_name.setText(name);
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        lv_hint.setVisibility(View.GONE);
        // A new list and adapter drop the previous name's songs.
        songList = new ArrayList<>();
        songAdapter = new SongListAdapter(songList, this);
        lv_song.setAdapter(songAdapter);
        if (utill.isInternetConnection()) {
            RequestSongs();
        } else {
            // Offline, every stored match arrives at once, with no paging.
            songList.addAll(isSinger ? helper.getSongBySingerName(name) : helper.getSongByActor(name));
            ShowSongs();
        }
    }

    private void RequestSongs() {
        isLoading = true;
        // The offset is the number of songs already held: the first call sends 0, the call after
        // one full page sends DATA_LIMIT, and so on.
        SearchServiceCallTask task = new SearchServiceCallTask(search_word, song_url, Integer.toString(Constant.DATA_LIMIT), Integer.toString(songList.size()), SONG_METHOD);
        task.delegate = this;
        task.execute();
    }

    private void ShowSongs() {
        songAdapter.notifyDataSetChanged();
        // After each page, exactly one of the list and the no-record text is visible.
        lv_song.setVisibility(songList.size() > 0 ? View.VISIBLE : View.GONE);
        tv_no_record_found.setVisibility(songList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Either view being visible means the song screen is up, so back returns to the names
        // instead of leaving.
        if (lv_song.getVisibility() == View.VISIBLE || tv_no_record_found.getVisibility() == View.VISIBLE) {
            ShowNames();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void OnProcessFinish(String output, int code) {
        try {
            if (code == NAME_METHOD) {
                JSONArray jsonArray = new JSONArray(output);
                // Old names of this type are replaced, not merged, so the stored set mirrors the
                // latest server list.
                helper.DeleteRecentSearchByType(rs_type);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Singer objects carry the name under ArtistName, actor objects under
                    // ActorName.
                    helper.AddRecentSearch(jsonArray.getJSONObject(i).optString(isSinger ? "ArtistName" : "ActorName"), rs_type);
                }
                if (isSinger)
                    SaveSharedPreference.SetIsSingerHintNameStore(this, true);
                else
                    SaveSharedPreference.SetIsActorHintNameStore(this, true);
                LoadNames();
            } else {
                isLoading = false;
                // "No Record Found" ends the pages: the list keeps what it has
                if (!output.contains("No Record Found")) {
                    JSONArray jsonArray = new JSONArray(output);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Song song = new Song();
                        song.SId = jsonObject.optInt("SongId");
                        song.MId = jsonObject.optInt("MovieId");
                        // Html.fromHtml turns HTML entities in these text fields into plain
                        // characters; Lyrics is kept as sent.
                        song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                        song.Lyrics = jsonObject.optString("Lyrics");
                        song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                        song.Release_date = jsonObject.optString("ReleaseDate");
                        song.Modified_date = jsonObject.optString("ModifiedDate");
                        song.Update_date = jsonObject.optString("UpdateSongDate");
                        // Song_modify_date and Modified_date both take ModifiedDate.
                        song.Song_modify_date = jsonObject.optString("ModifiedDate");
                        song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                        song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        song.Langugae = jsonObject.optString("Language");
                        song.Music = jsonObject.optString("Music");
                        songList.add(song);
                    }
                } else {
                    // No further page to ask for
                    isLoading = true;
                }
                ShowSongs();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable replies share the error path, which also clears isLoading so that
            // scrolling can try again.
            OnError(e.toString(), code);
        }
    }

    @Override
    public void OnError(String error, int code) {
        isLoading = false;
        // The snackbar is anchored to the hint list whichever screen failed.
        utill.snackBar(lv_hint, getResources().getString(R.string.something_went_wrong));
    }
}
