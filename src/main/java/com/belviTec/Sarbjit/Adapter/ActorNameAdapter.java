/*
 * Adapts a string array of actor names to a list, one platform single-line row per entry, with the
 * position as item id.
 */
package com.belviTec.Sarbjit.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per actor name of a film.
 */
public class ActorNameAdapter extends BaseAdapter {
    LayoutInflater inflater;
    String[] actor_names;

    public ActorNameAdapter(LayoutInflater inflater, String[] actor_names) {
        this.inflater = inflater;
        this.actor_names = actor_names;
    }

    @Override
    public int getCount() {
        return actor_names.length;
    }

    @Override
    public Object getItem(int position) {
        return actor_names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, since the platform layout's root is itself the
        // TextView; only its text changes.
        TextView tv = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        tv.setText(actor_names[position]);
        return tv;
    }
}
