/*
 * Feeds a ViewPager one dialogue card per page from a list of DialogModel entries. The static
 * CardView helper builds each card. Pages are added to the pager's container and removed from it
 * when the pager asks.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

/**
 * Pages of ViewPagerActivity: one dialogue per page, coloured as its row in the list.
 */
public class DialoguesScrollingAdapter extends PagerAdapter {
    Context context;
    ArrayList<DialogModel> dialogList;

    public DialoguesScrollingAdapter(Context context, ArrayList<DialogModel> dialogList, String category) {
        this.context = context;
        this.dialogList = dialogList;
    }

    /**
     * A dialogue card (also the cards of SwipeStackAdapter): Hindi, English, "star | movie(year)".
     */
    static View CardView(Context context, DialogModel model, int position, ViewGroup parent) {
        // The card is inflated against the parent without being attached, so the caller decides
        // whether to add it.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogue_card, parent, false);
        ((TextView) v.findViewById(R.id.tv_dialogues_hindi)).setText(model.getDia_Hindi());
        ((TextView) v.findViewById(R.id.tv_dialogues_english)).setText(model.getDia_English());
        ((TextView) v.findViewById(R.id.tv_movie_name)).setText(model.getStar() + " | " + model.getMovieName()
                + "(" + new Utill(context).getYear_yyyy_mm_dd(model.getReleaseDate()) + ")");
        // Colours cycle through Constant.COLOR_LIST by position: with five colours, page 7 takes
        // index 2. The list holds resource ids, which ContextCompat resolves.
        v.setBackgroundColor(ContextCompat.getColor(context, Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));
        return v;
    }

    @Override
    public int getCount() {
        return dialogList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = CardView(context, dialogList.get(position), position, container);
        // instantiateItem must add the view itself and return a key object. Here the view is its
        // own key, which isViewFromObject checks by identity.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
