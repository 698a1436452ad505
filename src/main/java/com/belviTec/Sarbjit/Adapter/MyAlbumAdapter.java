/*
 * Shows album images from a list of URIs in a RecyclerView and tracks which positions are
 * selected. toggleSelection, clearSelections and the getters read and change one set of selected
 * positions, and each change asks RecyclerView to rebind the affected items. When the shared flag
 * Constant.isMultiMode is on, binding dims selected images and shows a check icon. The same
 * styling is reapplied on every touch. When the flag is off, images show at full opacity with no
 * icon.
 */
package com.belviTec.Sarbjit.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belviTec.Sarbjit.CallBackInterface.DeletePhotoInterface;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> {

    public DeletePhotoInterface deletePhotoInterface = null;
    ArrayList<Uri> albumList;
    Context context;
    Utill utill;
    /**
     * Keys are selected positions. Deselecting deletes the key, so only true values are ever
     * stored and size() equals the number of selected items.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Layout resource id chosen by the caller and inflated for each item.
     */
    int adapterView;

    public MyAlbumAdapter(ArrayList<Uri> albumList, Context context, int adapterView) {
        this.albumList = albumList;
        this.context = context;
        // The caller passes the item layout, so one adapter class can serve different layouts.
        this.adapterView = adapterView;
        utill = new Utill(context);
        selectedItems = new SparseBooleanArray();

    }

    /**
     * Toggles the selection status of the item at the given position
     *
     * @param pos Position of the item to toggle
     */
    public void toggleSelection(int pos) {
        // For example, toggling 3 twice first stores key 3 and then deletes it, leaving the
        // selection unchanged.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Only that item rebinds, which updates its alpha, check icon and activated state.
        notifyItemChanged(pos);
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections() {
        selectedItems.clear();
        // Every item may have been selected, so the whole list is rebound.
        notifyDataSetChanged();

    }

    /**
     * Count the selected items
     *
     * @return Selected items count
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Indicates the list of selected items
     *
     * @return List of selected item positions
     */
    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so positions come out in ascending order. For
        // example, toggling 5 and then 2 gives [2, 5].
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whichever layout was given to the constructor. It must contain iv_single_raw
        // and iv_select for ViewHolder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(adapterView, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.imageView.setImageURI(albumList.get(position));

        // Constant.isMultiMode is shared static state read at bind time. A change shows only after
        // items rebind, for example after clearSelections.
        if (Constant.isMultiMode) {
            if (CheckIsValuePresent(position)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // An alpha of 150 out of 255 dims a selected image. setImageAlpha exists only
                    // from Jelly Bean on, so older versions show only the check icon.
                    holder.imageView.setImageAlpha(150);
                }
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(255);
                }
                holder.iv_select.setVisibility(View.INVISIBLE);
            }

            // Each touch reads the selection again and redraws this item. Returning false leaves
            // the event for other handlers.
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (CheckIsValuePresent(position)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(150);
                        }
                        holder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(255);
                        }
                        holder.iv_select.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });

        } else {
            // Clears any listener that an earlier multi-mode bind left on this recycled holder.
            holder.imageView.setOnTouchListener(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.imageView.setImageAlpha(255);
            }
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // The activated state follows the selection in both modes.
        holder.itemView.setActivated(selectedItems.get(position, false));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * A linear scan over the keys. It gives the same answer as selectedItems.get(position, false),
     * because only true entries are stored.
     */
    public boolean CheckIsValuePresent(int position) {
        boolean val = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.keyAt(i) == position) {
                val = true;
            }
        }
        return val;
    }


    /**
     * Holds the item's image view and its selection check icon, looked up once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_single_raw);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }


}
