/*
 * Shows movie dialogues for a chosen category. A searchable grid of category names comes from the
 * server on first use or on a pull to refresh, and is stored in SQLite; later it is read from the
 * database. Picking a category loads its dialogues into a list, page by page, and saves every
 * parsed row. Dialogue pages come back through OnResult and category names through OnResultOk.
 * offset, isLoading and pageTask are shared by the scroll listener, CheckAndGetData, LoadMoreData
 * and those callbacks; they decide which page is asked for next and whether a request may start.
 */
package com.belviTec.Sarbjit.Activity;

import android.app.ProgressDialog;
import android.app.Service;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.Adapter.DialoguesCategoryAdapter;
import com.belviTec.Sarbjit.Adapter.DialoguesListAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.Sarbjit.CallBackInterface.DialoguesCategoryServiceResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.MyAsyncTask.AllDialoguesCategoryServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.DialoguesByCategoryServiceCallTask;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as delegate for both the dialogue tasks and the category task, so every network reply
 * returns to one of the four callback methods below.
 */
public class DialoguesByCategoryActivity extends AppCompatActivity implements DialoguesByActorResponse, DialoguesCategoryServiceResponse {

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
    @Bind(R.id.adView)
    AdView adView;
    /**
     * Rows of the current category: replaced by a first page or an offline load, and appended to
     * by each next page.
     */
    ArrayList<DialogModel> dialogList;
    DialoguesListAdapter adapter;
    JSONObject jsonObject;
    JSONArray jsonArray;
    /**
     * True until a category is first picked. While true, the search back icon leaves the activity
     * and the cancel icon on an empty box does nothing.
     */
    boolean firstSearch = true;
    /**
     * Index of the next row to ask the server for. It is reset to zero for a new category, raised
     * by one per parsed row, or set to the stored row count after an offline load.
     */
    int offset = 0;

