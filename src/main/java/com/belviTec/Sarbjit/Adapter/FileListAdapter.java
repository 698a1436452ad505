/*
 * Shows a list of FileModel entries as rows, with a folder icon for folders, a music icon for
 * everything else, and the entry name beside it. getItem returns the FileModel at that position.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviTec.Sarbjit.GetterSetter.FileModel;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;

/**
 * Rows of one folder in the track picker's file browser: folders and files, each with its icon.
 */
public class FileListAdapter extends BaseAdapter {
    Context context;
    ArrayList<FileModel> fileList;

    public FileListAdapter(Context context, ArrayList<FileModel> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shares its row layout with the audio list; a new row is inflated on each call and
        // convertView is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_file, parent, false);
        ((ImageView) v.findViewById(R.id.iv_file_icon)).setImageResource(
                fileList.get(position).isfolder() ? R.drawable.folder : R.drawable.icon_music);
        ((TextView) v.findViewById(R.id.tv_file_name)).setText(fileList.get(position).getName());
        return v;
    }
}
