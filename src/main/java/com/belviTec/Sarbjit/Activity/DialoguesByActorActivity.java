/*
 * Lets the user pick an actor name from a filterable hint list and then shows that actor's
 * dialogues, page by page. Hint names are read from the local database, or fetched by
 * GetAllActorsNameServiceCallTask, whose reply in OnResultCome replaces the stored "Actor" rows
 * and reruns HintInitialisation. Choosing a hint calls CheckAndGetData, which asks the server for
 * the first page, or reads stored dialogues when offline. Replies arrive in OnResult, which parses
 * the JSON into DialogModel rows, stores each row in the database and advances offset. The scroll
 * listener set in SetArrayToAdapter calls LoadMoreData for the next page when the list end is
 * visible, with isLoading and offset shared between the listener and the callbacks.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.belviTec.Sarbjit.Adapter.DialoguesListAdapter;
import com.belviTec.Sarbjit.Adapter.NameHintAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.Sarbjit.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesByActorNameServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.GetAllActorsNameServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialoguesByActorActivity extends AppCompatActivity implements NameSearchServiceResponse, DialoguesByActorResponse {
    @Bind(R.id.lv_hint)
    ListView lv_hint;
    @Bind(R.id.lv_dialogues)
    ListView lv_dialogues;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @Bind(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @Bind(R.id.tv_no_record_found)
    TextView tv_no_record_found;
    @Bind(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_search_back)
    ImageView iv_search_back;
    @Bind(R.id.adView)
    AdView adView;
    NameHintAdapter hintAdapter;
    ArrayList<RecentSearch> hintList;
    /**
     * Wraps dialogList; a next page is appended to dialogList and then announced to this adapter,
     * so both must refer to the same list instance.
     */
    DialoguesListAdapter adapter;
    ArrayList<DialogModel> dialogList;
    Utill utill;
    MySQLiteHelper helper;
    /**
     * The loading row at the list bottom; it is hidden when paging ends or the device is offline.
     */
    View footer;
    LayoutInflater inflater;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * True until the first hint is chosen; while true, back and cancel leave the activity instead
     * of returning to a results view.
     */
    boolean firstSearch = true;
    String header_name;
    /**
     * The number of rows already held for search_word, sent as the request offset and raised by
     * one per parsed row; for example, after a first page of 20 rows the next request sends offset
     * 20.
     */
    int offset = 0;
    /**
     * Guards the scroll listener from starting a page request while a first-page or next-page
     * request is in flight; it is also left true after "No Record Found" so paging stops for good.
     */
    boolean isLoading = false;
    /**
     * The word used for both first-page and next-page requests; it is set from the chosen hint.
     */
    String search_word = "";
    InputMethodManager im;
    View view;
    ProgressDialog dialog;
    /**
     * The hint adapter's filter, used by the text watcher on et_search.
     */
    Filter filter;
    TextWatcher searchWatcher;
    /** The next-page request in flight, cancelled when a new search word starts. */
    DialoguesByActorNameServiceCallTask pageTask;

    /**
     * Declaration must run before HintInitialisation, because the latter uses the utill, helper
     * and dialog created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        HintInitialisation();
    }

    /**
     * Creates helpers and opens in search mode (results hidden), then sets up the progress dialog,
     * the list footer and pull-to-refresh.
     */
    private void Declaration() {
        helper = new MySQLiteHelper(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(DialoguesByActorActivity.this);
        iv_search_back.setImageResource(R.drawable.ic_back);
        iv_search_back.setPadding(10, 10, 10, 10);
        // With a null or empty adapter the list shows tv_no_record_found in its place, which is
        // how the "no match" text becomes visible.
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);
        dialog = new ProgressDialog(DialoguesByActorActivity.this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // The guard keeps the footer from being added twice.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footer);
        }
        // Pull-to-refresh fetches the actor names again, and the reply goes to OnResultCome.
        // Offline, the spinner is stopped here, because no callback will stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (utill.isInternetConnection()) {
                    GetAllActorsNameServiceCallTask task = new GetAllActorsNameServiceCallTask();
                    task.delegate = DialoguesByActorActivity.this;
                    task.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Loads an ad on each call, including the rerun from OnResultCome. Stored hints are used once
     * the flag is set or when there is no connection; otherwise a fetch starts and its reply goes
     * to OnResultCome.
     */
    private void HintInitialisation() {
        adVertisement();
        if (SaveSharedPreference.GetIsActorHintNameStore(DialoguesByActorActivity.this) || !utill.isInternetConnection()) {
            GetHintNameFromDatabase();
        } else {
            dialog.show();
            GetAllActorsNameServiceCallTask task = new GetAllActorsNameServiceCallTask();
            task.delegate = this;
            task.execute();
        }
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * With stored rows, builds the hint adapter, its click handler and the search watcher. With
     * none, fetches the names when online; OnResultCome then stores them and comes back through
     * HintInitialisation.
     */
    private void GetHintNameFromDatabase() {
        hintList = helper.GetRecentSearchActorName();
        if (hintList.size() > 0) {
            hintAdapter = new NameHintAdapter(DialoguesByActorActivity.this, hintList);
            filter = hintAdapter.getFilter();
            lv_hint.setAdapter(hintAdapter);
            lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    tv_no_record_found.setText("");
                    firstSearch = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    // Reads from the adapter's own hintList rather than the field, because the
                    // position refers to the filtered rows currently shown.
                    tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                    header_name = hintAdapter.hintList.get(position).getItemName();
                    et_search.setText("");
                    setKeyboardClose();
                    search_word = header_name;
                    offset = 0;
                    dialog.show();
                    CheckAndGetData(search_word);
                    CloseHintList();
                }
            });
            // Hints load again from the database after a refresh, so the previous watcher is
            // removed before the new one is added.
            et_search.removeTextChangedListener(searchWatcher);
            searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The hint filter gets lower-cased text, while the list's filter text keeps
                    // the typed case.
                    filter.filter(charSequence.toString().toLowerCase());
                    lv_hint.setFilterText(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            et_search.addTextChangedListener(searchWatcher);
        } else {
            if (utill.isInternetConnection()) {
                dialog.show();
                GetAllActorsNameServiceCallTask task = new GetAllActorsNameServiceCallTask();
                task.delegate = this;
                task.execute();
            } else {
                utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * The caller must set offset beforehand, as the hint click does with 0. The offline branch
     * reads search_word rather than the parameter; its one caller sets both to the same name.
     */
    public void CheckAndGetData(String searchWord) {
        if (utill.isInternetConnection()) {
            // A next page of the previous word must not be appended to this word's list, and the
            // old scroll listener sees the emptied list: no page request may start before the
            // first page arrives.
            if (pageTask != null)
                pageTask.cancel(true);
            isLoading = true;
            DialoguesByActorNameServiceCallTask task = new DialoguesByActorNameServiceCallTask(searchWord, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = this;
            task.execute();
            // Clearing the adapter removes the previous word's rows while the first page loads,
            // and leaves the empty view showing.
            lv_dialogues.setAdapter(null);
        } else {
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                // If the read fails, the catch shows the no-internet message instead of a crash.
                dialogList = helper.GetDialoguesByActorName(search_word);
                // Paging goes on after the stored rows once the connection is back.
                offset = dialogList.size();
                if (dialogList.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Requests DATA_LIMIT rows starting at offset and keeps the task in pageTask, so that a new
     * search can cancel it. Offline, isLoading stays false, so the next onScroll at the list end
     * tries again.
     */
    private void LoadMoreData() {
        if (utill.isInternetConnection()) {
            isLoading = true;
            DialoguesByActorNameServiceCallTask task = new DialoguesByActorNameServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = this;
            task.execute();
            pageTask = task;
        } else {
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Each call builds a new adapter over the current dialogList and a new scroll listener; the
     * old listener is replaced, not added to.
     */
    public void SetArrayToAdapter() {
        CloseHintList();
        adapter = new DialoguesListAdapter(DialoguesByActorActivity.this, dialogList, header_name);
        // A "No Record Found" or offline page hid the footer; a new list may page again.
        footer.setVisibility(View.VISIBLE);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(adapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reached the end of the list: fetch the next page
                int count = firstVisibleItem + visibleItemCount;
                if (count == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /**
     * Hint list and dialogue list are shown one at a time; this pair of methods swaps between
     * them.
     */
    public void OpenHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    public void CloseHintList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    /**
     * Non-empty text is cleared, and the watcher then refilters to show all hints. With empty text
     * it returns to the results, but only after a first search; before that it does nothing.
     */
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        // matches("") is true only for an empty string.
        if (et_search.getText().toString().matches("")) {
            if (!firstSearch) {
                setIvSearchBack();
            }
        } else {
            et_search.setText("");
        }
    }

    /**
     * When nothing has focus there is no window token to use, so nothing is hidden.
     */
    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput toggles, so if the keyboard is already shown this call hides it.
     */
    public void setKeyboardOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Before any search this leaves the activity. After one, it returns to the results view with
     * the last list still in place.
     */
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        if (firstSearch) {
            onBackPressed();
        } else {
            setKeyboardClose();
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * Enters search mode over the results and opens the keyboard on the search field.
     */
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        onBackPressed();
    }

    /**
     * Sends the error text and the method name in the background; the subject joins a constant, a
     * literal and the package name.
     */
    public void SendErrorMail(String error, String MethodName) {
        SendEmailTask mailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + getPackageName(), utill.GetFullStringWithPackage(DialoguesByActorActivity.this, MethodName, error).toString());
        mailTask.execute();
    }

    /**
     * Handles replies for both first pages and next pages, told apart by methodIdentifier. The
     * progress dialog is dismissed and isLoading cleared first, so each branch starts from a state
     * where paging is allowed.
     */
    @Override
    public void OnResult(String response, int methodIdentifier) {
        dialog.dismiss();
        isLoading = false;
        switch (methodIdentifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The end-of-data reply is matched as a substring before any JSON parse. isLoading
                // is set back to true so the scroll listener stops paging for this word, and the
                // adapter is cleared so the empty view shows the message.
                if (response.contains("No Record Found")) {
                    tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        // A first page replaces dialogList with a fresh list. Each row is also
                        // stored through AddDialogues so that the offline branch of
                        // CheckAndGetData can show it later. Starting from offset 0, a reply of 20
                        // rows leaves offset at 20.
                        jsonArray = new JSONArray(response);
                        dialogList = new ArrayList<DialogModel>();
                        dialogList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                DialogModel model = new DialogModel();
                                model.Dia_Id = jsonObject.optInt("Dia_Id");
                                model.MovieId = jsonObject.optInt("MovieId");
                                // Html.fromHtml turns markup and entities in the server text into
                                // plain text.
                                model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                model.MovieType = jsonObject.optString("MovieType");
                                model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                model.ReleaseDate = jsonObject.optString("Release_Date");
                                dialogList.add(model);
                                helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                                offset = offset + 1;
                            }
                        }
                        // The list is only rebuilt after every row has been parsed; a parse
                        // failure part way leaves the previous view in place.
                        SetArrayToAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD");
                    }
                }
                break;
            // A next page is appended to the same dialogList the current adapter holds, so no new
            // adapter is built here.
            case Constant.LOAD_MORE_DATA_METHOD:
                // Same end-of-data handling as a first page, but the rows already shown stay in
                // the list.
                if (response.contains("No Record Found")) {
                    footer.setVisibility(View.GONE);
                    isLoading = true;

                } else {
                    try {
                        jsonArray = new JSONArray(response);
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
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                model.ReleaseDate = jsonObject.optString("Release_Date");
                                dialogList.add(model);
                                helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate, model.ReleaseDate);
                                offset = offset + 1;
                            }
                        }
                        // Resetting the adapter scrolls the list to the top, so the first visible
                        // position is saved and restored; for example, a user at row 15 stays at
                        // row 15 after rows 20 to 39 are appended.
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        lv_dialogues.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failure of a dialogue request. Clearing isLoading lets a later scroll retry, and the
     * empty-view text is set for the case where nothing is shown.
     */
    @Override
    public void OnErrorOccur(String response, int methodIdentifier) {
        dialog.dismiss();
        isLoading = false;
        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
    }

    /**
     * Reply to the actor-name fetch from setup, from the empty-database path or from
     * pull-to-refresh; the refresh spinner stops in every case.
     */
    @Override
    public void OnResultCome(String response, int method_identifier) {
        swipeRefreshLayout.setRefreshing(false);
        try {
            jsonArray = new JSONArray(response);
            // An empty array keeps the stored hints and ends here: stored as an empty table, setup
            // would fetch again for it, without end.
            if (jsonArray.length() == 0) {
                dialog.dismiss();
                return;
            }
            // The stored actor names are replaced rather than merged, so a refresh leaves no
            // duplicates. This happens only after the reply has parsed as a non-empty array.
            helper.DeleteRecentSearchByType("Actor");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    helper.AddRecentSearch(jsonObject.optString("ActorName"), "Actor");
                }
            }
            // With the flag set, the rerun of HintInitialisation reads the new rows from the
            // database and rebuilds the adapter, filter and watcher from them.
            SaveSharedPreference.SetIsActorHintNameStore(DialoguesByActorActivity.this, true);
            HintInitialisation();
            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
            dialog.dismiss();
            SendErrorMail(e.toString(), "OnProcessFinish");
        }
    }

    /**
     * Failure of the actor-name fetch clears both progress indicators, and the stored hints, if
     * any, stay as they were.
     */
    @Override
    public void OnErrorThrow(String error, int method_identifier) {
        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
        dialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }
}
