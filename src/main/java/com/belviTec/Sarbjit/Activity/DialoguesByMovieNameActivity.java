/*
 * Searches films by name and lists the results, adding further pages as the list is scrolled to
 * its end. A search typed or picked from the dropdown goes through CheckAndGetData. Online, that
 * starts a first-page server request. Offline, it reads matching films from MySQLiteHelper.
 * Replies return through OnProcessFinish or OnError, tagged by a method identifier that says
 * whether the reply is a first page or a next page. Each parsed film is also written to the local
 * store, which the offline path and the error fallbacks read back. Offset, isLoading, movieList
 * and the footer view are shared by the scroll listener, the request methods and the reply
 * handlers.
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
import android.widget.ArrayAdapter;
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
import com.belviTec.Sarbjit.Adapter.MovieListAdapterForDialogues;
import com.belviTec.Sarbjit.CallBackInterface.SearchMovieServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.MyAsyncTask.SearchMovieServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesByMovieNameActivity extends AppCompatActivity implements SearchMovieServiceResponse {

    /**
     * Local store: the source of recent-search suggestions, offline results and fallback lists,
     * and the place every parsed film is written to.
     */
    MySQLiteHelper helper;
    Utill utill;
    /**
     * Shown only for first-page requests; OnProcessFinish cancels it and OnError dismisses it.
     */
    ProgressDialog dialog;
    JSONArray jsonArray;
    MovieListAdapterForDialogues movieAdapter;
    LayoutInflater inflater;
    /**
     * footer is the loading row under the list. view only holds the focused view inside
     * setKeybordClose.
     */
    View footer, view;
    InputMethodManager im;
    JSONObject jsonObject;
    /**
     * Row index the next request starts from: 0 for a new search, otherwise the number of films
     * already listed.
     */
    int Offset = 0;
    /**
     * Guards against overlapping page requests, and against a next page while a first page is in
     * flight. It is also left true after a "No Record Found" reply, which stops further paging
     * until a new search succeeds.
     */
    boolean isLoading = false;
    /** The next-page request in flight, cancelled when a new search starts. */
    SearchMovieServiceCallTask pageTask;
    /**
     * Text of the last accepted search, spaces kept; every request and store lookup uses it rather
     * than the live field text.
     */
    String search_word = "", TAG = "_dialogues_by_movie_activity__";

    /**
     * suggestion_list feeds the dropdown, movie_suggestion_list holds the rows read from the
     * store, and movieList backs the list adapter and grows page by page.
     */
    ArrayList<String> suggestion_list;
    ArrayList<RecentSearch> movie_suggestion_list;
    ArrayList<Movie> movieList;


    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @Bind(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.adView)
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Fills the @Bind fields from the layout just set; any use of those views before this line
        // would see null.
        ButterKnife.bind(this);
        // setStatusBarColor only exists from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration creates helper, utill, the dialog and the footer, which Initialisation and
        // every later step use, so it must run first.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        // Pull-to-refresh is switched off; no refresh listener is set anywhere in this class.
        swipeRefreshLayout.setEnabled(false);
        utill = new Utill(DialoguesByMovieNameActivity.this);
        dialog = new ProgressDialog(DialoguesByMovieNameActivity.this,R.style.MyTheme);
        helper = new MySQLiteHelper(DialoguesByMovieNameActivity.this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        listView.setDivider(null);
        // The footer is added only once. It counts in the list's item total, and the end-of-list
        // check in SetArrayToAdapter depends on that.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer);
        }
    }

    private void Initialisation() {
        // Ad loading is independent of the search setup that follows.
        adVertisement();

        GetRecentSearchResult();
        ac_textview.setHint(getResources().getString(R.string.movie_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opens the recent-search dropdown as soon as the field gains focus, without
                // waiting for typed text.
                if (hasFocus) {
                    ac_textview.showDropDown();
                }
            }
        });
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a suggestion has already put its text in the field, so it goes through
                // the same checks as a typed search.
                CheckAndGetData();
            }
        });

        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CheckAndGetData();
                }
                // Returning false leaves the keyboard's own handling of the action in place.
                return false;
            }
        });
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @OnClick(R.id.iv_search_cancel)
    public void setSearchCancel() {
        ac_textview.setText("");
        // Rebuilds the suggestions so the dropdown includes names that earlier first-page replies
        // added to the store.
        GetRecentSearchResult();
    }

    /**
     * The generated binder wires this to the back icon; it behaves like the system back key.
     */
    @OnClick(R.id.iv_back_home)
    public void setSearchBack() {
        onBackPressed();
    }

    /**
     * Rebuilds the dropdown from the store. Inserting each name at index 0 reverses the stored
     * order, so rows [A, B, C] become [C, B, A]. If the read throws, the names added so far are
     * kept and still set on the adapter. A threshold of 1 makes filtering start after one typed
     * character.
     */
    private void GetRecentSearchResult() {
        suggestion_list = new ArrayList<>();
        try {
            if (helper.GetRecentSearchMovieName().size() > 0) {
                movie_suggestion_list = helper.GetRecentSearchMovieName();
                for(int i=0;i<movie_suggestion_list.size();i++)
                {
                    suggestion_list.add(0,movie_suggestion_list.get(i).getItemName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_raw_suggestion, suggestion_list);
        ac_textview.setAdapter(adapter);
        ac_textview.setThreshold(1);
    }

    /**
     * Checks the field and starts a search. Spaces are removed only for the length checks: '  a b
     * ' gives 'ab', length 2, which passes. A single 'a' fails with the character-limit message,
     * and an empty or all-space field gets the name-required message. search_word keeps the text
     * as typed, spaces included.
     */
    private void CheckAndGetData() {
        String chk = ac_textview.getText().toString().replace(" ","");
        if (chk.length() == 0) {
            utill.snackBar(linearLayout, getResources().getString(R.string.movie_name_error));
        } else {
            if (chk.length() >= 2) {
                setKeybordClose();
                search_word = ac_textview.getText().toString();
                if(utill.isInternetConnection())
                {
                    // An online search always restarts at row 0; later paging moves Offset on from
                    // here.
                    Offset = 0;
                    ServiceCallTask();
                }
                else
                {
                    // Offline, the stored films matching search_word are listed. An empty result
                    // or a store error shows the no-internet message and leaves the list
                    // untouched.
                    try
                    {
                        movieList = helper.getSearchMovieListByMovieName(search_word);
                        if(movieList.size() > 0)
                        {
                            SetArrayToAdapter();
                        }
                        else
                        {
                            utill.snackBar(linearLayout,getResources().getString(R.string.no_internet));
                        }
                    }
                    catch (Exception e)
                    {
                        utill.snackBar(linearLayout,getResources().getString(R.string.no_internet));
                    }
                }
            } else {
                utill.snackBar(linearLayout, getResources().getString(R.string.movie_character_limit));
            }
        }
    }

    /**
     * Requests the first page: DATA_LIMIT rows from Offset, which the caller has set to 0. The
     * request is tagged LOAD_FROM_SERVER_METHOD, so the reply takes the first-page branch of
     * OnProcessFinish or OnError.
     */
    private void ServiceCallTask() {
        dialog.show();
        // A next page of the previous search must not be appended to this one's list, and the
        // list still shows that search: no next page may start before this one arrives.
        if (pageTask != null)
            pageTask.cancel(true);
        isLoading = true;
        Log.d(TAG, "ServiceCallTask offset: " + Offset);
        SearchMovieServiceCallTask searchMovieServiceCallTask = new SearchMovieServiceCallTask(this.search_word,
                Integer.toString(Constant.DATA_LIMIT),
                Integer.toString(Offset),Constant.LOAD_FROM_SERVER_METHOD);
        // delegate must be set before execute so the reply reaches this activity's callbacks.
        searchMovieServiceCallTask.delegate = this;
        searchMovieServiceCallTask.execute();
    }

    /**
     * Requests the next DATA_LIMIT rows from Offset, tagged LOAD_MORE_DATA_METHOD, so the reply is
     * appended to movieList instead of replacing it.
     */
    private void LoadMoreData() {
        Log.d(TAG, "Offset :" + Offset);
        if (utill.isInternetConnection()) {
            isLoading = true;
            SearchMovieServiceCallTask searchMovieServiceCallTask = new SearchMovieServiceCallTask(this.search_word,
                    Integer.toString(Constant.DATA_LIMIT),
                    Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);
            searchMovieServiceCallTask.delegate = this;
            searchMovieServiceCallTask.execute();
            pageTask = searchMovieServiceCallTask;
        } else {
            // Offline, no request is made and isLoading stays false, so the next scroll event that
            // reaches the end calls this again.
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on movieList and replaces the scroll listener each time it is called.
     * Next pages only call notifyDataSetChanged on this adapter, so after this movieList must stay
     * the same list object for appended rows to show.
     */
    private void SetArrayToAdapter() {
        movieAdapter = new MovieListAdapterForDialogues( movieList, DialoguesByMovieNameActivity.this);
        listView.setAdapter(movieAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // total equals totalItemCount when the last item, the footer included, is on
                // screen. For example, 10 films plus the footer make 11 items; with
                // firstVisibleItem 3 and 8 items visible, 3 + 8 = 11, so the next page is
                // requested from Offset 10.
                int total = firstVisibleItem + visibleItemCount;
                if (total == totalItemCount) {
                    if (isLoading == false) {
                        // Offset is read from the list size just before the request, so it matches
                        // the rows already listed.
                        Offset = movieList.size();
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /** Hides the soft keyboard if a view currently has focus. */
    private void setKeybordClose() {
        Log.d(TAG, "method call close keyboard");
        // Check if a view has focus:
        view = this.getCurrentFocus();
        if (view != null) {
            Log.d(TAG, "close keyboard");
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles a successful reply. isLoading is cleared and the footer shown before the branch, and
     * a branch may set them again. A "No Record Found" reply is matched as a JSON string literal,
     * with its quotes included. In the next-page branch it hides the footer and sets isLoading
     * back to true.
     */
    @Override
    public void OnProcessFinish(String response, int method_identifier) {
        Log.d(TAG, "OnProcessFinish");
        isLoading = false;
        dialog.cancel();
        footer.setVisibility(View.VISIBLE);
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD: // first page of a new search
                if (response.equals("\"No Record Found\""))
                {
                    footer.setVisibility(View.GONE);
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
                    // The previous search's films must not stay listed under this one.
                    listView.setAdapter(null);
                    isLoading = true;
                } else {
                    // movieList is null until a first list is built, so clear throws and a new
                    // list is made instead. Clearing in place keeps the object that the current
                    // adapter holds.
                    try {
                        movieList.clear();
                    } catch (Exception e) {
                        movieList = new ArrayList<>();
                    }
                    try {
                        // Each object becomes a Movie. Text fields that may hold HTML are
                        // unescaped with Html.fromHtml, and the others are kept as given. optInt
                        // and optString return defaults for missing keys instead of throwing.
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie_obj = new Movie();
                                movie_obj.MovieId = jsonObject.optInt("MovieId");
                                movie_obj.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie_obj.Release_date = jsonObject.optString("ReleaseDate");
                                movie_obj.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie_obj.Update_date = jsonObject.optString("UpdateSongDate");
                                movie_obj.Modified_date = jsonObject.optString("ModifiedDate");
                                movie_obj.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie_obj.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie_obj.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie_obj.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie_obj.Awards = jsonObject.optString("Awards");
                                movie_obj.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie_obj.Runtime = jsonObject.optString("Runtime");
                                movie_obj.Rated = jsonObject.optString("Rated");
                                movie_obj.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie_obj.Metascore = jsonObject.optString("Metascore");
                                movie_obj.ImdbRating = jsonObject.optString("ImdbRating");
                                movie_obj.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie_obj.WikiLink = jsonObject.optString("Wiki_Link");
                                movie_obj.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movieList.add(movie_obj);
                                // When the insert returns 0, the same values are written through
                                // UpdateSearchMovieList instead.
                                int result = helper.AddSearchMovieList(movie_obj.MovieId, movie_obj.Release_date,
                                            movie_obj.MovieName, movie_obj.Actors_Actresses, movie_obj.Update_date,
                                            movie_obj.Modified_date, movie_obj.Description, movie_obj.Diector,
                                            movie_obj.Language, movie_obj.Country, movie_obj.Awards,
                                            movie_obj.Writer, movie_obj.Rated, movie_obj.Runtime,
                                            movie_obj.Gener, movie_obj.Metascore, movie_obj.ImdbRating,
                                            movie_obj.ImdbVotes, movie_obj.WikiLink, movie_obj.Dialogues_uapdate_date);
                                    if (result == 0)
                                    {
                                        helper.UpdateSearchMovieList(movie_obj.MovieId, movie_obj.Release_date,
                                                movie_obj.MovieName, movie_obj.Actors_Actresses, movie_obj.Update_date,
                                                movie_obj.Modified_date, movie_obj.Description, movie_obj.Diector,
                                                movie_obj.Language, movie_obj.Country, movie_obj.Awards,
                                                movie_obj.Writer, movie_obj.Rated, movie_obj.Runtime,
                                                movie_obj.Gener, movie_obj.Metascore, movie_obj.ImdbRating,
                                                movie_obj.ImdbVotes, movie_obj.WikiLink, movie_obj.Dialogues_uapdate_date);
                                    }

                                // Each first-page film name is added once to the recent searches
                                // that feed the dropdown; the next-page branch skips this step.
                                if (!helper.IsInPresent(movie_obj.getMovieName(), "Movie"))
                                {
                                    helper.AddRecentSearch(movie_obj.getMovieName(), "Movie");
                                }
                            }
                        }
                        SetArrayToAdapter();
                    } catch (Exception ex) {
                        // Any parse or store error on the first page mails a report and then lists
                        // the stored matches for search_word. Films already added to movieList
                        // before the failure are replaced by that read.
                        SendErrorMail(ex.toString(), "OnProcessFinish -> case:" + "LOAD_FROM_SERVER_METHOD");
                        ex.printStackTrace();
                        try
                        {
                            movieList = helper.getSearchMovieListByMovieName(search_word);
                            if(movieList.size() > 0)
                            {
                                SetArrayToAdapter();
                            }
                            else
                            {
                                utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
                            }
                        }
                        catch (Exception e)
                        {
                            utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD: // next page while scrolling
                // Setting isLoading stops further page requests for this search, since the scroll
                // check needs it false.
                if (response.equals("\"No Record Found\"")) {
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    // A page that cannot be parsed is mailed as an error and treated as empty, so
                    // the list stays as it is and Offset comes out unchanged.
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        SendErrorMail(ex.toString(), "OnProcessFinish -> case:" + "LOAD_MORE_DATA_METHOD");
                        jsonArray = new JSONArray();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The try is per item: a bad element is reported and skipped, and the rest
                        // of the page is still added.
                        try {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie_obj = new Movie();
                                movie_obj.MovieId = jsonObject.optInt("MovieId");
                                movie_obj.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie_obj.Release_date = jsonObject.optString("ReleaseDate");
                                movie_obj.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie_obj.Update_date = jsonObject.optString("UpdateSongDate");
                                movie_obj.Modified_date = jsonObject.optString("ModifiedDate");
                                movie_obj.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie_obj.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie_obj.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie_obj.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie_obj.Awards = jsonObject.optString("Awards");
                                movie_obj.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie_obj.Runtime = jsonObject.optString("Runtime");
                                movie_obj.Rated = jsonObject.optString("Rated");
                                movie_obj.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie_obj.Metascore = jsonObject.optString("Metascore");
                                movie_obj.ImdbRating = jsonObject.optString("ImdbRating");
                                movie_obj.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie_obj.WikiLink = jsonObject.optString("Wiki_Link");
                                movie_obj.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movieList.add(movie_obj);
                                int result = helper.AddSearchMovieList(movie_obj.MovieId, movie_obj.Release_date,
                                            movie_obj.MovieName, movie_obj.Actors_Actresses, movie_obj.Update_date,
                                            movie_obj.Modified_date, movie_obj.Description, movie_obj.Diector,
                                            movie_obj.Language, movie_obj.Country, movie_obj.Awards,
                                            movie_obj.Writer, movie_obj.Rated, movie_obj.Runtime,
                                            movie_obj.Gener, movie_obj.Metascore, movie_obj.ImdbRating,
                                            movie_obj.ImdbVotes, movie_obj.WikiLink, movie_obj.Dialogues_uapdate_date);
                                    if (result == 0) {
                                        helper.UpdateSearchMovieList(movie_obj.MovieId, movie_obj.Release_date,
                                                movie_obj.MovieName, movie_obj.Actors_Actresses, movie_obj.Update_date,
                                                movie_obj.Modified_date, movie_obj.Description, movie_obj.Diector,
                                                movie_obj.Language, movie_obj.Country, movie_obj.Awards,
                                                movie_obj.Writer, movie_obj.Rated, movie_obj.Runtime,
                                                movie_obj.Gener, movie_obj.Metascore, movie_obj.ImdbRating,
                                                movie_obj.ImdbVotes, movie_obj.WikiLink, movie_obj.Dialogues_uapdate_date);
                                    }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            SendErrorMail(ex.toString(), "OnProcessFinish -> case:" + "LOAD_MORE_DATA_METHOD");
                        }
                    }
                    // The first visible row is saved and restored around the refresh, so appended
                    // rows do not move the user's place in the list.
                    int first_cell = listView.getFirstVisiblePosition();
                    movieAdapter.notifyDataSetChanged();
                    listView.setSelection(first_cell);
                    // The next page starts after every row now listed: with 10 rows listed and 10
                    // appended, Offset becomes 20.
                    Offset = movieList.size();
                    Log.d(TAG, "movieList.size" + movieList.size());
                }
                break;
        }
    }

    /**
     * Handles a failed request. isLoading is cleared, so a later scroll to the end may ask for the
     * page again. A failed first page falls back to the stored matches for search_word, and a
     * failed next page only shows a message. Both cases are then mailed as errors.
     */
    @Override
    public void OnError(String error, int method_identifier) {
        isLoading = false;
        dialog.dismiss();
        switch (method_identifier)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try
                {
                    movieList = helper.getSearchMovieListByMovieName(search_word);
                    if(movieList.size() > 0)
                    {
                        SetArrayToAdapter();
                    }
                    else
                    {
                        utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
                    }
                }
                catch (Exception e)
                {
                    utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
                break;
        }
        // Runs after either branch, so every failure is reported, whether or not a fallback list
        // was shown.
        SendErrorMail(error,"OnError");
    }

    /** Sends an error report mail for the given method. */
    public void SendErrorMail(String error, String MethodName) {
        SendEmailTask emailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + 7 + " " + getPackageName(),
                utill.GetFullStringWithPackage(this, MethodName, error).toString());
        emailTask.execute();
    }
}
