/*
 * Shows the details of one movie passed in the launching intent, and lets the user open its songs
 * and dialogues screens, with an interstitial ad shown first when one is loaded. onCreate prepares
 * both ads, then Initialisation reads the movie, Declaration fills the text, stars and actor list
 * from it, and DialogInitialisation checks the local database for dialogues. Pull-to-refresh
 * fetches the movie again by id, and OnProcessSuccess rebuilds movie from the JSON and reruns
 * Declaration. The dialogues fetch returns through OnResultOk, which stores each dialogue in the
 * database and then reveals the dialogues button.
 */
package com.belviTec.Sarbjit.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.Sarbjit.Adapter.ActorNameAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.CallBackInterface.MovieByIdServiceResponse;
import com.belviTec.Sarbjit.CustomClass.ExpandableHeightListView;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.MovieByIdServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two callback sets arrive here, each wired through a task's delegate field. OnResultOk and
 * OnErrorResult serve the dialogues task; OnProcessSuccess and OnProcessError serve the
 * movie-by-id refresh task.
 */
public class InfoScrollingActivity extends AppCompatActivity implements DialoguesServiceResponse, MovieByIdServiceResponse {
    @Bind(R.id.tv_sub_header_text)
    TextView tv_sub_header_text;
    @Bind(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collaps_toolbar;
    @Bind(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @Bind(R.id.tv_overview)
    TextView tv_overview;
    @Bind(R.id.tv_runtime)
    TextView tv_runtime;
    @Bind(R.id.tv_director)
    TextView tv_director;
    @Bind(R.id.tv_no_actors)
    TextView tv_no_actors;
    @Bind(R.id.tv_language)
    TextView tv_language;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_awards)
    TextView tv_awards;
    @Bind(R.id.tv_writer)
    TextView tv_writer;
    @Bind(R.id.tv_release_date)
    TextView tv_release_date;
    @Bind(R.id.tv_genre)
    TextView tv_genre;
    @Bind(R.id.tv_metascore)
    TextView tv_metascore;
    @Bind(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @Bind(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;
    @Bind(R.id.ll_rating)
    LinearLayout ll_rating;
    @Bind(R.id.tv_no_rating)
    TextView tv_no_rating;
    @Bind(R.id.lv_actors)
    ExpandableHeightListView lv_actors;
    @Bind(R.id.swipe_refresh_info_scrolling)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fab_dialogues)
    FloatingActionButton fab_dialogues;

    /**
     * Holds the cached dialogues read in DialogInitialisation. OnResultOk replaces it with the
     * freshly parsed list.
     */
    ArrayList<DialogModel> dialogList;

    MySQLiteHelper helper;
    /**
     * These are scratch fields shared by OnResultOk and OnProcessSuccess, and each parse
     * overwrites them.
     */
    JSONObject jsonObject;
    JSONArray jsonArray;

    String[] actor_name_list;
    int position;
    Intent intent;
    /**
     * The movie on screen. A refresh replaces it, and the ad listeners read it only when an ad
     * closes, so the next screen receives the refreshed movie.
     */
    Movie movie;
    Utill utillClass;

    /**
     * Two parallel rows of five star images, which fillColorInStar paints identically.
     */
    @Bind({R.id.firstStar, R.id.secondStar, R.id.thirdStar, R.id.fourthStar, R.id.fifthStar})
    List<ImageView> ratingStars;
    @Bind({R.id.firstStarRed, R.id.secondStarRed, R.id.thirdStarRed, R.id.fourthStarRed, R.id.fifthStarRed})
    List<ImageView> rating_red_star;

    /**
     * Two separate ad objects, each with its own listener: closing one opens the song list and
     * closing the other opens the dialogues screen.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAdDia;
    public int pp_position;

    /**
     * Called after the song-list ad closes. A shown interstitial cannot be shown again, so a fresh
     * one is loaded for the next tap.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_scrolling);
        // Must follow setContentView, because the binder looks up each view in the layout that was
        // just set.
        ButterKnife.bind(this);
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the ad preloads the next one, then opens the song list with the current
            // movie under "MovieList", the same key Initialisation reads.
            public void onAdClosed() {
                requestNewInterstitial();
                Intent intent = new Intent(InfoScrollingActivity.this, SongListActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("MovieList", movie);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // Prepare the Interstitial Ad
        mInterstitialAdDia = new InterstitialAd(this);
        mInterstitialAdDia.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Prepare an Interstitial Ad Listener
        mInterstitialAdDia.setAdListener(new AdListener() {
            // Same pattern for the dialogues ad, except the next screen receives only the movie
            // id, under "DialoguesList".
            public void onAdClosed() {
                requestNewInterstitialDia();
                Intent intent = new Intent(InfoScrollingActivity.this, DialoguesActivity.class);
                intent.putExtra("DialoguesList", movie.getMovieId());
                startActivity(intent);
            }
        });

        // Request the Interstitial Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAdDia.loadAd(adRequest);
        // The status bar colour setter exists only from Lollipop on, and the window must be
        // flagged to draw system bar backgrounds before the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters: Initialisation loads movie and utillClass, and both later steps read
        // them.
        Initialisation();
        Declaration();
        DialogInitialisation();
    }

    /**
     * Reloads the dialogues ad after it has been shown, the same way requestNewInterstitial does
     * for the song-list ad.
     */
    public void requestNewInterstitialDia() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdDia.loadAd(adRequest);
    }

    private void Initialisation() {
        helper = new MySQLiteHelper(this);
        movie = new Movie();
        intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        // The movie comes from the intent's "MovieList" parcelable, the same key the song-list
        // navigation sets.
        movie = intent.getParcelableExtra("MovieList");
        utillClass = new Utill(this);

        setSupportActionBar(toolbar);
        // Any exception from enabling the up arrow is printed and ignored, so onCreate carries on.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once at start and again after each successful refresh, so it sets every view from movie
     * without relying on an earlier state. It also re-registers the refresh listener each time,
     * which replaces the previous one.
     */
    private void Declaration() {
        collaps_toolbar.setTitle(movie.getMovieName());
        try {
            // The year extraction is wrapped in a try because the utility may throw on a date it
            // cannot parse; the sub-header then keeps its previous text.
            tv_sub_header_text.setText(utillClass.getYear_yyyy_mm_dd(movie.getRelease_date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_overview.setText(movie.getDescription());
        tv_runtime.setText(movie.getRuntime());
        tv_director.setText(movie.getDiector());
        tv_language.setText(movie.getLanguage());
        tv_country.setText(movie.getCountry());
        tv_awards.setText(movie.getAwards());
        // Writers arrive comma-separated. Each ", " becomes a line break so every writer sits on
        // its own line.
        tv_writer.setText(movie.getWriter().replace(", ", "\n"));
        tv_genre.setText(movie.getGener());
        tv_metascore.setText(movie.getMetascore());
        tv_release_date.setText(movie.getRelease_date());

        // Any rating containing "N/A" hides the whole rating block and shows the no-rating text
        // instead; a rating shows the block again after a refresh. The vote count is shown only
        // when the rating is present and the votes are not "N/A" either.
        if (!movie.getImdbRating().contains("N/A")) {
            tv_no_rating.setVisibility(View.GONE);
            ll_rating.setVisibility(View.VISIBLE);
            tv_imdb_rating.setText(movie.getImdbRating() + "/10");
            // When the votes are "N/A", tv_imdb_votes keeps whatever text it already had.
            if (!movie.getImdbVotes().contains("N/A"))
                tv_imdb_votes.setText("(" + movie.getImdbVotes() + " votes)");
        } else {
            tv_no_rating.setVisibility(View.VISIBLE);
            ll_rating.setVisibility(View.GONE);
        }

        // Splitting on ", " turns "A, B, C" into three adapter rows. The split also runs for
        // "N/A", but the result is not used in that case.
        actor_name_list = movie.getActors_Actresses().split(", ");

        // Only the exact string "N/A" counts as having no actors, whereas the rating checks above
        // use contains.
        if (!movie.getActors_Actresses().equals("N/A")) {
            tv_no_actors.setVisibility(View.GONE);
            lv_actors.setDivider(null);
            lv_actors.setAdapter(new ActorNameAdapter(
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    actor_name_list));
            lv_actors.setExpanded(true);
        } else {
            tv_no_actors.setVisibility(View.VISIBLE);
        }

        // Rating Star Color Fill
        try {
            // A non-numeric rating such as "N/A" throws here and is caught, so fillColorInStar is
            // skipped and the stars keep their previous images.
            Double rate = Double.parseDouble(movie.getImdbRating());
            fillColorInStar(rate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a connection the spinner stops at once. Otherwise it keeps spinning
                // until OnProcessSuccess or OnProcessError stops it.
                if (utillClass.isInternetConnection()) {
                    // The task receives the movie id as a string and reports back to this activity
                    // through its delegate.
                    MovieByIdServiceCallTask task = new MovieByIdServiceCallTask(Integer.toString(movie.getMovieId()));
                    task.delegate = InfoScrollingActivity.this;
                    task.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Checks the local database first. With dialogues cached, the button shows straight away, and
     * a fetch runs only when the movie's dialogues update date differs from the cached one and the
     * device is online. With nothing cached, the button stays hidden until OnResultOk handles a
     * fetched response.
     */
    private void DialogInitialisation() {
        dialogList = helper.GetDialogByMovieId(movie.getMovieId());
        if (dialogList.size() > 0) {
            // Only the first cached row's date is compared with the movie's date; the other cached
            // rows are not checked.
            if (!movie.getDialogues_uapdate_date().equals(dialogList.get(0).getDialogUpdateDate())) {
                if (utillClass.isInternetConnection()) {
                    DialoguesServiceCallTask callTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                    callTask.delegate = this;
                    callTask.execute();
                }
            }
            SetDialoguesButtonVisible();
        } else {
            if (utillClass.isInternetConnection()) {
                DialoguesServiceCallTask callTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                callTask.delegate = this;
                callTask.execute();
            }
        }
    }

    private void fillColorInStar(double ratings) {
        // Converts a 0–10 rating to five stars. For example, 7.3 gives 3.65, so three full stars
        // plus a half star at index 3; 8.0 gives 4.0, so four full stars and no half. Both star
        // rows are painted identically. The rating must stay within 0..10, because each list holds
        // exactly five views. Every star is emptied first, so a lower rating after a refresh
        // shows no stars left from the higher one.
        for (int i = 0; i < ratingStars.size(); i++) {
            ratingStars.get(i).setImageResource(R.drawable.films_star_empty);
            rating_red_star.get(i).setImageResource(R.drawable.films_star_empty);
        }
        double stars = ratings / 2;
        for (int i = 0; i < (int) stars; i++) {
            ratingStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
            rating_red_star.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
        }
        // A half star is drawn only when there is a fractional part. At exactly 10.0, stars is
        // 5.0, so this branch is skipped and index 5 is never read.
        if (stars > (int) stars) {
            ratingStars.get((int) stars).setImageResource(R.drawable.ic_rating_halfstar);
            rating_red_star.get((int) stars).setImageResource(R.drawable.ic_rating_halfstar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button, and the item is still passed to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The view binder attaches this as the song-list button's click handler. If an ad is ready, it
     * is shown and navigation waits for onAdClosed. Otherwise the song list opens at once and this
     * activity finishes, whereas the ad path leaves it on the back stack.
     */
    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            pp_position = pp_position;
        } else {
            Intent intent = new Intent(this, SongListActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("MovieList", movie);
            intent.putExtras(mBundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called from DialogInitialisation and from OnResultOk, so it can run more than once, and each
     * call replaces the listener. The click makes the same ad-or-navigate choice as the song
     * button, but this activity stays open on both paths.
     */
    private void SetDialoguesButtonVisible() {
        fab_dialogues.setVisibility(View.VISIBLE);
        fab_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the ad if it's ready
                if (mInterstitialAdDia.isLoaded()) {
                    mInterstitialAdDia.show();
                    pp_position = pp_position;
                } else {
                    Intent intent = new Intent(InfoScrollingActivity.this, DialoguesActivity.class);
                    intent.putExtra("DialoguesList", movie.getMovieId());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Sends an error report by mail in the background. The subject joins the error-subject
     * constant, "7 " and the package name, and the utility builds the body from the method name
     * and the error text.
     */
    public void SendErrorMail(String error, String MethodName) {
        SendEmailTask mSendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + this.getPackageName(), utillClass.GetFullStringWithPackage(this, MethodName, error).toString());
        mSendEmailTask.execute();
    }

    @Override
    public void OnResultOk(String response) {
        try {
            // A body containing "No Record Found" is a plain message rather than JSON, so it is
            // skipped and the button stays as it was.
            if (!response.contains("No Record Found")) {
                jsonArray = new JSONArray(response);
                dialogList = new ArrayList<DialogModel>();
                // Html.fromHtml turns text containing markup or entities into plain text, while
                // the type and date fields are stored raw. Each object is written to the database
                // as soon as it is parsed, so a JSON error partway through keeps the earlier rows
                // but never reveals the button.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel dia = new DialogModel();
                        dia.Dia_Id = jsonObject.optInt("Dia_Id");
                        dia.MovieId = jsonObject.optInt("MovieId");
                        dia.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        dia.MovieType = jsonObject.optString("MovieType");
                        dia.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        dia.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        dia.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        dia.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        dia.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        dia.ReleaseDate = jsonObject.optString("Release_Date");
                        dialogList.add(dia);
                        helper.AddDialogues(dia.Dia_Id, dia.MovieId, dia.MovieName, dia.Dia_Hindi,
                                dia.getDia_English(), dia.Star, dia.Category, dia.DialogUpdateDate, dia.ReleaseDate);
                    }
                }
                SetDialoguesButtonVisible();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSON errors are reported by mail, and the method name passed marks which parse
            // failed.
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }

    /**
     * Errors from the dialogues fetch get no handling, so the button stays in whatever state
     * DialogInitialisation left it.
     */
    @Override
    public void OnErrorResult(String error) {

    }

    @Override
    public void OnProcessSuccess(String response, int method_identifier) {
        // The spinner is stopped before parsing, so it ends whether or not the response holds a
        // movie.
        swipeRefreshLayout.setRefreshing(false);
        // As with dialogues, a "No Record Found" body leaves the current movie and views
        // untouched.
        if (!response.contains("No Record Found")) {
            try {
                jsonArray = new JSONArray(response);
                // movie is replaced on each pass, so when the array holds several objects the
                // last one wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        // Fields are set directly from the JSON. A missing key becomes 0 through
                        // optInt or an empty string through optString.
                        movie = new Movie();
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
                        movie.ImdbRating = jsonObject.optString("ImdbRating");
                        movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                        movie.WikiLink = jsonObject.optString("Wiki_Link");
                        movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                    }
                }
                // Redraws every view from the new movie and registers the refresh listener again.
                Declaration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnProcessError(String error, int method_identifier) {
        // A failed refresh only stops the spinner, so the previous movie stays on screen.
        swipeRefreshLayout.setRefreshing(false);
    }
}
