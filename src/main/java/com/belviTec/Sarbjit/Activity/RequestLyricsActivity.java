/*
 * Collects a song name and an optional film name, and mails them with the user's account through a
 * background task. A daily counter kept in shared preferences caps the requests. SendRequest
 * resets the counter when the stored day differs from today, refuses once it reaches the limit,
 * and otherwise raises it after starting the send.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Utill;

/**
 * Lets the user ask for the lyrics of a song the app lacks: the request is mailed, at most
 * Constant.MAX_EMAIL_PER_DAY times a day.
 */
public class RequestLyricsActivity extends AppCompatActivity {

    EditText et_song_name, et_movie_name;
    View ll_request;
    Utill utill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_lyrics);
        ((TextView) findViewById(R.id.tv_header_name)).setText(R.string.nav_request_song_title);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        et_song_name = (EditText) findViewById(R.id.et_song_name);
        et_movie_name = (EditText) findViewById(R.id.et_movie_name);
        ll_request = findViewById(R.id.ll_request);
        utill = new Utill(this);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRequest();
            }
        });
    }

    /**
     * The checks run in this order: empty song name, then the daily limit, then connectivity. So
     * an offline user who is at the limit sees the limit message.
     */
    public void SendRequest() {
        String song_name = et_song_name.getText().toString().trim();
        if (song_name.length() == 0) {
            et_song_name.setError(getResources().getString(R.string.song_name_error));
            return;
        }
        // The count starts again on another day of the month, as the anniversary check does
        if (SaveSharedPreference.getReqSongCheckDate(this) != utill.today_date()) {
            SaveSharedPreference.setReqSongCheckDate(this, utill.today_date());
            SaveSharedPreference.setReqSongCount(this, 0);
        }
        // If the limit were 3, counts 0, 1 and 2 each let a mail go, and a fourth try on the same
        // day is refused.
        int count = SaveSharedPreference.getReqSongCount(this);
        if (count >= Constant.MAX_EMAIL_PER_DAY) {
            utill.snackBar(ll_request, getResources().getString(R.string.request_limit, Constant.MAX_EMAIL_PER_DAY));
        } else if (!utill.isInternetConnection()) {
            utill.snackBar(ll_request, getResources().getString(R.string.no_internet));
        } else {
            // The film name may be empty; it is still written into the body as an empty field.
            String body = "Song Name: " + song_name + "\nFilm Name: " + et_movie_name.getText().toString().trim()
                    + "\nUser Account: " + utill.GetUserAccount(this);
            new SendEmailTask(Constant.EMAIL_SUBJECT + song_name, body).execute();
            // The request is counted once the task is started; the task's result is not awaited
            // here.
            SaveSharedPreference.setReqSongCount(this, count + 1);
            // Clearing both fields means a repeat tap stops at the empty-name check.
            et_song_name.setText("");
            et_movie_name.setText("");
            utill.snackBar(ll_request, getResources().getString(R.string.request_sent));
        }
    }
}
