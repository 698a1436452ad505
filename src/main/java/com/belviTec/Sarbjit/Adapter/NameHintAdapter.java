/*
 * Shows recent search names as a filterable hint list, one text row per RecentSearch. getFilter
 * matches the names in orig, the list captured on the first filter pass, against the typed text.
 * publishResults makes the matches the new hintList, which getCount and getView then read.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;
import java.util.List;

public class NameHintAdapter extends BaseAdapter {

    /**
     * Current hints. After each filter pass, publishResults replaces it with the matching entries.
     */
    public ArrayList<RecentSearch> hintList;
    Context context;
    /**
     * Null until the first filter pass, which sets it to the original hintList. Later passes
     * search it.
     */
    public List<RecentSearch> orig;

    public NameHintAdapter(Context context, ArrayList<RecentSearch> hintList) {
        super();
        this.context = context;
        this.hintList = hintList;
    }


    @Override
    public int getCount() {
        return hintList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                List<RecentSearch> result = new ArrayList<>();
                // Storing the full list first means that clearing part of the query still finds
                // hints that an earlier, longer query dropped.
                if (orig == null)
                    orig = hintList;

                // Names and the constraint are both lowercased, so matching ignores case. An empty
                // constraint keeps every entry.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (RecentSearch g : orig) {
                            // Matching is by substring, so "ain" keeps both "rain" and "Mountain".
                            if (g.getItemName().toLowerCase()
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
                // The cast holds because performFiltering always stores an ArrayList in values.
                hintList = (ArrayList<RecentSearch>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh and shows only the item name.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_hint, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.tv_single_raw);
        textView.setText(hintList.get(position).getItemName());
        return v;
    }


}
