/*
 * Shows dialogue rows, each with Hindi and English text, star, movie, release-year text and
 * category, on a background colour that cycles with position. Each row has buttons to copy the
 * text, share it, or open PhotoActivity. Tapping the row body opens ViewPagerActivity at that
 * position with the whole current list. If an interstitial ad is loaded, the ad is shown first,
 * and its close callback opens the activity using the position saved in pp_position. getFilter
 * swaps dialogList for the rows that match a search across five fields, and always searches the
 * full list saved in orig.
 */
package com.belviTec.Sarbjit.Adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.Sarbjit.Activity.PhotoActivity;
import com.belviTec.Sarbjit.Activity.ViewPagerActivity;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class DialoguesListAdapter extends BaseAdapter {
    Context context;
    ArrayList<DialogModel> dialogList;
    /**
     * The unfiltered list. It is captured from dialogList when the first search runs and is kept
     * afterwards, so every search scans all dialogues.
     */
    public List<DialogModel> orig;
    /**
     * Carries the tapped row from the click handler to onAdClosed. The handler writes it after
     * show(), and the close callback reads it once the user dismisses the ad.
     */
    public int pp_position;
    String dialog_title;
    public Utill utillClass;
    InterstitialAd mInterstitialAd;

    /**
     * Starts loading the next ad so that a later row tap can show one. It is called after each ad
     * closes.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public DialoguesListAdapter(Context context, ArrayList<DialogModel> dialogList, String dialog_title) {
        this.context = context;
        this.dialogList = dialogList;
        utillClass=new Utill(context);
        this.dialog_title=dialog_title;

        // The first ad is requested when the adapter is built. A row tapped before it finishes
        // loading goes straight to the activity.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The replacement ad is requested before the activity opens, so the next tap may
                // find one ready.
                requestNewInterstitial();

                Intent intent=new Intent(context.getApplicationContext(),ViewPagerActivity.class);
                intent.putExtra("Selected_category",dialog_title);
                intent.putExtra("Selected_position",pp_position);
                Bundle mBundle = new Bundle();
                // The current dialogList is passed, so after a search the pager gets only the
                // filtered rows, and Selected_position indexes into that list.
                mBundle.putParcelableArrayList("Parcel_key_of_intent", dialogList);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            // If dialogList is null, for example after a filter published null values, size()
            // throws, the exception is printed, and 0 is returned so the list shows as empty.
            size = dialogList.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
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
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final List<DialogModel> result = new ArrayList<DialogModel>();
                if (orig == null)
                    orig = dialogList;
                // A null constraint leaves results.values null, and publishResults then sets
                // dialogList to null, which getCount turns into 0 rows.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final DialogModel g : orig) {
                            // A row matches when any of its Hindi text, category, English text,
                            // movie name or star, each lowercased, contains the constraint exactly
                            // as passed. The first field that matches adds the row, so no row is
                            // added twice.
                            if (g.getDia_Hindi().toLowerCase()
                                    .contains(constraint.toString()) || g.getCategory().toLowerCase()
                                    .contains(constraint.toString()) || g.getDia_English().toLowerCase()
                                    .contains(constraint.toString())|| g.getMovieName().toLowerCase()
                                    .contains(constraint.toString())|| g.getStar().toLowerCase()
                                    .contains(constraint.toString()))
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
                // Only the displayed list changes, and orig keeps every dialogue for the next
                // search.
                dialogList = (ArrayList<DialogModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated for every position and convertView is not reused, so all listeners
        // below are attached afresh to each row.
        View v = inflater.inflate(R.layout.single_raw_dialogues_list, parent, false);

        TextView tv_dialogues_hindi = (TextView) v.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_dialogues_english = (TextView) v.findViewById(R.id.tv_dialogues_english);
        LinearLayout ll_dialog_box=(LinearLayout)v.findViewById(R.id.ll_dialog_box);
        TextView tv_movie_name = (TextView) v.findViewById(R.id.tv_movie_name);
        TextView tv_category = (TextView) v.findViewById(R.id.tv_category);
        ImageView iv_whatsapp = (ImageView) v.findViewById(R.id.iv_whatsapp_share);
        ImageView iv_share = (ImageView) v.findViewById(R.id.iv_share);
        ImageView iv_facebook = (ImageView) v.findViewById(R.id.iv_facebook);
        ImageView iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
        ImageView iv_copy = (ImageView) v.findViewById(R.id.iv_copy);

        tv_dialogues_hindi.setText(dialogList.get(position).getDia_Hindi());
        tv_dialogues_english.setText(dialogList.get(position).getDia_English());
        tv_category.setText("("+dialogList.get(position).getCategory()+")");
        // The line reads Star | Movie(year), where the year text is whatever
        // utillClass.getYear_yyyy_mm_dd returns for the release date.
        tv_movie_name.setText(dialogList.get(position).getStar() + " | " + dialogList.get(position).getMovieName() + "(" + utillClass.getYear_yyyy_mm_dd(dialogList.get(position).getReleaseDate()) + ")");

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below HONEYCOMB only the older text ClipboardManager exists, so the code picks
                // that class there and the content ClipboardManager with a labelled ClipData on
                // newer releases. Both copy the same text, for example Hindi "A" and English "B"
                // give "A.\nB".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogList.get(position).getDia_Hindi() + ".\n"
                            + dialogList.get(position).getDia_English());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText("Dialogues", dialogList.get(position).getDia_Hindi() + ".\n"
                                    + dialogList.get(position).getDia_English());
                    clipboard.setPrimaryClip(clip);
                }
                utillClass.toast(context.getResources().getString(R.string.copy_message));
            }
        });

        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits the share to one installed app. If that app is missing,
                // startActivity throws, and the catch shows a toast in its place.
                try {
                  Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(android.content.Intent.EXTRA_TEXT,
                            dialogList.get(position).getDia_Hindi());
                    share.setPackage("com.whatsapp");
                    context.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                   utillClass.toastShort(context.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });
        iv_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(android.content.Intent.EXTRA_TEXT,
                            dialogList.get(position).getDia_Hindi());
                    share.setPackage("com.facebook.katana");
                    context.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_facebook_app));
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(android.content.Intent.EXTRA_TEXT,
                            dialogList.get(position).getDia_Hindi());
                    // Wrapping the intent in a chooser lets the user pick any app that accepts
                    // plain text. The catch covers the case where no app can take it.
                    context.startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_sharing_app));
                }
            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDialoguesDialog(position);
            }
        });
        // The background colour cycles through Constant.COLOR_LIST by position, the same way as
        // the category rows. With five colours, position 6 uses index 1.
        ll_dialog_box.setBackgroundColor(v.getResources().getColor(Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));

        ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no ad is loaded yet, the activity opens at once with the same extras that
                // onAdClosed sends.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    pp_position=position;
                } else {
                    Intent intent=new Intent(context,ViewPagerActivity.class);
                    intent.putExtra("Selected_category",dialog_title);
                    intent.putExtra("Selected_position",position);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("Parcel_key_of_intent", dialogList);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            }
        });

        return v;
    }

    /**
     * Offers the row's Hindi and English text as two shortened choices. The chosen one opens
     * PhotoActivity with the full, untruncated text and the row position under position_for_color.
     */
    public void SelectDialoguesDialog(final int _position) {
        CharSequence[] item;
        item = new CharSequence[2];
        // The text is cut to at most 60 characters, and an ellipsis is always appended. A
        // 100-character dialogue shows its first 60 characters plus "…", and a 20-character one
        // shows in full, still followed by "…".
        item[0] = dialogList.get(_position).getDia_Hindi()
                .substring(
                        0,
                        dialogList.get(_position).getDia_Hindi().length() < 60 ? dialogList
                                .get(_position).getDia_Hindi().length()
                                : 60)
                + "…";
        item[1] = dialogList.get(_position).getDia_English()
                .substring(
                        0,
                        dialogList.get(_position).getDia_English().length() < 60 ? dialogList
                                .get(_position).getDia_English().length()
                                : 60)
                + "…";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        builder.setItems(item, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(context,PhotoActivity.class);
                // which matches the item order: 0 is the Hindi text and 1 is the English text.
                if (which == 0) {
                    intent.putExtra("selected_dialogue",dialogList.get(_position).getDia_Hindi());
                    intent.putExtra("position_for_color",_position);
                    context.startActivity(intent);
                }
                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogList.get(_position).getDia_English());
                    intent.putExtra("position_for_color",_position);
                    context.startActivity(intent);
                }
            }
        });
        builder.show();
    }
}
