/*
 * Lists Movie entries as numbered rows. Each row's main line is HTML built by
 * Utill.getCalenderString from the name and release date, with the actors below. The Filter
 * narrows the rows by swapping MovieList for a matching subset searched from the full list kept in
 * orig. Tapping a row, or its info icon, passes the Movie through the shared open helper to the
 * songs screen or the info screen.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belviTec.Sarbjit.Activity.InfoScrollingActivity;
import com.belviTec.Sarbjit.Activity.SongListActivity;
import com.belviTec.Sarbjit.GetterSetter.Movie;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

/**
 * Film calendar rows ("release date | name"); a row opens the film's songs, its info icon the film's
 * info.
 */
public class MovieCalenderAdapter extends BaseAdapter {

    /**
     * The rows shown now; the filter replaces this list wholesale, so it may be a subset of orig.
     */
    public List<Movie> MovieList;
    public Context context;
    Utill utill;

    /**
     * Unfiltered list, captured on the first filter pass, as in MovieListAdapter.
     */
    public List<Movie> orig;

    public MovieCalenderAdapter(ArrayList<Movie> movieList, Context context) {
        super();
        MovieList = movieList;
        this.context = context;
        utill = new Utill(context);
    }

    @Override
    public int getCount() {
        return MovieList.size();
    }

    @Override
    public Object getItem(int position) {
        return MovieList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the lower-case constraint against name, release date and actors.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<Movie> result = new ArrayList<>();
                // The first pass records the full list, and later passes filter from it, so both
                // narrowing and widening the query work.
                if (orig == null)
                    orig = MovieList;
                for (Movie m : orig) {
                    // Joining the fields with newlines keeps a query from matching across two
                    // fields. Only the joined text is lowered, so the constraint must already be
                    // lower case.
                    if ((m.getMovieName() + "\n" + m.getRelease_date() + "\n" + m.getActors_Actresses()).toLowerCase()
                            .contains(constraint.toString()))
                        result.add(m);
                }
                oReturn.values = result;
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so the list swap and the notify happen
                // there rather than on the filtering worker.
                MovieList = (List<Movie>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row numbers count from 1 over the rows currently shown, so they renumber after each
        // filter.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);
        // Declared final so that both click listeners below capture this row's movie.
        final Movie movie = MovieList.get(position);
        ((TextView) v.findViewById(R.id.tv_line_number)).setText(String.valueOf(position + 1));
        ((TextView) v.findViewById(R.id.tv_single_raw)).setText(
                Html.fromHtml(utill.getCalenderString(movie.getMovieName(), movie.getRelease_date())));
        ((TextView) v.findViewById(R.id.tv_artist_year)).setText(movie.getActors_Actresses());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(SongListActivity.class, movie);
            }
        });
        v.findViewById(R.id.iv_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(InfoScrollingActivity.class, movie);
            }
        });
        return v;
    }

    private void open(Class<?> screen, Movie movie) {
        Intent intent = new Intent(context, screen);
        Bundle mBundle = new Bundle();
        // Both targets receive the same extra: one Movie under the key "MovieList".
        mBundle.putParcelable("MovieList", movie);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }
}
