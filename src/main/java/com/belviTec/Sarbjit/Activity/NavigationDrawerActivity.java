/*
 * Shows the movie list screen: a local SQLite copy of the movie list kept in step with a paged web
 * service, plus a drawer that opens the app's other screens. onCreate binds the views and then
 * calls Declaration, which sets up helpers and reads the last sync time. Initialisation needs
 * those values and picks one of three loads: a match against the newest server rows, the stored
 * rows, or a first page from the server. Each server call is a MovieServiceCallTask with this
 * activity as its delegate, and replies arrive in OnProcessFinish or OnError with the identifier
 * given to the task. Parsed rows go into the database, and setArrayToAdapter rebuilds the list
 * from it; Offset, isLoading and the shared footer view tie paging, search mode and these
 * callbacks together.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.belviTec.Sarbjit.CallBackInterface.MovieServiceResponse;
import com.belviTec.Sarbjit.CustomClass.EasyRatingDialog;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.SettingGetterSetter;
import com.belviTec.Sarbjit.MyAsyncTask.MovieServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MovieServiceResponse so every MovieServiceCallTask created here can hand its reply or
 * error back to this activity.
 */
public class NavigationDrawerActivity extends AppCompatActivity
        implements
        MovieServiceResponse {

    //To check whether user again touch for exit from activity.
    boolean backpress_flag = false;

    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;

    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.lv_movie_list)
    ListView listView;

    //Variable to get database row size
    int database_size = 0;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    //Database instance variable
    MySQLiteHelper helper;

    //Variable to store offset data for list pagination.
    int Offset = 0;

    //Instance variable for Adapter
    MovieListAdapter movieadapter;

    //Variable to store result got through service
    JSONObject jsonObject;
    /**
     * Reused by every reply branch; they hold only the most recent parse.
     */
    JSONArray jsonArray;

    //Instance variable for Progress dialog
    ProgressDialog dialog;

    //ArrayList to store Data from Database and populated on Adapter.
    ArrayList<Movie> server_movieList;

    //Instance variable for Android Drawer
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    //Instance variable for Filter
    Filter filter;
    /**
     * Kept so setArrayToAdapter can remove the previous watcher before adding a new one.
     */
    TextWatcher searchWatcher;

    //Instance variable for View and its layout inflater
    LayoutInflater inflater;
    /**
     * footer is the loading row, inflated once in Declaration and attached to the list at most
     * once; its visibility marks a page request in progress.
     */
    View view, footer;

    //Instance variable for keyboard
    InputMethodManager im;

    //Inatance variable for check pagination list is loading or not
    boolean isLoading = false;

    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    //Instance variable for Date
    Calendar calendar;
    DateFormat dateFormat;
    Date cur_day, past_day;

    /**
     * Both strings use dateFormat: today is the current time, and old_day is the last sync time
     * read from the settings row.
     */
    String today, old_day;

    //Intance variable of utill class
    Utill utill;

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;

    //Movie id of the stored record used to match local data against the server
    int lastRecordMovieId = 0;

    EasyRatingDialog easyRatingDialog;

    @Bind(R.id.ll_nointernet)
    LinearLayout ll_nointernet;

    @Bind(R.id.adView)
    AdView adView;

    //Instance Variable of Setting GetterSetter
    ArrayList<SettingGetterSetter> setting_array;

    //Class Name for LOG Display.
    String TAG = "__NavigationDrawerActivity__";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // Binding must happen before Declaration, which writes to the bound views right away.
        ButterKnife.bind(this);

        // Colouring the status bar needs API 21; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Log.d(TAG,"On create NavigationDrawerActivity");

        //To declare some variable
        Declaration();

        //To initialise all the variable
        Initialisation();
    }

    //In this method some variable and instance is declared
    private void Declaration() {
        // Runs before Initialisation and creates helper, utill, dialog, footer, dateFormat, today
        // and old_day, which Initialisation and every load method use.
        tv_header_name.setText(getResources().getString(R.string.movie_list_header));
        iv_back_home.setImageResource(R.drawable.vac_menu);
        easyRatingDialog = new EasyRatingDialog(NavigationDrawerActivity.this);
        listView.setDivider(null);
        helper = new MySQLiteHelper(this);
        server_movieList = new ArrayList<>();

        utill = new Utill(getApplicationContext());

        // Shown here for the initial load. setArrayToAdapter or the empty branch of
        // LoadFromDataBase cancels it, and OnError dismisses it.
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and reused across every adapter rebuild, so its visibility
        // carries over between reloads.
        footer = inflater.inflate(R.layout.listview_loading_layout, null);

        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        // The same formatter writes today and later parses both today and the stored time, so the
        // stored string must keep this pattern for the day count in Initialisation to parse.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");

        today = dateFormat.format(cur_day);

        // On first launch the current time is saved as the last sync time, so the settings lookup
        // below finds a row and the first update interval starts now.
        if (SaveSharedPreference.getIsFirst(getApplicationContext())) {
            helper.AddSettingValue(Constant.MAIN_SERVICE_SETTING_ID, today);
            SaveSharedPreference.setIsFirst(getApplicationContext(), false);
        }

        setting_array = helper.getSettingByID(Constant.MAIN_SERVICE_SETTING_ID);
        // get(0) needs a settings row for this id; the first-launch branch above is what creates
        // it.
        old_day = setting_array.get(0).getTime();
    }

    //In this method all the instance and variable are initialise
    private void Initialisation()
    {
        //To bind AddVertisement
        adVertisement();

        // Each branch closes the drawer before starting its screen. The ids are distinct, so one
        // tap starts at most one screen, and returning true keeps the tapped item shown as
        // selected.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Handle navigation view item clicks here.
                        int id = item.getItemId();

                        if (id == R.id.nav_about_us) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_share_app) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            // The shared text is the link resource with this app's package name
                            // appended.
                            String shareLink = getResources().getString(R.string.share_link) + getPackageName();

                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            share.putExtra(Intent.EXTRA_TEXT, shareLink);
                            startActivity(Intent.createChooser(share, "Share link!"));
                        }

                        if (id == R.id.nav_rate_us) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            // Built the same way as the share text: the link resource plus the
                            // package name, opened with ACTION_VIEW.
                            String rate_us = getString(R.string.rate_us_link) + getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                        }

                        if (id == R.id.nav_setting) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),SettingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        if (id == R.id.nav_fav) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),FavouriteListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_request_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),RequestLyricsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_singer_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),SingerSongsSearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Type","singer");
                            startActivity(intent);
                        }
                        if (id == R.id.nav_actor_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),ActorSongSearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Type","actor");
                            startActivity(intent);
                        }
                        if (id == R.id.nav_search_movie) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),MovieSearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        if (id == R.id.nav_song_search) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),SongSearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        if (id == R.id.nav_old_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),OldMovieActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_today_release) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),TodayReleaseActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_movie_calender) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),MovieCalenderActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_popular_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),PopularSongActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_shuffle) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),ShuffleSongActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_dialogues_by_actor) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),DialoguesByActorActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_dialogues_by_category) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),DialoguesByCategoryActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        if (id == R.id.nav_dialogues_by_movie_name) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(),DialoguesByMovieNameActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    }
                });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts paging from the first page; LoadFromServer shows the
                // stored rows instead when offline.
                Offset = 0;
                LoadFromServer();
            }
        });


        // Chooses the startup load from the whole days between the stored sync time and now.
        // Example: with an update interval of 7, a stored time 8 days back gives days = 8, which
        // runs the match load when online or shows stored rows when offline. A stored time 3 days
        // back shows stored rows, or fetches the first page if the table is empty. If either
        // string fails to parse, the code falls through to LoadFromServer.
        try {
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);

            long diff = cur_day.getTime() - past_day.getTime();
            // toDays truncates, so a gap of 6 days and 23 hours counts as 6.
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            if (days >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                SaveSharedPreference.SetIsActorHintNameStore(NavigationDrawerActivity.this, false);
                SaveSharedPreference.SetIsSingerHintNameStore(NavigationDrawerActivity.this, false);
                try {
                    if (utill.isInternetConnection()) {
                        LoadMatchData();
                    } else {
                        LoadFromDataBase();
                    }
                } catch (Exception e) {
                    // Any exception from the connection check or the chosen load falls back to a
                    // first-page fetch, which checks the connection again.
                    LoadFromServer();
                }
            } else {
                try {
                    if(helper.getAllMovieList().size()>0) {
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

    //This method is used to bind advertisement view
    private void adVertisement() {
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    //This method is used to fetch the first page of records from server for Movie list
    public void LoadFromServer()
    {

        // Requests Constant.DATA_LIMIT rows starting at the current Offset, and the reply replaces
        // the movie table in OnProcessFinish. Pull to refresh and onResume reset Offset to 0
        // before calling this; the refresh button does not. When offline, the stored rows are
        // shown instead.
        Log.d(TAG,"LoadFromServer");
        Log.d(TAG,"Offset: "+Offset);

        if(utill.isInternetConnection()) {
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask(Integer.toString(Constant.DATA_LIMIT),
                    Integer.toString(Offset), Constant.LOAD_FROM_SERVER_METHOD);
            // The reply comes back through this activity's MovieServiceResponse methods tagged
            // LOAD_FROM_SERVER_METHOD.
            movieServiceCallTask.delegate = this;
            movieServiceCallTask.execute();
        }
        else
        {
            LoadFromDataBase();
        }
    }

    //This method is used to load the next page of records from server and add it to list.
    public void LoadMoreData()
    {
        try
        {
            // An Offset of 0 makes the next page start after the stored rows. Example: with 60
            // stored rows, Offset becomes 60 and the request asks for rows from 60 on.
            if(Offset==0){
                Offset = helper.getAllMovieList().size();
            }
        }
        catch (Exception e)
        {
            // A failed count only logs; the request still goes out with Offset as it was.
            e.printStackTrace();
        }

        Log.d(TAG,"LoadMoreData");
        Log.d(TAG,"Offset: "+Offset);

        if(utill.isInternetConnection()) {
            // The lock and the visible footer are cleared by the reply handlers. The no-record
            // reply removes the footer but leaves isLoading set, which stops further page
            // requests.
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            Log.d(TAG,"footer visible");
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask(Integer.toString(Constant.DATA_LIMIT),
                    Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);
            movieServiceCallTask.delegate = this;
            movieServiceCallTask.execute();
        }
        else
        {
            // When offline, the lock is released so a later scroll can try again.
            isLoading = false;
            footer.setVisibility(View.GONE);
            Log.d(TAG,"footer gone");
        }
    }

    //This method fetch the 40 record from sever and compare with database data after that send call to server if required.
    public void LoadMatchData()
    {
        Log.d(TAG,"LoadMatchData");

        if(utill.isInternetConnection())
        {
            // Fetches 40 rows from Offset, which is still 0 on the startup path. The reply handler
            // walks them against the stored list and inserts only the rows that come before the
            // anchor.
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("40",Integer.toString(Offset), Constant.LOAD_MATCH_DATA_METHOD);
            movieServiceCallTask.delegate = this;
            movieServiceCallTask.execute();
        }
        else
        {
            LoadFromDataBase();
            utill.snackBar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    //This method fetch the data from database and initailise it to list view.
    public void LoadFromDataBase()
    {
        Log.d(TAG,"LoadFromDataBase");
        // A non-empty table is redrawn through setArrayToAdapter. An empty table, or an exception
        // in the size check or redraw, hides the list and shows the no-internet layout instead.
        // The dialog and spinner are ended here because setArrayToAdapter, which normally ends
        // them, is not reached.
        ArrayList<Movie> stored_movie_list = helper.getAllMovieList();

        try {
            if (stored_movie_list.size() > 0) {

                server_movieList = stored_movie_list;
                setArrayToAdapter();

                Offset = stored_movie_list.size();
                Log.d(TAG,"stored_movie_list.size: "+stored_movie_list.size());
            } else {
                Log.d(TAG,"else ");
                dialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            dialog.cancel();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_nointernet.setVisibility(View.VISIBLE);
        }

    }

    //This method is used to update the latest data to adapter.
    public void setArrayToAdapter() {
        Log.d(TAG,"setArrayToAdapter");
        // Rebuilds from the database rather than from earlier in-memory rows, so every caller sees
        // the table as it is now.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);

        try {
            // If clearing fails, the catch reads the table into a new list instead.
            server_movieList.clear();
            server_movieList = helper.getAllMovieList();
        } catch (Exception e) {
            server_movieList = new ArrayList<>();
            server_movieList = helper.getAllMovieList();
        }
        try {

            // An empty or unreadable table returns before the adapter, dialog and spinner are
            // touched, so the list keeps its previous adapter and the dialog stays as it was.
            if (server_movieList.size() == 0) {
                return;
            }
        } catch (Exception e)
        {
            return;
        }
        movieadapter = new MovieListAdapter(server_movieList, NavigationDrawerActivity.this);
        // The filter belongs to this new adapter, and the search watcher reads the filter field,
        // so filtering follows each rebuild.
        filter = movieadapter.getFilter();

        // The footer is added before setAdapter, as older ListView versions require, and the count
        // check keeps repeated rebuilds from adding it twice.
        if (listView.getFooterViewsCount() <= 0)
            listView.addFooterView(footer, null, false);

        listView.setAdapter(movieadapter);

        movieadapter.notifyDataSetChanged();
        dialog.cancel();

        swipeRefreshLayout.setRefreshing(false);


        //Filter on Movie List
        // This method runs again on every reload, so the previous watcher is removed before the
        // new one is added.
        et_search.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lowercased text goes to both the adapter's filter and the ListView's own
                // filter text on every keystroke.
                filter.filter(s.toString().toLowerCase());
                listView.setFilterText(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_search.addTextChangedListener(searchWatcher);

        // setOnScrollListener replaces any earlier listener, so rebuilds do not stack listeners.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The bottom is reached when the last visible position equals the item count, and
                // that count includes the footer. Example: first 20, visible 10 and total 30 give
                // 30 == 30, so the next page is requested unless isLoading is set.
                int last_item = firstVisibleItem + visibleItemCount;
                if (last_item == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }

            }
        });
    }

    //This method is used to send an error report mail.
    public void SendErrorMail(String error,String Method_name)
    {
        // The subject is the error-subject constant, then "7 ", then the package name; the body is
        // built by utill from the method label and the error text. The task runs asynchronously,
        // and its result is not read here.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+"7 "+getPackageName(),utill.GetFullStringWithPackage(NavigationDrawerActivity.this,Method_name,error).toString());
        sendEmailTask.execute();
    }


//This method will close the keyboard
    public void setKeybordClose() {
        // Hiding the keyboard needs the focused view's window token; when no view has focus,
        // nothing happens.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

//This method open the key board
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so it opens only if it was closed.
            // setSerchLayout calls this right after focusing the search box.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    //To set search text box
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle()
    {
        // matches("") is true only for empty text. An empty box leaves search mode; a non-empty
        // one is cleared, which also resets the filter through the watcher.
        if(et_search.getText().toString().matches("")) {
            SetSearchBack();
        }
        else
        {
            et_search.setText("");
        }
    }

    //To set search layout
    @OnClick(R.id.iv_search)
    public void setSerchLayout()
    {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        // Setting isLoading blocks scroll paging while the filtered list is shown, and the footer
        // is hidden along with it.
        isLoading = true;
        footer.setVisibility(View.GONE);
    }

    //To set search back layout
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack()
    {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text runs the watcher with an empty string, which restores the full list
        // before paging is enabled again.
        et_search.setText("");
        isLoading = false;
        footer.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.btn_refresh)
    public void getBtn_refresh() {
        // Unlike pull to refresh, this does not reset Offset, so the request starts at its current
        // value.
        LoadFromServer();
    }

    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }


    @Override
    protected void onStart() {
        super.onStart();
        easyRatingDialog.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Snapshot that onResume compares against to notice rows added or removed while this
            // screen was paused.
            database_size = helper.getAllMovieList().size();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        easyRatingDialog.showIfNeeded();
        try {
            // A raised delete flag in the Singleton forces a full first-page reload with the
            // dialog shown. The flag is lowered first so the reload happens once.
            if (Singleton.GetInstance().GetIsDeleteData()) {
                Singleton.GetInstance().SetIsDeleteData(false);
                Offset = 0;
                dialog.show();
                LoadFromServer();
            } else {
                // Otherwise the list is rebuilt only when the row count changed during the pause,
                // so edits that keep the count the same are not picked up.
                if (helper.getAllMovieList().size() != database_size) {
                    setArrayToAdapter();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //To exit from activity by pressing two times on back button
    @Override
    public void onBackPressed() {
        if (backpress_flag) {
            super.onBackPressed();
        } else {
            backpress_flag = true;
            utill.toastShort(getResources().getString(R.string.backpress));
            // The handler is created on the main thread, so the reset runs there too. Example:
            // presses 1.5 s apart exit the screen; presses 2.5 s apart show the toast twice.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    backpress_flag = false;
                }
            }, 2000);
        }
    }

    //Get response from server asynchronously
    @Override
    public void OnProcessFinish(String response, int Method_Identifier) {
        // One switch handles every reply, keyed by the identifier given to the task. All four
        // branches parse the same JSON fields into Movie objects, insert them through AddMovieList
        // and count each record in Offset. They differ in what they delete first, where they stop
        // and how the list is redrawn.
        switch (Method_Identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // The in-memory list is emptied before the reply is parsed; if clearing fails,
                    // it is replaced by a new list.
                    server_movieList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    server_movieList = new ArrayList<>();
                }

                try
                {
                    // The server sends this literal, quotes included, when there are no more rows.
                    // The stored rows are shown again in place of the list cleared above, which
                    // also ends the dialog and the spinner, and the footer is removed.
                    if(response.equals("\"No Record Found\"")) {
                        LoadFromDataBase();
                        // LoadFromDataBase can add the footer back through setArrayToAdapter, so
                        // the footer must be removed after that call.
                        listView.removeFooterView(footer);
                        footer.setVisibility(View.GONE);
                    }
                    else
                    {
                        // A malformed reply throws here, before the table is touched. Once the
                        // reply parses, the sync time is saved and the whole movie table is
                        // deleted before this page is inserted.
                        jsonArray = new JSONArray(response);
                        helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID,today);
                        helper.DeleteMovieTable();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date= jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses= Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date= jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector=Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language= Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country=Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards=jsonObject.optString("Awards");
                                movie.Writer=Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated=jsonObject.optString("Rated");
                                movie.Runtime=jsonObject.optString("Runtime");
                                movie.Gener=Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore=jsonObject.optString("Metascore");
                                movie.ImdbRating=jsonObject.optString("ImdbRating");
                                movie.ImdbVotes=jsonObject.optString("ImdbVotes");
                                movie.WikiLink=jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date=jsonObject.optString("UpdateDialoguesDate");

                                int result = helper.AddMovieList(movie.MovieId,movie.Release_date,movie.MovieName,movie.Actors_Actresses,
                                        movie.Update_date,movie.Modified_date,movie.Description,movie.Diector,movie.Language,
                                        movie.Country,movie.Awards,movie.Writer,movie.Rated,movie.Runtime,movie.Gener,
                                        movie.Metascore,movie.ImdbRating,movie.ImdbVotes,movie.WikiLink,movie.Dialogues_uapdate_date);

                                // Only a result of 1 adds the row to the in-memory list, but
                                // Offset counts every record; setArrayToAdapter then reloads from
                                // the table anyway.
                                if (result == 1)
                                    server_movieList.add(movie);

                                Offset++;
                            }
                        }
                        setArrayToAdapter();

                        // Releases the paging lock so scrolling to the bottom can request the next
                        // page.
                        isLoading = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.d(TAG,"error: 356"+e.toString());
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // A parse or insert failure is logged, mailed, and ends the spinner and the
                    // pagination lock; the stored rows are shown again in place of the list
                    // cleared above, which also ends the dialog.
                    LoadFromDataBase();
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:");
                }
            break;
            case Constant.LOAD_MORE_DATA_METHOD:
                // This branch removes the footer but leaves isLoading set, so no further page is
                // requested until a refresh success, a search back or an error clears it.
                if(response.equals("\"No Record Found\"")) {
                    listView.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                }
                else
                {
                    try
                    {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date= jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses= Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date= jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector=Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language= Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country=Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards=jsonObject.optString("Awards");
                                movie.Writer=Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated=jsonObject.optString("Rated");
                                movie.Runtime=jsonObject.optString("Runtime");
                                movie.Gener=Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore=jsonObject.optString("Metascore");
                                movie.ImdbRating=jsonObject.optString("ImdbRating");
                                movie.ImdbVotes=jsonObject.optString("ImdbVotes");
                                movie.WikiLink=jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date=jsonObject.optString("UpdateDialoguesDate");

                                int result = helper.AddMovieList(movie.MovieId,movie.Release_date,movie.MovieName,movie.Actors_Actresses,
                                        movie.Update_date,movie.Modified_date,movie.Description,movie.Diector,movie.Language,
                                        movie.Country,movie.Awards,movie.Writer,movie.Rated,movie.Runtime,movie.Gener,
                                        movie.Metascore,movie.ImdbRating,movie.ImdbVotes,movie.WikiLink,movie.Dialogues_uapdate_date);

                                // New rows are appended to the list the current adapter was built
                                // with, and no table reread follows in this branch.
                                if (result == 1)
                                    server_movieList.add(movie);

                                Offset++;
                            }
                        }
                        movieadapter.notifyDataSetChanged();
                        Log.d(TAG, "getFirstVisiblePosition():" + listView.getFirstVisiblePosition());
                        // setAdapter scrolls back to the top, so the first visible position is
                        // saved before it and restored after, keeping the user where they were.
                        int first_cell = listView.getFirstVisiblePosition();
                        listView.setAdapter(movieadapter);
                        movieadapter.notifyDataSetChanged();
                        listView.setSelection(first_cell);
                        isLoading = false;
                        try {
                            // Clearing the search text resets any leftover filter so the new rows
                            // are not hidden.
                            et_search.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.d(TAG,"error: 459"+e.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        // Releases the lock so a later scroll can try again; the footer stays as
                        // LoadMoreData left it.
                        SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:");

                        isLoading = false;
                    }
                }
            break;
            case Constant.LOAD_MATCH_DATA_METHOD:
                try
                {
                    // The reply is parsed before anything is deleted, so a malformed reply leaves
                    // the table untouched and the catch redraws it as stored.
                    jsonArray= new JSONArray(response);
                    lastRecordMovieId =0;

                    // The anchor is the id at index 30 of the stored list, read before
                    // DeleteFirstNRecord(30) runs, and fetched records are inserted only until
                    // that id appears. Example: with 100 stored rows and the anchor found at
                    // fetched index 12, records 0 to 11 are inserted and the loop stops.
                    if(helper.getAllMovieList().size()>30)
                    {
                        try
                        {
                            // get(30) is the 31st stored row; if it fails, the anchor stays 0.
                            lastRecordMovieId = helper.getAllMovieList().get(30).getMovieId();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    helper.DeleteFirstNRecord(30);
                    // The kept rows count in the paging offset, and each fetched record before the
                    // anchor adds one below.
                    Offset = helper.getAllMovieList().size();
                    Log.d(TAG,"DeleteFirst N Record");
                    // The sync time is saved before the inserts, so a failure below still restarts
                    // the update interval.
                    helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID,today);

                    boolean isIdMatched = false;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Movie movie = new Movie();
                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date= jsonObject.optString("ReleaseDate");
                            movie.Actors_Actresses= Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date= jsonObject.optString("UpdateSongDate");
                            movie.Modified_date = jsonObject.optString("ModifiedDate");
                            movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                            movie.Diector=Html.fromHtml(jsonObject.optString("Director")).toString();
                            movie.Language= Html.fromHtml(jsonObject.optString("Language")).toString();
                            movie.Country=Html.fromHtml(jsonObject.optString("Country")).toString();
                            movie.Awards=jsonObject.optString("Awards");
                            movie.Writer=Html.fromHtml(jsonObject.optString("Writer")).toString();
                            movie.Rated=jsonObject.optString("Rated");
                            movie.Runtime=jsonObject.optString("Runtime");
                            movie.Gener=Html.fromHtml(jsonObject.optString("Genre")).toString();
                            movie.Metascore=jsonObject.optString("Metascore");
                            movie.ImdbRating=jsonObject.optString("ImdbRating");
                            movie.ImdbVotes=jsonObject.optString("ImdbVotes");
                            movie.WikiLink=jsonObject.optString("Wiki_Link");
                            movie.Dialogues_uapdate_date=jsonObject.optString("UpdateDialoguesDate");

                            // The anchor row itself is never inserted; the loop stops at it. With
                            // an anchor of 0, a record whose MovieId is missing, which optInt
                            // reads as 0, also stops the loop.
                            if (movie.MovieId == lastRecordMovieId) {
                                isIdMatched = true;
                                break;
                            }

                            int result = helper.AddMovieList(movie.MovieId,movie.Release_date,movie.MovieName,movie.Actors_Actresses,
                                    movie.Update_date,movie.Modified_date,movie.Description,movie.Diector,movie.Language,
                                    movie.Country,movie.Awards,movie.Writer,movie.Rated,movie.Runtime,movie.Gener,
                                    movie.Metascore,movie.ImdbRating,movie.ImdbVotes,movie.WikiLink,movie.Dialogues_uapdate_date);
                            if (result == 1) {
                                server_movieList.add(movie);

                            }
                            Offset++;
                        }
                    }

                    // When an anchor exists but was not among these 40 rows, one more request asks
                    // for 10 rows from offset 40, the rows right after this batch. With no anchor,
                    // or when offline, the list is shown as it is.
                    if(!isIdMatched)
                    {
                        Log.d(TAG,"!isIdMatched");
                        if (lastRecordMovieId == 0)
                            setArrayToAdapter();
                        else {
                            if (utill.isInternetConnection()) {
                                MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("10", "40", Constant.LOAD_UN_MATCH_DATA_METHOD);
                                movieServiceCallTask.delegate = this;
                                movieServiceCallTask.execute();
                            } else {
                                setArrayToAdapter();
                            }
                        }
                    }
                    else
                    {
                        Log.d(TAG,"data matched");
                       setArrayToAdapter();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // On failure the list is redrawn from whatever the table holds at that point.
                    setArrayToAdapter();
                    Log.d(TAG,"error: 641"+e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:");
                }
            break;
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try
                {
                    // Uses the lastRecordMovieId set by the match branch. Records are inserted up
                    // to the anchor and the list is then redrawn; no further request follows,
                    // whether or not the anchor was among these 10 rows.
                    jsonArray= new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date= jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses= Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date= jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector=Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language= Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country=Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards=jsonObject.optString("Awards");
                                movie.Writer=Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated=jsonObject.optString("Rated");
                                movie.Runtime=jsonObject.optString("Runtime");
                                movie.Gener=Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore=jsonObject.optString("Metascore");
                                movie.ImdbRating=jsonObject.optString("ImdbRating");
                                movie.ImdbVotes=jsonObject.optString("ImdbVotes");
                                movie.WikiLink=jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date=jsonObject.optString("UpdateDialoguesDate");

                                if (movie.MovieId == lastRecordMovieId) {
                                    break;
                                }

                                int result = helper.AddMovieList(movie.MovieId,movie.Release_date,movie.MovieName,movie.Actors_Actresses,
                                        movie.Update_date,movie.Modified_date,movie.Description,movie.Diector,movie.Language,
                                        movie.Country,movie.Awards,movie.Writer,movie.Rated,movie.Runtime,movie.Gener,
                                        movie.Metascore,movie.ImdbRating,movie.ImdbVotes,movie.WikiLink,movie.Dialogues_uapdate_date);
                                if (result == 1)
                                    server_movieList.add(movie);

                                Offset++;
                            }
                        }
                        setArrayToAdapter();
                }
                catch (Exception e)
                {
                    // As in the match branch, a failure redraws from the table as it stands.
                    setArrayToAdapter();
                    Log.d(TAG,"error: 621"+e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");
                }
            break;
        }
    }

    //If any error occur in service class this method will call
    @Override
    public void OnError(String error, int Method_Identifier) {
        // Every error ends the dialog and the refresh spinner before the per-call handling below.
        dialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        switch (Method_Identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "error case Constant.LOAD_FROM_SERVER_METHOD:" + error);
                swipeRefreshLayout.setRefreshing(false);
                // Releases the lock, and the list keeps what it showed before.
                isLoading = false;
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MORE_DATA_METHOD:" + error);
                isLoading = false;
                // The footer is hidden but stays attached to the list, and the lock is released so
                // a later scroll can try again.
                footer.setVisibility(View.GONE);
                break;
            case Constant.LOAD_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MATCH_DATA_METHOD:" + error);
                // A failed match falls back to the stored rows, or to the no-internet layout if
                // the table is empty.
                LoadFromDataBase();
                break;
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_UN_MATCH_DATA_METHOD:" + error);
                // A failed follow-up still redraws, showing any rows the match branch inserted.
                setArrayToAdapter();
                break;
        }
    }
}
