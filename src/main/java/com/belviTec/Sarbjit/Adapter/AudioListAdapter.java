/*
 * Backs a list with an ArrayList of AudioModel entries, drawing each as a row with a music icon
 * and the entry's audio title. Positions double as item ids.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviTec.Sarbjit.GetterSetter.AudioModel;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;

/**
 * Rows of the mp3 files found on the device, by title, in the track picker.
 */
public class AudioListAdapter extends BaseAdapter {
    Context context;
    ArrayList<AudioModel> audioList;

    public AudioListAdapter(Context context, ArrayList<AudioModel> audioList) {
        this.context = context;
        this.audioList = audioList;
    }

    @Override
    public int getCount() {
        // The list is counted as it stands at each call, so entries added to the same list show up
        // after notifyDataSetChanged.
        return audioList.size();
    }

    @Override
    public Object getItem(int position) {
        return audioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and does not use convertView; getItem returns the
        // AudioModel at the tapped position.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_file, parent, false);
        ((ImageView) v.findViewById(R.id.iv_file_icon)).setImageResource(R.drawable.icon_music);
        ((TextView) v.findViewById(R.id.tv_file_name)).setText(audioList.get(position).getAudioTitle());
        return v;
    }
}
