/*
 * Shows a shuffled song list fetched from a server, caches it in a local SQLite table, and falls
 * back to that cache when there is no connection. onCreate binds the views and runs Declaration
 * (helpers, progress dialog shown) and then Initialisation. Initialisation starts the first load
 * and wires pull-to-refresh and shaking to the same LoadFromServer. A network load runs
 * ShuffleSongServiceCallTask with this activity as its delegate, and the result comes back through
 * OnResponse or OnError. Both callbacks clear isLoading and stop the spinners. OnResponse replaces
 * the cached table and rebuilds the list, and errors are mailed through SendEmailTask. The shake
 * listener is registered in onResume and removed in onPause.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.ShuffleSongServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.MyAsyncTask.ShuffleSongServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.ShakeDetector.ShakeDetector;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShuffleSongActivity extends AppCompatActivity implements ShuffleSongServiceResponse {

    MySQLiteHelper helper;
    Utill utill;
    ProgressDialog dialog;
    View footer;
    JSONObject jsonObject;
    JSONArray jsonArray;
    ArrayList<Song> songList;
    LayoutInflater inflater;
    SongListAdapter adapter;
    View view;
    /**
     * Set only after a task starts and cleared by either callback. Only the shake handler checks
     * it, and pull-to-refresh does not.
     */
    boolean isLoading = false;
    InputMethodManager im;
    String TAG = "_ShuffleSongActivity_";
    @Bind(R.id.lv_main)
    ListView lv_main;

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;

    @Bind(R.id.scroll_view)
    LinearLayout linearLayout;

    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        utill = new Utill(this);
        // The dialog is shown before the first load and is dismissed by the offline branch of
        // LoadFromServer or by either callback.
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        // Because the dialog is cancelable, back can dismiss the spinner while the request keeps
        // running.
        dialog.setCancelable(true);
        dialog.show();
        iv_search.setVisibility(View.GONE);
        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);
    }

    private void Initialisation() {
        tv_header_name.setText(getResources().getString(R.string.shuffle_song_header));

        LoadFromServer();
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadFromServer();
            }
        });

        // The sensor objects are created here, and onResume and onPause depend on them, which
        // works because onCreate always runs before onResume.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                // Shaking the device reloads the shuffled list unless a load is running
                if (!isLoading)
                    LoadFromServer();
            }
        });
    }

    private void LoadFromServer() {
        // The connectivity check decides between a server request and the local cache.
        if (utill.isInternetConnection()) {
            ShuffleSongServiceCallTask task = new ShuffleSongServiceCallTask();
            task.delegate = ShuffleSongActivity.this;
            task.execute();
            isLoading = true;
        } else {
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
            dialog.dismiss();
            swipe_refresh.setRefreshing(false);
            try {
                // songList is still null before any load has filled it, so clear() would throw.
                // The empty catch absorbs that, and the list is replaced on the next line anyway.
                songList.clear();
            } catch (Exception e) {
            }
            songList = helper.GetAllShuffleSongList();
            // When the cache is empty the adapter is left alone, so whatever list was already on
            // screen stays visible.
            if (songList.size() > 0) {
                SetArrayToAdapter();
            }
        }
    }

    private void SetArrayToAdapter() {
        // A new adapter is built over the current songList each time, rather than the old one
        // being updated.
        adapter = new SongListAdapter(songList, ShuffleSongActivity.this);
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void SendErrorMail(String error, String Method_name) {
        // The subject joins the error constant, "7 " and the package name. The body comes from
        // Utill.GetFullStringWithPackage with the method name and the error text.
        SendEmailTask emailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + getPackageName(),
                utill.GetFullStringWithPackage(ShuffleSongActivity.this, Method_name, error).toString());
        emailTask.execute();
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @Override
    public void OnResponse(String response) {
        isLoading = false;
        dialog.dismiss();
        swipe_refresh.setRefreshing(false);
        try {
            // A fresh list is built for each response, so the adapter already on screen keeps its
            // old list until SetArrayToAdapter swaps it. Calling clear() on the new list does
            // nothing.
            songList = new ArrayList<>();
            songList.clear();
            // A response that is not a JSON array throws here, before the table is emptied, so the
            // cache survives. An element that is not an object throws later, at getJSONObject,
            // after the delete, which leaves only the rows inserted so far.
            jsonArray = new JSONArray(response);
            helper.DeleteShuffleSongTable();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    Song song = new Song();
                    // optInt gives 0 and optString gives "" for a missing key. Html.fromHtml
                    // decodes entities and drops tags, so "Tom &amp; Jerry" is stored as "Tom &
                    // Jerry". Lyrics and the date fields are kept raw.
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
                    song.Langugae = Html.fromHtml(jsonObject.optString("Language")).toString();
                    song.Music = Html.fromHtml(jsonObject.optString("Music")).toString();
                    songList.add(song);
                    // The insert result is only logged when it is 0, together with the current
                    // table size and the song id, and the song stays in the on-screen list
                    // regardless.
                    int res = helper.AddShuffleSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                            song.Lyrics, " ", " ", song.Song_modify_date, song.Actors,
                            song.Movie_name, song.Langugae, song.Music);
                    if (res == 0) {
                        Log.e("res = 0", "" + helper.GetAllShuffleSongList().size());
                        Log.e("son.SId", "" + song.SId);
                    }
                }
            }
            // Runs even when the array is empty, and then shows an empty list. The offline path,
            // by contrast, keeps the old list when the cache is empty.
            SetArrayToAdapter();


        } catch (JSONException e) {
            e.printStackTrace();
            // The spinners were already stopped at the top, so a parse failure only sends the
            // error mail and leaves the previous list on screen.
            SendErrorMail(e.toString(), "OnResponse");
        }
    }

    @Override
    public void OnError(String error) {
        isLoading = false;
        dialog.dismiss();
        swipe_refresh.setRefreshing(false);
        // An error does not fall back to the cache. It stops the spinners and mails the error
        // text.
        SendErrorMail(error, "OnError");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accelerometer listener is only active while the activity is in the foreground.
        // onPause removes it before calling super.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }
}
