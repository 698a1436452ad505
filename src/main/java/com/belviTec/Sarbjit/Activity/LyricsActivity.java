/*
 * Shows one song's lyrics, passed in through the launching intent, with share, favourite and a
 * small local audio player tied to that song. onCreate runs Declaration, Initialisation and
 * CheckFavOrNot in that order. Favourite state lives in btn_favourite's tag and is mirrored in the
 * MySQLiteHelper tables. The track picker dialog is filled by FeatchFileTask, which scans storage
 * in the background, then lets the user pick a scanned mp3 or browse folders. A picked track goes
 * to PrepareMediaPlayer and is saved under song_id, so hideFloatingButton can reload it later
 * through CheckPlayerSong. Seek bar progress comes from updatetime, which the handler reposts
 * every 20 ms until callbacks are removed on pause, drag or back.
 */
package com.belviTec.Sarbjit.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.AudioListAdapter;
import com.belviTec.Sarbjit.Adapter.FileListAdapter;
import com.belviTec.Sarbjit.CustomClass.Custom_font_textview;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.AudioModel;
import com.belviTec.Sarbjit.GetterSetter.FileModel;
import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class LyricsActivity extends AppCompatActivity {

    /**
     * These view fields are filled by the generated binder during ButterKnife.bind in onCreate and
     * are null before that call.
     */
    @Bind(R.id.tv_lyrics_display)
    Custom_font_textview tv_lyrics_display;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.iv_play_pause)
    ImageView iv_play;
    @Bind(R.id.tv_songname)
    TextView tv_songname;
    @Bind(R.id.seekbar)
    SeekBar seekBar;
    @Bind(R.id.iv_list)
    ImageView iv_list;
    @Bind(R.id.ll_music_player)
    LinearLayout ll_music_palyer;
    @Bind(R.id.btn_floating_player)
    FloatingActionButton btn_floating;
    @Bind(R.id.btn_floating_share)
    FloatingActionButton btn_share;
    @Bind(R.id.btn_floating_favourite)
    FloatingActionButton btn_favourite;

    Utill utill;
    Song song;
    String lyrics;
    Animation fadeinAnimation;
    Toast lastToast;
    /**
     * fav and not_fav hold drawable ids, assigned in Declaration, for the two favourite button
     * images.
     */
    int fav;
    int not_fav;
    /**
     * Last seek bar value as a percentage from 0 to 100, read on release to seek the player.
     */
    int seekProgress;
    /**
     * Track duration in milliseconds, set in PrepareMediaPlayer; it stays 0 until a track is
     * prepared.
     */
    int length;
    /**
     * Current path in the folder browser, shared between the item click and up-directory handlers
     * in FeatchFileTask.
     */
    String parentdir;
    MediaPlayer mediaPlayer;
    Handler handler = new Handler();
    Dialog dialog;
    MySQLiteHelper helper;
    /**
     * Song id key used both for favourite rows and for the player track saved for this song.
     */
    int song_id = 0;
    /**
     * These tag strings mark the favourite button's state; SetFavourite reads the tag rather than
     * querying the database.
     */
    String FAV_TAG="fav";
    String NOT_FAV_TAG="no_fav";
    ArrayList<Song> fav_song_array_list = new ArrayList<>();
    ArrayList<FileModel> filelist;
    Animation rotateAnimation;
    /**
     * Filled by DisplayAudioList, then read by the picker's adapter and by its item click listener
     * by position.
     */
    ArrayList<AudioModel> AudioList =new ArrayList<>();

    /**
     * Converts playback position to a percentage and reposts itself, so it runs until
     * handler.removeCallbacks(updatetime) is called.
     */
    private Runnable updatetime = new Runnable() {
        @Override
        public void run() {
            // The float cast matters because integer division would give 0 for any position below
            // the length; e.g. 30000 ms of 120000 gives 0.25, times 100 is 25.
            seekBar.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/length)*100));
            handler.postDelayed(this,20);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);

        //for status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();

        Initialisation();

        CheckFavOrNot();
    }

    /**
     * Must run before Initialisation and CheckFavOrNot, because it loads song, lyrics, song_id
     * and helper, which those steps read. The favourite button starts as not-favourite;
     * CheckFavOrNot switches it to favourite only when the song id is found.
     */
    private void Declaration() {
        iv_search.setVisibility(View.GONE);
        btn_favourite.setImageResource(R.drawable.ic_favorite_blank);
        btn_favourite.setTag(NOT_FAV_TAG);
        // A placeholder toast, so the first call to toast() has something to cancel.
        lastToast= new Toast(LyricsActivity.this);
        utill = new Utill(this);
        // The activity needs a Song parcelable under "SongList"; without it song is null and the
        // next line throws.
        song = getIntent().getParcelableExtra("SongList");
        lyrics = song.getLyrics();
        song_id = song.getSId();
        fadeinAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        helper = new MySQLiteHelper(LyricsActivity.this);
        //Fav
        fav = R.drawable.ic_favorite;
        not_fav = R.drawable.ic_favorite_blank;
        // This first player has no data source; PrepareMediaPlayer releases it and builds a new
        // one per track.
        mediaPlayer = new MediaPlayer();
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_progress);
    }

    private void Initialisation() {
        tv_header_name.setText(song.getSongName());
        // Each tap builds a new dialog and starts a new FeatchFileTask, which fills that dialog
        // once the scan ends.
        iv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The track picker gets its layout before FeatchFileTask fills it
                dialog = new Dialog(LyricsActivity.this);
                dialog.setContentView(R.layout.dialog_track_picker);
                dialog.show();
                new FeatchFileTask().execute();
            }
        });
        tv_lyrics_display.setText(lyrics);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the value is stored here; the seek happens once on release, so dragging
                // does not seek on every step.
                seekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ticks stop while the thumb is held, so updatetime cannot move it out from under
                // the finger.
                handler.removeCallbacks(updatetime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(updatetime);
                // Percent goes back to milliseconds, multiplying before dividing to keep
                // precision; e.g. 40 * 180000 / 100 = 72000 ms.
                mediaPlayer.seekTo(seekProgress*length/100);
                updateprogressbar();
            }
        });
    }

    /**
     * Loads the track saved for this song, if any; the stored path must be non-null, and an empty
     * string means nothing is saved, so no player is prepared.
     */
    public void CheckPlayerSong(){
        String path = helper.getPlayerSongPath(song_id);
        String name = helper.getPlayerSongName(song_id);
        if(!path.equals(""))
        {
            PrepareMediaPlayer(name,path);
        }
    }

    /**
     * Scans every favourite row, and on a song id match sets the button image and tag to the
     * favourite state and returns true. The loop does not stop at the first match; any exception
     * is printed and the result stays false unless a match was already found.
     */
    public Boolean CheckFavOrNot(){
        Boolean val=false;
        fav_song_array_list = helper.getAllFavouriteSongList();
        try{
            if(fav_song_array_list.size()!=0)
            {
                for(int i=0;i<fav_song_array_list.size();i++)
                {

                    if(fav_song_array_list.get(i).getSId() == song_id)
                    {
                        val=true;
                        btn_favourite.setImageResource(fav);
                        btn_favourite.setTag(FAV_TAG);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return val;
    }

    /**
     * Case-sensitive suffix test: only ".mp3" and ".MP3" pass, so a name such as "a.Mp3" is
     * skipped.
     */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage permission request made in DisplayAudioList; when it is granted,
        // the scan runs again.
        if (requestCode == 1) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DisplayAudioList();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Log.d("#####", uri.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Collects mp3 files from external storage root and up to four folder levels below it
    public void DisplayAudioList(){

        // Without write permission, API 23 and up asks for it under request code 1, and the scan
        // repeats from onRequestPermissionsResult; below API 23 nothing happens and AudioList is
        // left as it was.
        if (utill.CheckWritePermission(LyricsActivity.this)) {
            File home = new File(String.valueOf(Environment.getExternalStorageDirectory()));
            // Cleared before each scan, so opening the picker again does not duplicate entries.
            AudioList.clear();
            try {
                // Each level first adds the mp3 files directly inside it, then descends into every
                // child entry.
                if(home.listFiles(new FileExtensionFilter()).length>0) {
                    for (File f : home.listFiles(new FileExtensionFilter())) {
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioTitle(f.getName().substring(0, f.getName().length()));
                        audioModel.setAudioPath(f.getPath());
                        AudioList.add(audioModel);
                    }
                }
                if(home.listFiles().length>0){
                    for (File file : home.listFiles()) {
                        // listFiles returns null for plain files or unreadable folders, and the
                        // resulting exception is caught at that entry's own level. Only that
                        // branch is skipped, and the scan goes on with the next sibling.
                        try{
                            if(file.listFiles(new FileExtensionFilter()).length>0){
                                for(File f : file.listFiles(new FileExtensionFilter())){
                                    AudioModel audioModel = new AudioModel();
                                    audioModel.setAudioTitle(f.getName().substring(0, f.getName().length()));
                                    audioModel.setAudioPath(f.getPath());
                                    AudioList.add(audioModel);
                                }
                            }
                            if(file.listFiles().length>0){
                                for(File subFolder:file.listFiles()){
                                    try {
                                        if (subFolder.listFiles(new FileExtensionFilter()).length > 0) {
                                            for (File f : subFolder.listFiles(new FileExtensionFilter())) {
                                                AudioModel audioModel = new AudioModel();
                                                audioModel.setAudioTitle(f.getName().substring(0, f.getName().length()));
                                                audioModel.setAudioPath(f.getPath());
                                                AudioList.add(audioModel);
                                            }
                                        }
                                        if(subFolder.listFiles().length>0){
                                            for(File subSubFolder:subFolder.listFiles()){
                                                try {
                                                    if (subSubFolder.listFiles(new FileExtensionFilter()).length > 0) {
                                                        for (File f : subSubFolder.listFiles(new FileExtensionFilter())) {
                                                            AudioModel audioModel = new AudioModel();
                                                            audioModel.setAudioTitle(f.getName().substring(0, f.getName().length()));
                                                            audioModel.setAudioPath(f.getPath());
                                                            AudioList.add(audioModel);
                                                        }
                                                    }
                                                    if (subSubFolder.listFiles().length > 0) {
                                                        for (File subSubSubFolder : subSubFolder.listFiles()) {
                                                            try {
                                                                // The deepest level only collects mp3 files and does
                                                                // not descend further.
                                                                if (subSubSubFolder.listFiles(new FileExtensionFilter()).length > 0) {
                                                                    for (File f : subSubSubFolder.listFiles(new FileExtensionFilter())) {
                                                                        AudioModel audioModel = new AudioModel();
                                                                        audioModel.setAudioTitle(f.getName().substring(0, f.getName().length()));
                                                                        audioModel.setAudioPath(f.getPath());
                                                                        AudioList.add(audioModel);
                                                                    }
                                                                }
                                                            }catch (Exception ex){

                                                            }

                                                        }
                                                    }
                                                }catch (Exception ex){

                                                }
                                            }
                                        }
                                    }catch (Exception ex){

                                    }
                                }
                            }
                        }catch (Exception ex){

                        }
                    }
                }
            }catch (Exception ex){

            }
            // Logs the root path followed by the number of tracks found.
            Log.d("######", home.toString() + AudioList.size());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

   }
    @OnClick(R.id.btn_floating_whatsapp)
    public void whatsappShare(){
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // With this flag, the launched share activity is cleared from this task when the task
            // is reset from the launcher.
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_TEXT,lyrics);
            share.setPackage("com.whatsapp"); //force selection of WhatsApp
            startActivity(share);
        }catch (Exception e){
            e.printStackTrace();
            utill.toastShort(getResources().getString(R.string.no_whatsapp_app));
        }

    }

    @OnClick(R.id.btn_floating_share)
    public void SocialShare(){
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_TEXT,lyrics);
            // The chooser lets the user pick any app able to take plain text; if none can, the
            // catch shows the no_sharing_app message.
            startActivity(Intent.createChooser(share, "Share via"));
        }catch (Exception e){
            e.printStackTrace();
            utill.toastShort(getResources().getString(R.string.no_sharing_app));
        }

    }

    /**
     * Lists one directory level, folders and files alike, in the order listFiles returns; a null
     * listing, for example from an unreadable folder, yields an empty list.
     */
    private ArrayList<FileModel> getListFiles(File parentDir) {
        ArrayList<FileModel> inFiles = new ArrayList<>();

        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The two branches differ only in the isfolder flag, which the browser's item
                // click uses to choose between opening a folder and playing a file.
                if (file.isDirectory()) {
                    FileModel fm = new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(true);
                    inFiles.add(fm);
                } else {
                    FileModel fm = new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(false);
                    inFiles.add(fm);
                }
            }
        }
        return inFiles;
    }

    /**
     * A single update with the same percentage formula as updatetime, applied only while playing.
     */
    public void primarySeekBarProgressUpdater(){
        if(mediaPlayer.isPlaying())
            seekBar.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/length)*100));
    }

    public void updateprogressbar (){
        // Schedules the first tick 20 ms ahead; updatetime then keeps itself going.
        handler.postDelayed(updatetime,20);
    }

    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic(){
        if(!mediaPlayer.isPlaying()){
            mediaPlayer.start();
            iv_play.setImageResource(R.drawable.vac_pause);
            updateprogressbar();
        }else{
            // Any IllegalStateException from pause is printed, and the icon and ticks are updated
            // either way.
            try{
                mediaPlayer.pause();
            }catch(IllegalStateException e){
                e.printStackTrace();
            }
            iv_play.setImageResource(R.drawable.vac_play);
            handler.removeCallbacks(updatetime);
        }
    }

    @OnClick(R.id.btn_floating_favourite)
    public void SetFavourite(){
       // The tag, not the database, decides the branch; adding stores every song field, and
       // removing deletes by song id.
       try{
           if(btn_favourite.getTag().equals(NOT_FAV_TAG))
           {
               btn_favourite.setImageResource(fav);
               helper.AddFavouriteSongList(song.getSId(),song.getMId(),song.getSongName()
                       ,song.getRelease_date(),song.getArtist(),song.getLyrics()
                       ,song.getLangugae(),song.getMusic(),song.getMovie_name(),song.getActors());

               btn_favourite.setTag(FAV_TAG);
               btn_favourite.setImageResource(fav);
           }else if(btn_favourite.getTag().equals(FAV_TAG)){
               helper.DeleteFavouriteSongBySongId(song.getSId());
               btn_favourite.setImageResource(not_fav);
               btn_favourite.setImageResource(not_fav);
               btn_favourite.setTag(NOT_FAV_TAG);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack(){
        // The fade animation is started just before the screen closes through onBackPressed.
        iv_back_home.startAnimation(fadeinAnimation);
        onBackPressed();
    }
    @OnClick(R.id.btn_floating_player)
    public void hideFloatingButton(){
        btn_floating.setVisibility(View.GONE);
        ll_music_palyer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ll_music_player);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, 20, 10);
        btn_share.setLayoutParams(params);
        CheckPlayerSong();
    }



    @Override
    public void onBackPressed() {
        try {
            // A playing player is paused first; then it is released, as the screen is closing, and
            // the handler ticks stop.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            handler.removeCallbacks(updatetime);
        }catch(Exception ex){

        }
        super.onBackPressed();
    }

    public void PrepareMediaPlayer(String name,String path){
        try {
            // A fresh player is built for each track because a data source can only be set on a
            // new or reset player; prepare() blocks until the file is ready.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // The auto-play preference decides whether playback starts now, and the icon shows the
            // action the next tap will perform.
            if(SaveSharedPreference.getAutoPlay(this))
            {
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.vac_pause);
            }
            else
            {
                iv_play.setImageResource(R.drawable.vac_play);
            }
            seekBar.setSecondaryProgress(0);
            tv_songname.setText(name);
            // length must be set before the progress updates below, since both divide by it.
            length = mediaPlayer.getDuration();
            iv_play.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();

            // On completion only the icon is reset to play.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            handler.removeCallbacks(updatetime);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }
    /**
     * doInBackground runs the storage scan off the main thread; onPostExecute runs on the main
     * thread and wires the dialog created just before execute.
     */
    public class FeatchFileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            DisplayAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final ListView audio_ListView = (ListView) dialog.findViewById(R.id.lv_audio_list);
            final ListView file_ListView = (ListView) dialog.findViewById(R.id.lv_file_list);
            final ImageView iv_file_manager = (ImageView) dialog.findViewById(R.id.iv_filemanager);
            TextView tv_no_audio = (TextView) dialog.findViewById(R.id.tv_no_audio);
            final LinearLayout llUpLayout = (LinearLayout) dialog.findViewById(R.id.llUpLayout);
            ImageView iv_back_dir = (ImageView) dialog.findViewById(R.id.iv_back_dir);

            final AudioListAdapter adapter = new AudioListAdapter(LyricsActivity.this, AudioList);
            audio_ListView.setAdapter(adapter);

            // Toggles between the scanned track list and the folder browser; the icon shows which
            // view a tap will switch to.
            iv_file_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audio_ListView.getVisibility() == View.VISIBLE) {
                        audio_ListView.setVisibility(View.GONE);
                        llUpLayout.setVisibility(View.VISIBLE);
                        file_ListView.setVisibility(View.VISIBLE);
                        iv_file_manager.setImageResource(R.drawable.icon_music);
                        // The browser restarts from the external storage root each time it is
                        // opened.
                        filelist = new ArrayList<>();
                        parentdir = Environment.getExternalStorageDirectory().toString();
                        filelist = getListFiles(new File(parentdir));
                        final FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                        file_ListView.setAdapter(fileListAdapter);

                        file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // parentdir takes the tapped entry's path whether it is a folder
                                // or a file, and the up button trims from that path.
                                parentdir = filelist.get(position).getPath();
                                llUpLayout.setVisibility(View.VISIBLE);

                                if (filelist.get(position).isfolder()) {
                                    filelist.clear();
                                    filelist = getListFiles(new File(parentdir));
                                    final FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                                    file_ListView.setAdapter(fileListAdapter);
                                } else {
                                    if (Utill.isAudio(parentdir)) {

                                        ArrayList<AudioModel> audioModels = new ArrayList<AudioModel>();
                                        AudioModel model = new AudioModel();

                                        // The title is the text after the last '/', e.g.
                                        // "/storage/emulated/0/Music/a.mp3" gives "a.mp3".
                                        String audioTitle = parentdir.substring(parentdir.lastIndexOf("/") + 1);

                                        model.setAudioPath(parentdir);
                                        model.setAudioTitle(audioTitle);
                                        audioModels.add(model);
                                        PrepareMediaPlayer(audioTitle,parentdir);
                                        // When AddPlayerSong returns 0, the same values are
                                        // written again through UpdatePlayerSong.
                                        int res = helper.AddPlayerSong(song_id, audioTitle, parentdir,"");
                                        if(res==0)
                                            helper.UpdatePlayerSong(song_id, audioTitle, parentdir,"");
                                    } else {
                                        Toast.makeText(LyricsActivity.this, "Not Audio file", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } else {
                        audio_ListView.setVisibility(View.VISIBLE);
                        llUpLayout.setVisibility(View.GONE);
                        file_ListView.setVisibility(View.GONE);
                        iv_file_manager.setImageResource(R.drawable.folder);
                    }
                }
            });

            audio_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Same play-and-save path as the browser, using the scanned entry at the
                        // tapped position.
                        PrepareMediaPlayer(AudioList.get(position).getAudioTitle(),AudioList.get(position).getAudioPath());
                        int res = helper.AddPlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(),"");
                        if(res==0)
                            helper.UpdatePlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(),"");

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            iv_back_dir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the last path segment: "/storage/emulated/0/Music" becomes
                    // "/storage/emulated/0" and is listed, while "/storage" becomes "", which has
                    // no '/', so the up bar is hidden instead.
                    String updir = parentdir.substring(0, parentdir.lastIndexOf("/"));
                    if (updir.contains("/")) {
                        parentdir = updir;
                        filelist.clear();
                        filelist = getListFiles(new File(updir));
                        final FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                        file_ListView.setAdapter(fileListAdapter);
                        //back
                    } else {
                        //home
                        llUpLayout.setVisibility(View.GONE);
                    }
                }
            });

        }
    }
    /**
     * The previous toast is canceled first, so only the latest message stays on screen.
     */
    public void toast(String toast){
        lastToast.cancel();
        lastToast = Toast.makeText(LyricsActivity.this,toast,Toast.LENGTH_LONG);
        lastToast.show();
    }
}
