/*
 * Shows a fixed about page under the shared header bar: it sets the title, hides the header's
 * search icon and makes the header's back icon act like the system back key.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.belviTec.Sarbjit.R;

/**
 * Plain page about the app, opened from the drawer.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_header_name)).setText(R.string.nav_about_us_title);
        // The header layout carries a search icon that this page has no use for.
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
