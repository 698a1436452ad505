/*
 * Lists the songs stored as favourites in the local database, under the shared header with its
 * search icon hidden. The list view and database helper are set up once in onCreate. The adapter
 * is rebuilt in every onResume from a fresh query, so the rows pick up changes made on other
 * screens.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.Sarbjit.Adapter.SongListAdapter;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.R;

/**
 * The songs marked favourite on their lyrics page; a row opens its lyrics again.
 */
public class FavouriteListActivity extends AppCompatActivity {

    ListView lv_favourite;
    MySQLiteHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ((TextView) findViewById(R.id.tv_header_name)).setText(R.string.nav_fav_title);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        helper = new MySQLiteHelper(this);
        lv_favourite = (ListView) findViewById(R.id.lv_favourite);
        // When the adapter has no rows, the list hides and the no-favourites text shows in its
        // place.
        lv_favourite.setEmptyView(findViewById(R.id.tv_no_favourite));
    }

    /**
     * Read again on each return, since the lyrics page adds and removes favourites.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lv_favourite.setAdapter(new SongListAdapter(helper.getAllFavouriteSongList(), this));
    }
}
