/*
 * Backs a list of movies for the dialogues screen, using the same row layout as the song list:
 * rank, name with year, and actors. A row tap opens DialoguesActivity with only the movie id, and
 * the info icon opens InfoScrollingActivity with the index and the parcelable Movie. Each tap
 * first shows its own preloaded interstitial when one is loaded, storing the row in pp_position
 * for the ad's close listener. Otherwise it navigates at once. getFilter narrows MovieList by
 * name, release date or actors, always searching orig, the list captured on the first filter pass.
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
import com.belviTec.Sarbjit.Activity.DialoguesActivity;
import com.belviTec.Sarbjit.Activity.InfoScrollingActivity;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapterForDialogues extends BaseAdapter {

    /**
     * Rows drawn by getView. The filter swaps it for its matches, so the positions captured in the
     * click listeners refer to the filtered list.
     */
    public List<Movie> MovieList;
    public Context context;
    /**
     * Overwritten by each getView call and read only within that call.
     */
    String year, posi;
    public Utill utillClass;
    /**
     * Row stored when an ad is shown. Both close listeners read it to choose the movie.
     */
    public int pp_position;
    /**
     * Ad for the dialogues path. The info path has its own ad, so their loaded states are
     * independent.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAdInfo;

    /**
     * Full list captured by the first performFiltering call. Every later pass searches it.
     */
    public List<Movie> orig;

    /**
     * Called from onAdClosed so the next tap can show an ad once this load completes.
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

    public MovieListAdapterForDialogues(List<Movie> movieList, final Context context) {
        super();
        MovieList = movieList;
        this.context = context;
        utillClass = new Utill(context);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After reloading, it opens the dialogues screen with just the movie id of the
                // stored row under the key "DialoguesList", not the whole Movie.
                requestNewInterstitial();
                Intent intent = new Intent(context, DialoguesActivity.class);
                intent.putExtra("DialoguesList", MovieList.get(pp_position).getMovieId());
                context.startActivity(intent);
            }
        });

        mInterstitialAdInfo = new InterstitialAd(context);
        mInterstitialAdInfo.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAdInfo.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The info path sends both the index and the parcelable Movie, unlike the
                // dialogues path.
                requestNewInterstitialInfo();
                Intent intent = new Intent(context, InfoScrollingActivity.class);
                intent.putExtra("Position", pp_position);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("MovieList", MovieList.get(pp_position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });


        // Both ads start loading once, here. After that, each reloads only when it closes.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAdInfo.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        // Size of the current list, which is the filtered list after a search.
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
     * A new Filter is built per call. performFiltering runs on a worker thread and publishResults
     * on the UI thread.
     */
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                List<Movie> result = new ArrayList<>();
                // On the first pass the unfiltered list is stored in orig, so narrowing and then
                // widening the query still finds every movie.
                if (orig == null)
                    orig = MovieList;

                // The fields and the constraint are both lowercased, so the match ignores case. A
                // null constraint leaves values null, and that null is then assigned to MovieList.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (Movie g : orig) {
                            // Any one of the three fields containing the query is enough. For
                            // example, an actor name fragment keeps every movie that lists that
                            // actor.
                            if (g.getMovieName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase()) ||
                                    g.getRelease_date().toLowerCase()
                                            .contains(constraint.toString().toLowerCase()) ||
                                    g.getActors_Actresses().toLowerCase()
                                            .contains(constraint.toString().toLowerCase()))
                                result.add(g);
                        }
                    }
                    oReturn.values = result;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Assigns the result list directly and refreshes, so getCount and getView read the
                // new list.
                MovieList = (List<Movie>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated each time, and convertView is ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);
        LinearLayout ll_main_single_raw = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);
        ImageView iv_info = (ImageView) v.findViewById(R.id.iv_information);
        year = utillClass.getYear_yyyy_mm_dd(MovieList.get(position).getRelease_date());
        // Displayed numbers start at 1: position 4 shows "5".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        tv_single_raw.setText(MovieList.get(position).getMovieName() + " (" + year + ")");
        tv_artist.setText(MovieList.get(position).getActors_Actresses());


        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is stored in pp_position so that, once the ad closes, the listener opens
                // the dialogues for this row.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    pp_position = position;
                } else {
                    // With no ad loaded, the dialogues screen opens at once with the same id extra
                    // the ad path sends.
                    Intent intent = new Intent(context, DialoguesActivity.class);
                    intent.putExtra("DialoguesList", MovieList.get(position).getMovieId());
                    context.startActivity(intent);
                }
            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon has its own ad and repeats the row tap's choice between showing
                // the ad and opening the screen.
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

        // On Android M and above, a touch applies the theme's selectableItemBackground. Returning
        // false keeps the event available for the click handlers.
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
