/*
 * Lists songs as numbered rows of name and artist, with the info icon of the shared row layout
 * hidden. getFilter narrows SongList to the songs whose name, artist or film contains the query,
 * scanning the full list saved in orig on the first pass. Tapping a row passes that Song as the
 * parcelable extra "SongList" to the lyrics screen.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belviTec.Sarbjit.Activity.LyricsActivity;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for songs; a row tap opens the lyrics of that song.
 */
public class SongListAdapter extends BaseAdapter {

    /**
     * Held by reference, so a caller that adds to its list and notifies sees the new rows, as the
     * paging song search does.
     */
    public List<Song> SongList;
    public Context context;

    /**
     * Unfiltered list, captured on the first filter pass, as in MovieListAdapter.
     */
    public List<Song> orig;

    public SongListAdapter(List<Song> songList, Context context) {
        super();
        SongList = songList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return SongList.size();
    }

    @Override
    public Object getItem(int position) {
        return SongList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the lower-case constraint against song name, artist and film name.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<Song> result = new ArrayList<>();
                // Captured once, so later queries, wider or narrower, search all songs rather than
                // the last result.
                if (orig == null)
                    orig = SongList;
                for (Song s : orig) {
                    // Newline joins keep a query from spanning two fields. The constraint is not
                    // lowered here, so an upper-case query finds nothing.
                    if ((s.getSongName() + "\n" + s.getArtist() + "\n" + s.getMovie_name()).toLowerCase()
                            .contains(constraint.toString()))
                        result.add(s);
                }
                oReturn.values = result;
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                SongList = (List<Song>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);
        ((TextView) v.findViewById(R.id.tv_line_number)).setText(String.valueOf(position + 1));
        ((TextView) v.findViewById(R.id.tv_single_raw)).setText(SongList.get(position).getSongName());
        ((TextView) v.findViewById(R.id.tv_artist_year)).setText(SongList.get(position).getArtist());
        // The cell layout is shared with the film calendar, whose info icon has no use on a song
        // row.
        v.findViewById(R.id.iv_information).setVisibility(View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song travels whole as a parcelable under the key "SongList".
                Intent intent = new Intent(context, LyricsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("SongList", SongList.get(position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        return v;
    }
}
