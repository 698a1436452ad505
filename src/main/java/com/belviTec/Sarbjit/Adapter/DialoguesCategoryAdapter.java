/*
 * Shows a list of named categories, each row a circle whose colour cycles with the row's position,
 * the category name, and an icon-font glyph picked by matching the name exactly. getView reads
 * rows from categoryList. The Filter returned by getFilter replaces categoryList with the rows
 * whose names contain the search text, ignoring case. The first filter run saves the full list in
 * orig, and every later search starts from that saved list.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviTec.Sarbjit.CustomClass.FontAwesomeTextView;
import com.belviTec.Sarbjit.GetterSetter.RecentSearch;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class DialoguesCategoryAdapter extends BaseAdapter {
    Context context;
    /**
     * The list being shown. getCount and getView read it, and publishResults swaps in each filter
     * result, so after a search it holds only the matches.
     */
    public ArrayList<RecentSearch> categoryList;
    LayoutInflater inflater;
    /**
     * The full, unfiltered list. It is copied from categoryList the first time a filter runs and
     * is not reassigned after that, so each new search matches against every category rather than
     * against the previous result.
     */
    public List<RecentSearch> orig;

    public DialoguesCategoryAdapter(Context context, ArrayList<RecentSearch> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        // The inflater is fetched once here and reused by getView for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    /**
     * Rows are read from categoryList directly, and this adapter returns null here and 0 from
     * getItemId whatever the position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Each call builds a new Filter. By the android.widget.Filter contract, performFiltering runs
     * on a worker thread and publishResults runs on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final List<RecentSearch> result = new ArrayList<RecentSearch>();
                if (orig == null)
                    orig = categoryList;
                // Only a non-null constraint fills oReturn.values. For a null constraint the
                // results carry null values, and publishResults assigns that null to categoryList.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        // Example: for the rows Men, Women and Money with the constraint "MEN",
                        // the search text becomes "men". "men" and "women" both contain it, and
                        // "money" does not, so the result holds two rows.
                        for (final RecentSearch g : orig) {
                            // Names and the constraint are both lowercased, so matching ignores
                            // case.
                            if (g.getItemName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase()))
                                result.add(g);
                        }
                    }
                    oReturn.values = result;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Only the displayed reference changes, and orig still points at the full list, so
                // clearing the search restores every row.
                categoryList = (ArrayList<RecentSearch>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();

        // A new row is inflated on every call and convertView is ignored, so each row's views and
        // circle drawable are built from scratch.
        View view = inflater.inflate(R.layout.single_raw_dialogues_category, parent, false);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_single_raw);
        holder.tv_font_image=(FontAwesomeTextView)view.findViewById(R.id.tv_font_image);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_single_raw);

        // The drawable is cast to LayerDrawable and its layer to GradientDrawable, so
        // R.drawable.circle_blue must stay a layer-list whose my_circle_blue layer is a shape.
        // Otherwise these casts throw ClassCastException. It is mutated so that each row's colour
        // stays its own instead of changing the state all rows share.
        LayerDrawable mySelectorDr = (LayerDrawable) ContextCompat.getDrawable(context,R.drawable.circle_blue).mutate();
        GradientDrawable shape =  (GradientDrawable) mySelectorDr.findDrawableByLayerId(R.id.my_circle_blue);
        // The colour index cycles through Constant.COLOR_LIST by position. With five colours,
        // position 7 gets index 7 % 5 = 2, and positions 2, 7 and 12 share a colour.
        shape.setColor(ContextCompat.getColor(context, Constant.COLOR_LIST.get(position%Constant.COLOR_LIST.size())));
        // The recoloured shape layer by itself is set as the image, not the whole layer list.
        holder.imageView.setImageDrawable(shape);

        holder.tv_name.setText(categoryList.get(position).getItemName());

        String category=categoryList.get(position).getItemName();
        // The switch compares the exact category name, case and spelling included, so a name that
        // differs by even one character falls through to the default glyph.
        switch (category){
            case "Men":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_male));
                break;
            case "Women":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_female));
                break;
            case "Happiness":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_happiness));
                break;
            case "Sadness":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_sadness));
                break;
            case "House":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_home));
                break;
            case "Friendship":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_handshak));
                break;
            case "World & Universe":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_world));
                break;
            case "Death":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_death));
                break;
            case "Life":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_heartbeat));
                break;
            case "Sports & Games":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_gamepad));
                break;
            case "Animals & Birds":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_animal));
                break;
            case "Dreams":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_dream));
                break;
            case "Food & Drinks":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_spoon));
                break;
            case "Enemy":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_enemy));
                break;
            case "Thief & Criminal":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_thief));
                break;
            case "Money":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_rupees));
                break;
            case "Police":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_police));
                break;
            case "Education":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_book));
                break;
            case "Religion & God":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_religion));
                break;
            case "Transportation":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_truck));
                break;
            case "Music":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_music));
                break;
            case "Time":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_time));
                break;
            case "Romance":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_heart));
                break;
            case "Technology & Science":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_gear));
                break;
            case "Village":
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_piped_picker));
                break;
            // Any category not listed above, including new ones, shows the ic_empire glyph.
            default:
                holder.tv_font_image.setText(context.getResources().getString(R.string.ic_empire));
                break;

        }
        return view;
    }

    /**
     * Groups the three views of one row for a single getView call. It is not stored on the view,
     * so it is not reused between calls.
     */
    private class Holder {
        TextView tv_name;
        ImageView imageView;
        FontAwesomeTextView tv_font_image;
    }
}
