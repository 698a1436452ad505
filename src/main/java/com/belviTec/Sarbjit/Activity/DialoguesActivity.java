/*
 * Shows the dialogues of one movie, whose id arrives as an int intent extra, in a list with the
 * movie name as header and an ad banner. Rows are read first from the local SQLite helper; a
 * network task with this activity as its delegate is started only when none are stored or when the
 * user pulls to refresh. The task reports back through OnResultOk or OnErrorResult. A good reply
 * replaces the movie's stored rows and then re-runs Declaration, so the list is always rebuilt
 * from the database. onCreate must bind views before Initialisation, and Initialisation must run
 * before Declaration.
 */
package com.belviTec.Sarbjit.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.Adapter.DialoguesListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends AppCompatActivity implements DialoguesServiceResponse{

    /**
     * Filled by ButterKnife.bind in onCreate, so none may be used before that call.
     */
    @Bind(R.id.lv_dialog)  ListView listView;
    @Bind(R.id.tv_header_name) TextView tv_header_name;
    @Bind(R.id.iv_search) ImageView iv_search;
    @Bind(R.id.linearlayout) LinearLayout linearLayout;
    @Bind(R.id.swipe_refresh_dialogues) SwipeRefreshLayout swipRefresh;
    @Bind(R.id.adView) AdView adView;


    Utill utillClass;
    MySQLiteHelper helper;
    /**
     * Replaced wholesale by Declaration and OnResultOk; the adapter is built on whichever list is
     * current at that moment.
     */
    ArrayList<DialogModel> dialogList;
    JSONArray jsonArray;
    JSONObject jsonObject;
    DialoguesListAdapter adapter;

    /**
     * Stays 0 when the starting intent has no "DialoguesList" extra; it is sent as text to the
     * service task and used as the key for stored rows.
     */
    int movie_id=0;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required-view lookups fail.
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop Build.Version code is 21
            Window window = this.getWindow();
            // This flag lets the window paint the status bar, which setStatusBarColor needs to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        // Order matters: Declaration reads the helper, the utility and movie_id that
        // Initialisation sets.
        Initialisation();
        Declaration();
    }

    private void Initialisation() {

        adVertisement();
        utillClass=new Utill(this);
        helper=new MySQLiteHelper(this);

        //id of the movie whose dialogues are shown
        movie_id=getIntent().getIntExtra("DialoguesList",0);

        iv_search.setVisibility(View.GONE);

        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Online, a pull always fetches from the network, even when rows are already
                // stored.
                if(utillClass.isInternetConnection())
                {
                    DialoguesServiceCallTask callTask = new DialoguesServiceCallTask(Integer.toString(movie_id));
                    callTask.delegate=DialoguesActivity.this;
                    callTask.execute();
                }
                else
                {
                    // Offline, the spinner the pull started is stopped at once, since no task will
                    // report back to stop it.
                    swipRefresh.setRefreshing(false);
                    utillClass.snackBar(linearLayout,getResources().getString(R.string.no_internet));
                }
            }
        });

    }

    private void adVertisement()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private void Declaration() {
        // Stored rows come first; the network is asked only when this movie has none.
        dialogList=helper.GetDialogByMovieId(movie_id);

        // The non-empty check guards SetArrayToAdapter, which reads the name from row 0.
        if(dialogList.size()>0) {
            SetArrayToAdapter();
            tv_header_name.setText(dialogList.get(0).getMovieName());
        }
        else {
            if(utillClass.isInternetConnection()) {
                // The reply comes back through OnResultOk, which stores the rows and calls this
                // method again, this time finding them.
                DialoguesServiceCallTask callTask = new DialoguesServiceCallTask(Integer.toString(movie_id));
                callTask.delegate = this;
                callTask.execute();
            }
            else {
                swipRefresh.setRefreshing(false);
                utillClass.snackBar(linearLayout,getResources().getString(R.string.no_internet));
            }
        }
    }

    private void SetArrayToAdapter() {
        tv_header_name.setText(dialogList.get(0).getMovieName());
        // The first row's movie name is passed to the adapter with the list; row 0 must exist.
        adapter=new DialoguesListAdapter(this, dialogList, dialogList.get(0).getMovieName());
        listView.setAdapter(adapter);
        // A null divider removes the lines between list rows.
        listView.setDivider(null);
    }

    @OnClick(R.id.iv_back_home)
            public void SetBack(){
        onBackPressed();
    }

    //Sends the exception details by mail
    public void SendErrorMail(String exception, String MethodName) {
        // The subject joins the error prefix, the number 7 as text and the package name; the body
        // is built by the utility from the method name and the exception text.
        SendEmailTask sendEmailTask=new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+7+" "+getPackageName(),
                utillClass.GetFullStringWithPackage(this,MethodName,exception).toString());
        sendEmailTask.execute();
    }




    /**
     * Called by the service task with the raw response body; a "No Record Found" reply or an empty
     * array leaves the stored rows and the list untouched.
     */
    @Override
    public void OnResultOk(String result) {
        // The spinner is stopped first, whatever the reply holds, including when parsing fails
        // below.
        swipRefresh.setRefreshing(false);
        try {
            // A plain substring test on the raw body: any reply holding that text is ignored.
            if (!result.contains("No Record Found")) {
                // A body that is not a JSON array throws here and lands in the catch, which mails
                // the error.
                jsonArray = new JSONArray(result);
                // An empty array is taken as "No Record Found": deleting the rows and reloading
                // would find none and fetch again, without end.
                if (jsonArray.length() == 0)
                    return;
                dialogList = new ArrayList<>();
                dialogList.clear();
                // The movie's stored rows are deleted before the new ones are added, so the reply
                // replaces them rather than adding duplicates.
                helper.DeleteDialoguesByMovieId(movie_id);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel model = new DialogModel();
                        // optInt yields 0 and optString an empty string when a key is missing, so
                        // an incomplete object still makes a row.
                        model.Dia_Id = jsonObject.optInt("Dia_Id");
                        model.MovieId = jsonObject.optInt("MovieId");
                        // Html.fromHtml turns markup and entities into plain text; MovieType and
                        // Release_Date are kept as sent.
                        model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType = jsonObject.optString("MovieType");
                        model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                        model.ReleaseDate = jsonObject.optString("Release_Date");

                        dialogList.add(model);
                        // Each model is written to the database as it is built; the in-memory list
                        // is then replaced by Declaration's reload.
                        helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi,
                                model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate,model.ReleaseDate);
                    }
                }
                // Example: a reply of three objects stores three rows, and Declaration reads them
                // back, fills the list and sets the header from the first.
                Declaration();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The method name passed here labels the error mail.
            SendErrorMail(ex.toString(),"OnResultOk DialoguesService");
        }

    }

    @Override
    public void OnErrorResult(String result) {
        // A failed call only stops the spinner; stored rows and the list stay as they were.
        swipRefresh.setRefreshing(false);
    }

}
