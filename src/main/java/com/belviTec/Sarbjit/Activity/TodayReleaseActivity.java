/*
 * Lists the movies whose release falls on today's month and day, with a searchable list and a
 * banner ad. onCreate binds the views and tints the status bar. Declaration then sets up helpers,
 * shows a progress dialog and captures today's day and month. Initialisation loads the ad and
 * picks a source: the web service when a connection is available, otherwise the local SQLite
 * store. The service answer arrives through OnResponse or OnErrorReceive. A "No Record Found" body
 * or an error falls back to the database, and a filled list goes through SetArrayToAdapter, which
 * dismisses the dialog and wires the search box to the adapter's filter.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.Adapter.MovieListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.TodayReleaseMovieServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.MyAsyncTask.TodayReleaseMovieServiceCallTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayReleaseActivity extends AppCompatActivity implements TodayReleaseMovieServiceResponse {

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
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.iv_search_back)
    ImageView iv_search_back;
    @Bind(R.id.adView)
    AdView adView;

    View view;
    InputMethodManager im;
    MovieListAdapter movieAdapter;
    ArrayList<Movie> movieList;
    Filter filter;
    Utill utill;
    ProgressDialog dialog;
    MySQLiteHelper helper;
    /**
     * Tracks whether the search bar is open: setSerchLayout sets it, while SetSearchBack and a
     * parse failure in OnResponse clear it.
     */
    boolean isLoading = false;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * Today's day of the month and 1-based month, captured once in Declaration and shared by
     * LoadFromService and LoadFromDatabase.
     */
    int day = 0;
    int month = 0;
    String TAG = "#####";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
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
        // Pull-to-refresh is switched off; the layout is only driven from code, as with
        // setRefreshing(false) after a parse failure.
        swipeRefreshLayout.setEnabled(false);
        utill = new Utill(TodayReleaseActivity.this);
        dialog = new ProgressDialog(TodayReleaseActivity.this, R.style.MyTheme);
        helper = new MySQLiteHelper(TodayReleaseActivity.this);
        tv_header_name.setText(getResources().getString(R.string.today_release_header));
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // The dialog is up before any load starts; SetArrayToAdapter, LoadFromDatabase,
        // OnErrorReceive and the parse-failure branch each dismiss it.
        dialog.show();
        listView.setDivider(null);
        iv_search_back.setImageResource(R.drawable.ic_arrow_back);

        Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so in March it returns 2 and month becomes 3.
        month = c.get(Calendar.MONTH) + 1;
    }


    private void Initialisation() {
        adVertisement();
        if (utill.isInternetConnection())
            LoadFromService();
        else
            LoadFromDatabase();
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private void LoadFromService() {
        // Day, month, Constant.DATA_LIMIT and 0 are all passed as strings; setting delegate before
        // execute lets the task report back through OnResponse or OnErrorReceive.
        TodayReleaseMovieServiceCallTask serviceCallTask = new TodayReleaseMovieServiceCallTask(Integer.toString(day), Integer.toString(month), Integer.toString(Constant.DATA_LIMIT), Integer.toString(0));
        serviceCallTask.delegate = this;
        serviceCallTask.execute();
    }

    private void LoadFromDatabase() {
        dialog.dismiss();
        // Zero-pads one-digit values into a month-day key: month 3 and day 7 give "03-07", while
        // month 11 and day 25 give "11-25".
        String monthAndDate = (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        Log.e(TAG, "Dates: " + monthAndDate);
        movieList = helper.GetMovieListByMonthAndDate(monthAndDate);
        // A null list, an empty list and an exception thrown while showing the list all end in the
        // same no-movies snack bar.
        try {
            if (movieList != null) {
                if (movieList.size() > 0)
                    SetArrayToAdapter();
                else
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_movie_release_today));
            } else
                utill.snackBar(linearLayout, getResources().getString(R.string.no_movie_release_today));
        } catch (Exception ex) {
            ex.printStackTrace();
            utill.snackBar(linearLayout, getResources().getString(R.string.no_movie_release_today));
        }
    }

    private void SetArrayToAdapter() {
        dialog.dismiss();
        movieAdapter = new MovieListAdapter(movieList, TodayReleaseActivity.this);
        filter = movieAdapter.getFilter();
        listView.setAdapter(movieAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased before filtering, while setFilterText receives the text
                // as typed.
                filter.filter(s.toString().toLowerCase());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hiding needs the focused view's window token, so with nothing focused this does nothing.
     */
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Callers must give focus first, as setSerchLayout does with et_search.requestFocus();
     * otherwise the keyboard is not forced open.
     */
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick({R.id.iv_search_canclce})
    public void setSerchCancle() {
        // The cancel icon works in two steps: with text in the box it only clears it, and with an
        // empty box it closes the search bar like the back arrow.
        if (et_search.getText().toString().matches(""))
            SetSearchBack();
        else
            et_search.setText("");
    }

    @OnClick({R.id.iv_search})
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
    }

    @OnClick({R.id.iv_search_back})
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the box fires the search watcher, once SetArrayToAdapter has added it, with an
        // empty query, so the list is filtered by an empty string.
        et_search.setText("");
        isLoading = false;
    }

    @OnClick({R.id.iv_back_home})
    public void setMenuOpen() {
        onBackPressed();
    }

    public void SendErrorMail(String error, String Method_name) {
        // The subject is Constant.EMAIL_SUBJECT_ERROR followed by "7 " and the package name; utill
        // builds the body from the method name and the error text, and the task runs
        // asynchronously.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + getPackageName(), utill.GetFullStringWithPackage(TodayReleaseActivity.this, Method_name, error).toString());
        sendEmailTask.execute();
    }

    @Override
    public void OnResponse(String response) {
        // The comparison includes the surrounding double quotes, so it matches a body that is
        // exactly that quoted string; that case falls back to the local database.
        if (response.equals("\"No Record Found\"")) {
            LoadFromDatabase();
        } else
            try {
                // Each successful answer replaces movieList with a fresh list; optInt and
                // optString yield 0 or "" for absent keys, so a record with missing fields still
                // becomes a Movie.
                movieList = new ArrayList<Movie>();
                movieList.clear();
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Movie movie = new Movie();
                        movie.MovieId = jsonObject.optInt("MovieId");
                        // Name, cast, plot, director, language, country, writer and genre pass
                        // through Html.fromHtml, which turns markup and entities into plain text;
                        // the dates, ratings, votes, runtime, awards and link are stored as
                        // received.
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
                    }
                }
                SetArrayToAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                swipeRefreshLayout.setRefreshing(false);
                SendErrorMail(e.toString(), "OnResponse");
                isLoading = false;
            }
    }

    @Override
    public void OnErrorReceive(String error) {
        // A failed call falls back to the rows stored locally for today's month and day.
        dialog.dismiss();
        LoadFromDatabase();
    }
}
