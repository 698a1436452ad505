/*
 * Shows the full details of one movie received through the launching intent and makes that movie's
 * dialogues reachable. onCreate binds the views, then Declaration reads the movie and builds
 * helpers, Initialisation fills the text fields, and DialogInitialisation decides whether to fetch
 * dialogues. That order matters because each step uses fields set by the one before it. Fetched
 * dialogues arrive in OnResultOk, which parses them, saves each one through the SQLite helper and
 * reveals the dialogues button. Other buttons open the song list or go back.
 */
package com.belviTec.Sarbjit.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends AppCompatActivity implements DialoguesServiceResponse {

    /**
     * Bound fields are package-private so the binder class can assign them directly.
     */
    @Bind(R.id.tv_movie_name)
    TextView tv_movie_name;
    @Bind(R.id.tv_relese_date)
    TextView tv_relese_date;
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.tv_director)
    TextView tv_director;
    @Bind(R.id.tv_actors)
    TextView tv_actors;
    @Bind(R.id.tv_language)
    TextView tv_language;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_awards)
    TextView tv_awards;
    @Bind(R.id.tv_writer)
    TextView tv_writer;
    @Bind(R.id.tv_rated)
    TextView tv_rated;
    @Bind(R.id.tv_runtime)
    TextView tv_runtime;
    @Bind(R.id.tv_genre)
    TextView tv_genre;
    @Bind(R.id.tv_metascore)
    TextView tv_metascore;
    @Bind(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @Bind(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;
    @Bind(R.id.ll_imdb_rating)
    LinearLayout ll_imdb_rating;
    @Bind(R.id.ll_imdb_votes)
    LinearLayout ll_imdb_votes;
    /**
     * The dialogues row is made visible only once stored dialogues exist or a fetch returns
     * records.
     */
    @Bind(R.id.ll_fab_dialogues)
    LinearLayout ll_fab_dialogues;
    @Bind(R.id.fab_dialogues)
    FloatingActionButton fab_dialogues;

    Intent intent;
    Movie movie;
    Utill utillClass;
    MySQLiteHelper helper;
    ArrayList<DialogModel> dialogList;
    JSONArray jsonArray;
    JSONObject jsonObject;

    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Binding must follow setContentView, because the binder looks the views up in the content
        // that was just set.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop on; earlier versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        Declaration();
        Initialisation();
        DialogInitialisation();
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        movie = new Movie();
        intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        // The launching intent must carry a Movie parcelable under MovieList, because
        // Initialisation calls its getters without a null check.
        movie = intent.getParcelableExtra("MovieList");
        utillClass = new Utill(this);
    }

    private void Initialisation() {
        tv_movie_name.setText(movie.getMovieName());
        tv_relese_date.setText(movie.getRelease_date());
        tv_description.setText(movie.getDescription());
        tv_director.setText(movie.getDiector());
        // Actor and writer names arrive separated by comma and space; replacing that separator
        // puts each name on its own line, so "A, B" becomes "A" and "B" on two lines.
        tv_actors.setText(movie.getActors_Actresses().replace(", ", "\n"));
        tv_language.setText(movie.getLanguage());
        tv_country.setText(movie.getCountry());
        tv_awards.setText(movie.getAwards());
        tv_writer.setText(movie.getWriter().replace(", ", "\n"));
        tv_rated.setText(movie.getRated());
        tv_runtime.setText(movie.getRuntime());
        tv_genre.setText(movie.getGener());
        tv_metascore.setText(movie.getMetascore());
        // A row is made visible only for a real value: "7.5" shows it, while null, "N/A" or the
        // literal text "null" leave the row as the layout set it.
        if (movie.getImdbRating() != null && !movie.getImdbRating().equals("N/A") && !movie.getImdbRating().equals("null")) {
            ll_imdb_rating.setVisibility(View.VISIBLE);
            tv_imdb_rating.setText(movie.getImdbRating());
        }

        if (movie.getImdbVotes() != null && !movie.getImdbVotes().equals("N/A") && !movie.getImdbVotes().equals("null")) {
            ll_imdb_votes.setVisibility(View.VISIBLE);
            tv_imdb_votes.setText(movie.getImdbVotes());
        }
    }

    private void DialogInitialisation() {
        dialogList = helper.GetDialogByMovieId(movie.getMovieId());
        // When dialogues are stored, the button is shown at once even if a refresh starts, so the
        // stored list stays usable while the service answers.
        if (dialogList.size() > 0) {


            // Only the first stored dialogue's date is compared with the movie's dialogue update
            // date; any difference starts a refetch, and without a connection the stored dialogues
            // are kept.
            if (!movie.getDialogues_uapdate_date().equals(dialogList.get(0).getDialogUpdateDate())) {

                // Stored dialogues are outdated: reload them from the service
                if (utillClass.isInternetConnection()) {
                    DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                    // The delegate routes the task's result back to OnResultOk or OnErrorResult on
                    // this activity.
                    serviceCallTask.delegate = this;
                    serviceCallTask.execute();
                }
            }
            SetDialoguesButtonVisible();
        } else {
            // No stored dialogues: load them from the service
            if (utillClass.isInternetConnection()) {
                DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
            }
        }
    }

    private void SetDialoguesButtonVisible() {
        ll_fab_dialogues.setVisibility(View.VISIBLE);
        fab_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(InfoActivity.this,DialoguesActivity.class);
                // Only the movie id is passed, under the key DialoguesList, not the list itself.
                intent.putExtra("DialoguesList",movie.getMovieId());
                startActivity(intent);
            }
        });
    }

    public void SendErrorMail(String error, String MethodName) {
        // The subject joins the error-subject constant, the number 7 and the package name; the
        // body is built by the Utill helper from the method name and the error text.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + 7 + " " + getPackageName(), utillClass.GetFullStringWithPackage(InfoActivity.this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        Intent intent = new Intent(this, SongListActivity.class);
        Bundle mBundle = new Bundle();
        // The same MovieList key that Declaration reads is used, so SongListActivity receives the
        // same parcelable; finish then removes this screen, so back from the song list does not
        // return here.
        mBundle.putParcelable("MovieList", movie);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_close_info)
    public void setback() {
        onBackPressed();
    }

    @Override
    public void OnResultOk(String response) {
        try {
            // A response containing "No Record Found" is treated as empty: nothing is parsed or
            // saved and the button is not shown from here.
            if (!response.contains("No Record Found")) {
                jsonArray = new JSONArray(response);
                // The list is replaced rather than appended to, so it holds only what this
                // response contains.
                dialogList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel dialogModel = new DialogModel();
                        // optInt gives 0 and optString gives an empty string for missing keys, so
                        // a partial record is still saved; Html.fromHtml decodes entities and
                        // drops tags, so "&amp;" becomes "&".
                        dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                        dialogModel.MovieId = jsonObject.optInt("MovieId");
                        dialogModel.MovieName = (Html.fromHtml(jsonObject.optString("MovieName"))).toString();
                        dialogModel.MovieType = jsonObject.optString("MovieType");
                        dialogModel.Dia_Hindi = (Html.fromHtml(jsonObject.optString("Dialogues_Hindi"))).toString();
                        dialogModel.Dia_English = (Html.fromHtml(jsonObject.optString("Dialogues_English"))).toString();
                        dialogModel.Star = (Html.fromHtml(jsonObject.optString("Star"))).toString();
                        dialogModel.Category = (Html.fromHtml(jsonObject.optString("Category"))).toString();
                        dialogModel.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        dialogModel.ReleaseDate = jsonObject.optString("Release_Date");
                        // Each record goes both into the in-memory list and, right after, into the
                        // database, whose stored date the next visit compares against.
                        dialogList.add(dialogModel);

                        // Save dialogue in local db
                        helper.AddDialogues(dialogModel.Dia_Id, dialogModel.MovieId, dialogModel.MovieName, dialogModel.Dia_Hindi, dialogModel.getDia_English(), dialogModel.Star, dialogModel.Category, dialogModel.DialogUpdateDate, dialogModel.ReleaseDate);
                    }
                }

                // The button is revealed after parsing even when the array was empty.
                SetDialoguesButtonVisible();

            }
        } catch (JSONException e) {
            // On malformed JSON, records saved before the failure stay in the database, and the
            // error is reported through SendErrorMail.
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }

    @Override
    public void OnErrorResult(String error) {

    }
}
