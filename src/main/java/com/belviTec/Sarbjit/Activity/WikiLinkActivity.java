/*
 * Shows a movie's web page, built from a fixed endpoint plus a link suffix passed in the intent,
 * with the movie name as the title. onCreate binds the views, Declaration reads the extras, and
 * Initialisation loads the page only when there is a connection and the suffix is non-empty.
 * Otherwise it shows a snackbar on the root layout. Back actions step through the WebView's
 * history before leaving the activity.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

public class WikiLinkActivity extends AppCompatActivity {
    /**
     * Suffix appended to Constant.Wiki_Pedia_EndPoint to form the loaded URL.
     */
    String wiki_link="";
    String movieName="";
    Utill utill;
    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;
    @Bind(R.id.web_view_wiki_link)
    WebView webView;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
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
        utill =new Utill(WikiLinkActivity.this);
        wiki_link= getIntent().getStringExtra("WikiLinkKey");
        movieName=getIntent().getStringExtra("MovieWikiLinkKey");
        // If the extra is absent, string concatenation shows the title as "null Global Info".
        tv_header_name.setText(movieName+" Global Info");
        iv_search.setVisibility(View.GONE);
    }

    private void Initialisation() {

        if (utill.isInternetConnection()) {
            // A null suffix shows the something-went-wrong snackbar, while an empty one shows
            // nothing and leaves the view blank.
            if(wiki_link!=null){
                if(!wiki_link.equals("")){
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    webView.loadUrl(Constant.Wiki_Pedia_EndPoint + wiki_link);
                    // A plain WebViewClient keeps links followed from the page loading inside this
                    // view instead of handing them to another app.
                    webView.setWebViewClient(new WebViewClient());
                }
            }
            else{
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            }

        } else {
            utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Calls onBackPressed, so the header icon also walks the web history first.
     */
    @OnClick(R.id.iv_back_home)
    public void setBackHome(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each back press returns to the previous web page until the history is empty, and only
        // then closes the activity.
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();

        }
    }
}
