/*
 * Feeds SwipeStack one card per DialogModel in dialogList. getView hands the building of each card
 * to DialoguesScrollingAdapter.CardView and never reuses convertView. The item id is just the
 * position.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belviTec.Sarbjit.GetterSetter.DialogModel;

import java.util.ArrayList;

/**
 * Cards of SwipeStackActivity: one dialogue per card.
 */
public class SwipeStackAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list show on the
     * next getCount or getView.
     */
    ArrayList<DialogModel> dialogList;

    public SwipeStackAdapter(Context context, ArrayList<DialogModel> dialogList) {
        this.context = context;
        this.dialogList = dialogList;
    }

    @Override
    public int getCount() {
        return dialogList.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return DialoguesScrollingAdapter.CardView(context, dialogList.get(position), position, parent);
    }
}
