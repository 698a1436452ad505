/*
 * Turns a broadcast about movie releases into a notification, but only when the movie-release
 * notification preference is on. onReceive copies the C_DATE, MOVIE_NAME and ID_LIST extras into
 * fields that ShowNotification then reads, so ShowNotification relies on onReceive having run
 * first. With two or more ids, a tap opens DirectMovieListActivity with the whole list; otherwise
 * it opens DirectSongListActivity with the first id. c_date serves as both the PendingIntent
 * request code and the notification id.
 */
package com.belviTec.Sarbjit.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import com.belviTec.Sarbjit.Activity.DirectMovieListActivity;
import com.belviTec.Sarbjit.Activity.DirectSongListActivity;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;

import java.util.ArrayList;

public class Notification_receiver extends BroadcastReceiver {
    String TAG = ":::::::::";
    String message;
    ArrayList<Integer> id_list;
    int c_date,c_month,c_year,m_id;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() must return a bundle here. A missing C_DATE reads as 0.
        c_date = intent.getExtras().getInt("C_DATE");
        message = intent.getExtras().getString("MOVIE_NAME");
        id_list = intent.getExtras().getIntegerArrayList("ID_LIST");

        // When the preference is off, the extras are still read but nothing is posted.
        if(SaveSharedPreference.GetMovieReleaseNotification(context))
            ShowNotification(context,message,id_list.size());
    }

    public void ShowNotification(Context context, String message, int size) {
        Intent intent;
        // Example: an ID_LIST of [12, 40] has size 2 and goes to the movie list, while [12] goes
        // to the song list with M_ID 12.
        if (size >= 2){
            intent = new Intent(context, DirectMovieListActivity.class);
            Log.d(TAG,"id list size" + id_list.size());
            Bundle bundle =new Bundle();
            bundle.putIntegerArrayList("ID_LIST",id_list);
            intent.putExtras(bundle);
        }
        else{
            intent = new Intent(context, DirectSongListActivity.class);
            Bundle bundle = new Bundle();
            // The list must hold at least one id, because get(0) is read on this branch.
            Log.d(TAG,"m_id:" + (id_list.get(0)));
            bundle.putInt("M_ID",id_list.get(0));
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        // FLAG_UPDATE_CURRENT with request code c_date means two broadcasts with the same c_date
        // share one PendingIntent, and the later extras replace the earlier ones. Different c_date
        // values keep separate intents.
        PendingIntent pIntent = PendingIntent.getActivity(context, c_date , intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        contentView.setImageViewResource(R.id.iv_noti_icon, Constant.notification_icon);
        // The message is read as HTML in the custom view but shown raw in the content title.
        contentView.setTextViewText(R.id.tv_noti_header, Html.fromHtml(message));
        Notification  notification = new NotificationCompat.Builder(context)
                .setSmallIcon(Constant.notification_icon)
                .setTicker("Movie Anniversary")
                .setContentTitle(message)
                .setContentIntent(pIntent)
                .setContent(contentView)
                .setAutoCancel(false).build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = contentView;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
        notification.ledARGB = 0xffffa500;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with id c_date replaces an earlier notification with the same c_date; any other
        // c_date adds a new one.
        notificationManager.notify(c_date, notification);
    }
}
