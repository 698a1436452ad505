/*
 * A settings screen that shows the size of the local database file, reflects and saves user
 * preferences through SaveSharedPreference, and offers a confirmed wipe of local data. onCreate
 * binds the views, colours the status bar, then runs Declaration (header text, size label) and
 * Initialisation (ad load, restoring the radio and switch states, attaching listeners that write
 * every change back at once). The confirmed wipe deletes the database and the preferences and
 * reruns both setup methods, so the screen shows the reset state, then records the deletion on the
 * Singleton instance.
 */
package com.belviTec.Sarbjit.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Singleton;

import java.io.File;

public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.radio_every_day)
    RadioButton radio_every_day;

    @Bind(R.id.radio_every_week)
    RadioButton radio_every_week;

    @Bind(R.id.radio_every_month)
    RadioButton radio_every_month;

    @Bind(R.id.radio_every_time)
    RadioButton radio_every_time;

    @Bind(R.id.radio_group_update_time)
    RadioGroup radioGroup;

    @Bind(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;

    @Bind(R.id.switch_notification)
    SwitchCompat switch_notification;

    @Bind(R.id.switch_release_notification)
    SwitchCompat switch_release_notification;

    @Bind(R.id.tv_size)
    TextView tv_size;

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;

    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Bind(R.id.adView)
    AdView adView;

    /**
     * These interval codes are the values saved as the update time, and they must match the case
     * labels in Initialisation's switch (0, 1, 7, 30).
     */
    int EVERY_DAY = 1;
    int EVERY_WEEK = 7;
    int EVERY_MONTH = 30;
    int EVERY_TIME = 0;

    /**
     * Holds the value last read from preferences, and serves only to pick which radio button
     * starts checked.
     */
    int user_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration and Initialisation both touch bound fields, so they must run after
        // ButterKnife.bind.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        tv_header_name.setText(getResources().getString(R.string.setting_header));
        iv_search.setVisibility(View.GONE);
        try {
            // getDatabasePath only builds a path, and File.length() returns 0 for a missing file,
            // so a deleted database shows "0.00KB" instead of reaching the catch. A 51200-byte
            // file gives 51200 / 1024.0 = 50.00KB. String.format uses the default locale, so the
            // decimal separator may be a comma.
            File myFile = getDatabasePath("SERVICE_DB");
            double sizeInKb = myFile.length() / 1024.0;
            tv_size.setText(String.format("%.2f", sizeInKb) + "KB");
        } catch (Exception e) {
            e.printStackTrace();
            tv_size.setText("calculating...");
        }
    }

    private void Initialisation() {
        adVertisement();
        // A saved value outside 0, 1, 7 and 30 falls to the default case and checks every-day,
        // without writing that choice back.
        user_time = SaveSharedPreference.getUser_selected_update_time(SettingActivity.this);
        switch (user_time) {
            case 0:
                // On the first run these checks happen before the group listener is attached, so
                // restoring the state saves nothing. When ClearData reruns this method, the
                // earlier listener is still attached, so a change of checked button here is
                // written back to preferences.
                radio_every_time.setChecked(true);
                break;
            case 1:
                radio_every_day.setChecked(true);
                break;
            case 7:
                radio_every_week.setChecked(true);
                break;
            case 30:
                radio_every_month.setChecked(true);
                break;
            default:
                radio_every_day.setChecked(true);
                break;
        }

        // Each switch is restored before its listener is set, and each toggle is saved
        // immediately. setOnCheckedChangeListener replaces any earlier listener, so reruns do not
        // stack listeners.
        switch_autoplay.setChecked(SaveSharedPreference.getAutoPlay(SettingActivity.this));
        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setAutoPlay(SettingActivity.this, isChecked);
            }
        });
        switch_notification.setChecked(SaveSharedPreference.getNotification(SettingActivity.this));
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setNotification(SettingActivity.this, isChecked);
            }
        });
        switch_release_notification.setChecked(SaveSharedPreference.GetMovieReleaseNotification(SettingActivity.this));
        switch_release_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.SetMovieReleaseNotification(SettingActivity.this, isChecked);
            }
        });

        // Only the if whose id matches checkedId runs. A checkedId of -1, as reported when the
        // group is cleared, matches none of them, so nothing is saved.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_every_day) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_DAY);
                }
                if (checkedId == R.id.radio_every_week) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_WEEK);
                }
                if (checkedId == R.id.radio_every_month) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_MONTH);
                }
                if (checkedId == R.id.radio_every_time) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_TIME);
                }
            }
        });
    }

    private void adVertisement() {
        // A plain request with no extra targeting. Initialisation calls this method again after
        // ClearData, which loads a fresh ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @OnClick(R.id.rl_clear_data)
    public void ClearData() {
        // Nothing is deleted until the user picks the positive button, and Cancel only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_delete))
                .setMessage(getResources().getString(R.string.delete_message))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The order matters here. The database is deleted first so that
                            // Declaration then reports the missing file as 0.00KB, and preferences
                            // are cleared before Initialisation so it restores default states. The
                            // first-install flag is written after the clear, because writing it
                            // earlier would be wiped out.
                            deleteDatabase("SERVICE_DB");
                            SaveSharedPreference.ClearSharedPreference(SettingActivity.this);
                            Declaration();
                            Initialisation();
                            SaveSharedPreference.setFirstTimeInstall(SettingActivity.this, false);
                            Singleton.GetInstance().SetIsDeleteData(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    /**
     * The header's back arrow behaves exactly like the system back button.
     */
    @OnClick(R.id.iv_back_home)
    public void set_back() {
        onBackPressed();
    }
}