    /**
     * Guards the scroll listener against starting a page request while a first-page or next-page
     * request is in flight. It is also left true after a "No Record Found" reply, which stops any
     * further paging for that category.
     */
    boolean isLoading = false;
    /** The next-page request in flight, cancelled when a new category is picked. */
    DialoguesByCategoryServiceCallTask pageTask;
    /**
     * Kept in a field so the grid setup can remove the earlier watcher before adding a new one.
     */
    TextWatcher searchWatcher;
    /**
     * Loading row at the bottom of the list, hidden once no more pages can be fetched.
     */
    View footer;
    LayoutInflater inflater;
    Utill utill;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    MySQLiteHelper helper;
    @Bind(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @Bind(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @Bind(R.id.tv_no_record_found)
    TextView tv_no_record_found;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.gv_category_list)
    GridView gv_category_list;
    ArrayList<RecentSearch> dialoguesCategoryList;
    DialoguesCategoryAdapter dialoguesCategoryAdapter;
    Filter filter;
    ProgressDialog dialog;
    @Bind(R.id.iv_search_back)
    ImageView iv_search_back;
    InputMethodManager im;
    View view;
    /**
     * Category name currently shown. Next-page requests and the offline lookup both read it.
     */
    String search_word = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category_new);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must run first because HintInitialisation uses the dialog and utill objects
        // it creates.
        Declaration();
        HintInitialisation();

    }

    /**
     * Puts the screen in its search state, creates the helper, progress dialog and footer, and
     * wires pull-to-refresh to reload the category names.
     */
    private void Declaration() {

        helper=new MySQLiteHelper(DialoguesByCategoryActivity.this);
        // The screen opens on the search panel so that a category is picked before any list is
        // shown.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill=new Utill(DialoguesByCategoryActivity.this);
        iv_search_back.setImageResource(R.drawable.ic_back);
        iv_search_back.setPadding(10, 10, 10, 10);
        // While the list has no adapter or no rows, tv_no_record_found is shown in its place.
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);

        // Being cancelable lets the user dismiss the spinner; the request behind it keeps running.
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // Guards against adding a second loading footer if this setup runs again.
        if (lv_dialogues.getFooterViewsCount() <= 0)
            lv_dialogues.addFooterView(footer);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner is stopped here at once, since no task runs and no callback
                // will stop it.
                if(utill.isInternetConnection())
                {
                    AllDialoguesCategoryServiceCallTask task=new AllDialoguesCategoryServiceCallTask();
                    task.delegate=DialoguesByCategoryActivity.this;
                    task.execute();
                }
                else{swipeRefreshLayout.setRefreshing(false);}

            }
        });

    }

    /**
     * Chooses where category names come from: the server when they have never been stored and a
     * connection exists, otherwise the database. The dialog shown here is dismissed by
     * GetHintNameFromDatabase or by a category callback.
     */
    private void HintInitialisation() {
        adVertisement();
        dialog.show();
        if(!SaveSharedPreference.GetIsCategoryHintNameStore(DialoguesByCategoryActivity.this)&& utill.isInternetConnection())
        {
            AllDialoguesCategoryServiceCallTask task=new AllDialoguesCategoryServiceCallTask();
            task.delegate=DialoguesByCategoryActivity.this;
            task.execute();
        }
        else
        {
            GetHintNameFromDatabase();
        }

    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * With no stored names the grid keeps its earlier adapter and no search watcher is attached.
     */
    private void GetHintNameFromDatabase() {
        dialog.dismiss();
        dialoguesCategoryList = helper.GetRecentSearch_Category();
        if (dialoguesCategoryList.size() > 0) {
            dialoguesCategoryAdapter = new DialoguesCategoryAdapter(DialoguesByCategoryActivity.this, dialoguesCategoryList);
            gv_category_list.setAdapter(dialoguesCategoryAdapter);
            filter = dialoguesCategoryAdapter.getFilter();
            gv_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // From now on the back and cancel icons return to this dialogue list instead
                    // of leaving.
                    firstSearch = false;
                    tv_no_record_found.setText("");
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    // The header and search_word both take the clicked name; search_word is what
                    // later pages and the offline lookup use.
                    tv_header.setText(dialoguesCategoryAdapter.categoryList.get(position).getItemName());
                    search_word=dialoguesCategoryAdapter.categoryList.get(position).getItemName();
                    et_search.setText("");
                    setKeyboardClose();
                    // A new category starts paging from its first row.
                    offset=0;
                    dialog.show();
                    CheckAndGetData(search_word);
                    // The list panel is shown while the first page loads.
                    CloseHintList();
                }
            });

            // The grid loads again after a refresh, so the previous watcher is removed before the
            // new one is added.
            et_search.removeTextChangedListener(searchWatcher);
            searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke narrows the grid through the adapter's filter, with the text
                    // lowercased first.
                    filter.filter((s.toString()).toLowerCase());
                    gv_category_list.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            et_search.addTextChangedListener(searchWatcher);

        }
    }

    /**
     * Loads the first page of a category. Online, it asks for DATA_LIMIT rows from offset and
     * leaves the list empty until OnResult fills it. Offline, the rows stored for search_word are
     * shown at once. The click handler sets search_word to the same name as value before calling.
     */
    public void CheckAndGetData(String value) {
        if (utill.isInternetConnection()) {
            // A next page of the previous category must not be appended to this one's list, and
            // the old scroll listener sees the emptied list: no page request may start before the
            // first page arrives.
            if (pageTask != null)
                pageTask.cancel(true);
            isLoading = true;
            DialoguesByCategoryServiceCallTask task = new DialoguesByCategoryServiceCallTask(value, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = DialoguesByCategoryActivity.this;
            task.execute();
            // With no adapter the empty view shows until the page arrives.
            lv_dialogues.setAdapter(null);
        } else {
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                dialogList =helper.GetDialoguesByCategory(search_word);
                // Paging goes on after the stored rows once the connection is back.
                offset = dialogList.size();
                // For example, 35 stored rows leave offset at 35. With nothing stored the list
                // stays empty and the snackbar is the only feedback.
                if (dialogList.size() > 0)
                {
                    SetArrayToAdapter();
                }
                else
                {
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Asks for the next DATA_LIMIT rows of search_word from offset; the reply reaches OnResult as
     * LOAD_MORE_DATA_METHOD. The task is kept in pageTask so that picking another category can
     * cancel it.
     */
    private void LoadMoreData() {
        if (utill.isInternetConnection()) {
            isLoading = true;
            DialoguesByCategoryServiceCallTask task = new DialoguesByCategoryServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = DialoguesByCategoryActivity.this;
            task.execute();
            pageTask = task;
        } else {
            // isLoading stays false here, so a later scroll at the end tries again and shows the
            // snackbar again.
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Shows dialogList in a new adapter and installs the paging scroll listener. It runs after a
     * first page or an offline load; next pages reuse the existing adapter.
     */
    public void SetArrayToAdapter() {
        CloseHintList();
        adapter = new DialoguesListAdapter(DialoguesByCategoryActivity.this, dialogList,search_word);
        // A "No Record Found" or offline page hid the footer; a new list may page again.
        footer.setVisibility(View.VISIBLE);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(adapter);

        // Each call replaces the previous listener, so only one paging trigger is active.
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fetch the next page once the end of the list is reached
                int total = (firstVisibleItem + visibleItemCount);
                // isLoading stops repeated scroll events from starting a second request for the
                // same page.
                if (total == totalItemCount && !isLoading)

                {
                    LoadMoreData();
                }
            }
        });

    }


    /**
     * Brings the category grid panel in and hides the dialogue list; CloseHintList does the
     * reverse.
     */
    public void OpenHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    public void CloseHintList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel()
    {
        // An empty box makes cancel act as back, but only once a category has been chosen.
        // Otherwise it clears the text, and the watcher then resets the grid filter.
        if(et_search.getText().toString().matches(""))
        {
            if(!firstSearch)
            {
                setIvSearchBack();
            }
        }
        else {
            et_search.setText("");
        }
    }

    /**
     * Hides the keyboard through whichever view has focus; with nothing focused it does nothing.
     */
    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) DialoguesByCategoryActivity.this.getSystemService(Service.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeyboardOpen() {
        view = DialoguesByCategoryActivity.this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) DialoguesByCategoryActivity.this.getSystemService(Service.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so a keyboard already showing would be
            // hidden instead.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Before any category is picked this leaves the activity. After that it closes the search
     * panel and returns to the last dialogue list.
     */
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        if (firstSearch) {
            onBackPressed();

        } else {
            setKeyboardClose();
            // Clearing the text also resets the grid filter through the search watcher.
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the search panel with the category grid and raises the keyboard. requestFocus comes
     * first so setKeyboardOpen finds a focused view.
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
     * Mails a parsing failure in the background, with a subject built from the error prefix and
     * package name and a body naming the failing method.
     */
    public void SendErrorMail(String exception,String methodName)
    {
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+ "7 " + getPackageName(), utill.GetFullStringWithPackage(DialoguesByCategoryActivity.this,methodName, exception).toString());
        sendEmailTask.execute();
    }
    /**
     * Handles dialogue replies. LOAD_FROM_SERVER_METHOD replaces the list with the first page;
     * LOAD_MORE_DATA_METHOD appends a page. Both save every row to the database and raise offset
     * by one per row.
     */
    @Override
    public void OnResult(String response, int methodIdentifier) {

        dialog.dismiss();
        switch (methodIdentifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // A first page with no rows leaves the list without an adapter, so
                // tv_no_record_found shows the no-match text.
                if (response.contains("No Record Found")) {
                    tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                    lv_dialogues.setAdapter(null);

                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        // A fresh list drops the rows of any earlier category.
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
                                // Each row is also written through the same helper that the
                                // offline branch of CheckAndGetData reads from.
                                helper.AddDialogues(model.Dia_Id,model.MovieId,model.MovieName,model.Dia_Hindi,model.getDia_English(),model.Star,model.Category,model.DialogUpdateDate,model.ReleaseDate);
                                // For example, a 20-row first page leaves offset at 20, so the
                                // next request starts there.
                                offset++;

                            }

                        }
                        // Paging is allowed again only after the whole page is parsed.
                        isLoading = false;
                        SetArrayToAdapter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not a JSON array is mailed as an error, and the list
                        // stays as it was.
                        SendErrorMail(e.toString(),"OnResult -> Constant.LOAD_FROM_SERVER_METHOD");
                    }

                }

                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                if (response.contains("No Record Found")) {
                    // The loading row disappears once the server has no more rows for this
                    // category.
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
                                helper.AddDialogues(model.Dia_Id,model.MovieId,model.MovieName,model.Dia_Hindi,model.getDia_English(),model.Star,model.Category,model.DialogUpdateDate,model.ReleaseDate);
                                offset++;


                            }

                        }
                        // Setting the adapter again would scroll back to the top, so the first
                        // visible position is saved and restored with setSelection.
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        lv_dialogues.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);
                        isLoading = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // For a next page the user is also told that something went wrong.
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(),"OnResult -> Constant.LOAD_MORE_DATA_METHOD");
                    }
                }

                break;


        }

    }

    /**
     * On a failed dialogue request isLoading is cleared so a later scroll can ask again, and the
     * empty view shows the no-match text.
     */
    @Override
    public void OnErrorOccur(String error, int methodIdentifier) {
        dialog.dismiss();
        isLoading = false;
        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
    }

    /**
     * Receives the category names. On success it saves them, sets the stored flag and calls
     * HintInitialisation, which, with the flag now set, reads them back from the database into the
     * grid.
     */
    @Override
    public void OnResultOk(String responce, int method_identifier) {
        dialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        if(!responce.contains("No Record Found"))
        {
            dialoguesCategoryList = new ArrayList<RecentSearch>();
            dialoguesCategoryList.clear();
            try{
                jsonArray = new JSONArray(responce);
                // The flag is set as soon as the reply parses as an array, before any row is
                // stored.
                SaveSharedPreference.SetIsCategoryHintNameStore(DialoguesByCategoryActivity.this,true);
                // The delete for type Category runs before the inserts of that type, so a refresh
                // does not keep old names beside new ones.
                helper.DeleteRecentSearchByType("Category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        RecentSearch model = new RecentSearch();
                        // ItemType is read from the Category key, while the stored row uses the
                        // literal type Category.
                        model.ItemName = jsonObject.optString("CategoryName");
                        model.ItemType = jsonObject.optString("Category");
                        dialoguesCategoryList.add(model);
                        helper.AddRecentSearch(model.ItemName,"Category");
                    }

                }
                HintInitialisation();

            }
            catch (Exception e)
            {
                // A failure is only printed; the dialog is already dismissed and the grid keeps
                // what it showed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnError(String error, int method_identifier) {
        dialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }
}
