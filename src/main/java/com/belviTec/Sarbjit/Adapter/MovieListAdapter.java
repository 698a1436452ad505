/*
 * Backs a list of movies: getView builds one row per Movie with its rank, its name and release
 * year, and its actors, and wires taps on the row and on its info icon. Each tap either shows a
 * preloaded interstitial ad and stores the row in pp_position, or, when no ad is loaded, starts
 * the target activity at once. When an ad closes, its listener reloads that ad and starts the same
 * activity for pp_position. getFilter replaces MovieList with the matches found in orig, the list
 * first seen by the filter, so each search runs against that first list and not against the
 * previous result.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.Sarbjit.Activity.InfoScrollingActivity;
import com.belviTec.Sarbjit.Activity.SongListActivity;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends BaseAdapter {

    /**
     * Rows counted and drawn by getCount and getView. publishResults replaces it with each filter
     * result, so row positions index the filtered list.
     */
    public List<Movie> MovieList;
    public Context context;
    public Utill utillClass;
    /**
     * Ad shown before the song list opens from a row tap. Its listener, set in the constructor,
     * does the navigation once the ad closes.
     */
    InterstitialAd mInterstitialAd;
    /**
     * A second ad with its own listener, shown before the info screen opens from the info icon, so
     * the two taps lead to different screens when their ads close.
     */
    InterstitialAd mInterstitialAdInfo;
    /**
     * Row tapped while an ad was showing. Both onAdClosed listeners read it to pick the Movie they
     * send.
     */
    public int pp_position;
    /**
     * Scratch values that every getView call overwrites. Each is read only within the call that
     * set it.
     */
    String year, posi;

    /**
     * Set to MovieList on the first performFiltering call and null until then. Every filter pass
     * after that searches it.
     */
    public List<Movie> orig;

    /**
     * Called from onAdClosed so that a later row tap can find a loaded ad. Until that load
     * finishes, isLoaded is false and taps skip the ad.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void requestNewInterstitialInfo() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdInfo.loadAd(adRequest);
    }

    public MovieListAdapter(List<Movie> movieList, final Context context) {
        super();
        MovieList = movieList;
        this.context = context;
        utillClass = new Utill(context);

        // Both ads use the same ad unit id from resources but are separate objects, so each keeps
        // its own loaded state.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The ad is reloaded first, then the song list opens for the stored row. It passes
                // the row index and the parcelable Movie, the same extras the no-ad path sends.
                requestNewInterstitial();
                Intent intent = new Intent(context, SongListActivity.class);
                intent.putExtra("Position", pp_position);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("MovieList", MovieList.get(pp_position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });

        mInterstitialAdInfo = new InterstitialAd(context);
        mInterstitialAdInfo.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAdInfo.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Same order as the row ad: reload, then open the info screen for pp_position.
                requestNewInterstitialInfo();
                Intent intent = new Intent(context, InfoScrollingActivity.class);
                intent.putExtra("Position", pp_position);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("MovieList", MovieList.get(pp_position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });


        // One request object serves the first load of both ads.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAdInfo.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        // Counts the current list, which after a filter holds only the matches.
        return MovieList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Builds a new Filter on each call. By the Android Filter contract, performFiltering runs on a
     * worker thread and publishResults on the UI thread.
     */
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                List<Movie> result = new ArrayList<>();
                // The first pass stores the unfiltered list, so a shorter query after a longer one
                // still searches every movie.
                if (orig == null)
                    orig = MovieList;

                // The movie fields and the constraint are both lowercased, so the match ignores
                // case. An empty constraint matches every movie.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (Movie g : orig) {
                            // A movie is kept if any of the three fields contains the constraint.
                            // For example, "2015" keeps a movie whose release date string contains
                            // 2015, even if its name does not.
                            if (g.getMovieName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase()) ||
                                    g.getRelease_date().toLowerCase()
                                            .contains(constraint.toString().toLowerCase()) ||
                                    g.getActors_Actresses().toLowerCase()
                                            .contains(constraint.toString().toLowerCase()))
                                result.add(g);
                        }
                    }
                    // values is set only for a non-null constraint. count is not set.
                    oReturn.values = result;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The backing list is replaced outright. orig still holds the full list for the
                // next pass.
                MovieList = (List<Movie>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and convertView is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);
        LinearLayout ll_main_single_raw = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);
        ImageView iv_info = (ImageView) v.findViewById(R.id.iv_information);
        year = utillClass.getYear_yyyy_mm_dd(MovieList.get(position).getRelease_date());
        // Rows are numbered from 1, so position 0 shows "1".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        // For example, a movie named X whose year comes out as 1999 shows "X (1999)".
        tv_single_raw.setText(MovieList.get(position).getMovieName() + " (" + year + ")");
        tv_artist.setText(MovieList.get(position).getActors_Actresses());

        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed for this row's listener. It is copied into pp_position so that
                // onAdClosed opens the same movie after the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    pp_position = position;
                } else {
                    // No ad is loaded, so the song list opens at once with the same extras the ad
                    // path sends.
                    Intent intent = new Intent(context, SongListActivity.class);
                    intent.putExtra("Position", position);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("MovieList", MovieList.get(position));
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the row tap, using the info ad and the info screen.
                if (mInterstitialAdInfo.isLoaded()) {
                    mInterstitialAdInfo.show();
                    pp_position = position;
                } else {
                    Intent intent = new Intent(context, InfoScrollingActivity.class);
                    intent.putExtra("Position", position);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("MovieList", MovieList.get(position));
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            }
        });

        // On Android M and above, each touch sets the theme's selectableItemBackground as the row
        // background. Returning false leaves the event unconsumed, so the click listeners still
        // get it.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    v.setBackgroundResource(outValue.resourceId);
                }
                return false;
            }
        });


        return v;
    }


}
