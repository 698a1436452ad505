/*
 * Shows the movies whose ids the caller passes in. The launching intent supplies the ids, the
 * SQLite helper turns them into Movie rows, and a MovieListAdapter renders them in the bound
 * ListView. Views are bound before Declaration and Initialisation because both read the bound
 * fields, and Declaration comes first because it sets the helper and id list that Initialisation
 * uses. Both the home icon and the Back key return to NavigationDrawerActivity.
 */
package com.belviTec.Sarbjit.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.MovieListAdapter;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectMovieListActivity extends AppCompatActivity
{
	@Bind(R.id.lv_main)
	ListView lv_main;
	@Bind(R.id.ll_main)
	LinearLayout ll_main;
	@Bind(R.id.ll_search)
	LinearLayout ll_search;
	@Bind(R.id.iv_search_canclce)
	ImageView iv_search_cancle;
	@Bind(R.id.et_search)
	EditText et_search;
	@Bind(R.id.iv_back_home)
	ImageView iv_back_home;
	@Bind(R.id.tv_header_name)
	TextView tv_header_name;
	@Bind(R.id.iv_search)
	ImageView iv_search;
	@Bind(R.id.swipe_refresh_song)
	SwipeRefreshLayout swipe_refresh_song;
	
	ArrayList<Movie> movie_data_List;
	MySQLiteHelper helper;
	Utill utill;
	
	
	
	MovieListAdapter adapter;
	
	InputMethodManager im;
	
	ArrayList<Integer> id_list=new ArrayList<>();
	
	Filter filter;
	
	JSONArray jsonArray;
	JSONObject jsonObject;
	
	View view;
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_song_list );
		ButterKnife.bind( this );
		// setStatusBarColor exists only from API 21, and the system-bar-background flag is needed
		// for that color to be drawn.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{
			Window window = getWindow();
			window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
			window.setStatusBarColor( getResources().getColor( R.color.colorPrimaryDark ) );
		}
		Declaration();
		Initialisation();
	}
	
	private void Declaration( )
	{
		Intent intent = getIntent();
		// Precondition: the starting intent must carry extras holding an integer ArrayList under
		// the key ID_LIST.
		id_list = intent.getExtras().getIntegerArrayList( "ID_LIST" );
		helper = new MySQLiteHelper( this );
		utill = new Utill( this );
		lv_main.setDivider( null );

		lv_main.setTextFilterEnabled( false );
		
		swipe_refresh_song.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh( )
			{
				// Nothing is reloaded; the spinner is switched off at once so the pull gesture
				// leaves no indicator running.
				swipe_refresh_song.setRefreshing( false );
			}
		} );
	}
	
	private void Initialisation( )
	{
		tv_header_name.setText( R.string.direct_movie_list_header );
		iv_back_home.setImageResource( R.drawable.ic_menu_home );
		iv_back_home.setPadding( 10, 7, 7, 7 );
		iv_search.setVisibility( View.GONE );
		// The rows are looked up by the ids from the intent and then handed to the adapter.
		movie_data_List=helper.getMovieListByIdAray( id_list );
		SetArrayToAdapter();
	}
	
	
	public void SetArrayToAdapter( )
	{
		// Each call builds a new adapter, and the filter is taken from that same adapter.
		adapter = new MovieListAdapter( movie_data_List, this );
		filter = adapter.getFilter();
		lv_main.setAdapter( adapter );
	}
	
	@OnClick( R.id.iv_back_home )
	public void setIv_back_home( )
	{
		onBackPressed();
	}
	
	@Override
	public void onBackPressed( )
	{
		Intent intent = new Intent( this, NavigationDrawerActivity.class );
		// With CLEAR_TOP and SINGLE_TOP, an existing NavigationDrawerActivity has the activities
		// above it removed and receives this intent through onNewIntent instead of being
		// recreated.
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity( intent );
		finish();
	}
}
