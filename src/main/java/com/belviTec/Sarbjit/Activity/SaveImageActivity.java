/*
 * Shows the images in a save folder as a horizontal strip, with one large preview of the current
 * image. From the preview, the image can be shared to several apps or set as the wallpaper.
 * onCreate binds the views, sets up the list, decodes an optional path passed in the intent, and
 * then loads the folder with GetAlbumList. GetAlbumList shows the newest file and rebuilds the
 * adapter; it runs again after every delete. A long press on an item, caught by a gesture detector
 * fed from the list's touch stream, starts an action mode in which taps toggle the selection. The
 * action mode's delete item removes the selected files and reloads the folder. imageUri and
 * image_path hold the current image, and every share and wallpaper action reads image_path.
 */
package com.belviTec.Sarbjit.Activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.MyAlbumAdapter;
import com.belviTec.Sarbjit.CallBackInterface.DeletePhotoInterface;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.DividerItemDecoration;
import com.belviTec.Sarbjit.Utility.RecyclerItemClickListener;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.Utill;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own callback for deletes from the adapter, for raw touch events on the list, for
 * item clicks and for the selection action mode.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SaveImageActivity extends AppCompatActivity implements DeletePhotoInterface, RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {


    @Bind(R.id.toolbar_lyric_activity)
    LinearLayout toolbar_lyric_activity;
    @Bind(R.id.iv_display_image)
    ImageView iv_display_image;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept in a field so that each reload can remove the previous listener before adding a new
     * one, which stops tap handlers from piling up.
     */
    private RecyclerItemClickListener albumClickListener;


    Uri imageUri;
    String image_path;
    Bitmap bitmap;
    Utill utill;
    ArrayList<Uri> albumList;
    MyAlbumAdapter adapter;
    /**
     * Holds -1 until an item is tapped, after which it holds that item's adapter position.
     */
    int select_position = -1;
    RecyclerView.LayoutManager mLayoutManager;
    GestureDetectorCompat gestureDetector  ;
    /**
     * Non-null only while selection mode is active; tap and long-press handling use it to tell the
     * two modes apart.
     */
    ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        // Binding has to come before Declaration, which dereferences the bound views straight
        // away.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so older devices skip the tint.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        Declaration();
        Initialisation();
        // Runs last and replaces the image set by Initialisation with the newest file in the
        // folder, whenever the folder has any files.
        GetAlbumList();
    }

    private void Declaration() {


        // Null when the intent carries no "SavePath" extra; Initialisation checks for that case.
        image_path = getIntent().getStringExtra("SavePath");
        iv_search.setImageResource(R.drawable.ic_menu_home);
        tv_header_name.setText(getResources().getString(R.string.app_name));

        utill = new Utill(this);


        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The activity itself receives every touch on the list so that it can feed them to the
        // gesture detector created below.
        recyclerView.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(this,new RecyclerViewDemoOnGestureListener());


    }

    private void Initialisation() {

        if (image_path!=null) {
            // decodeFile returns null for a missing or undecodable file, and the preview is then
            // left empty.
            bitmap = BitmapFactory.decodeFile(image_path);
            iv_display_image.setImageBitmap(bitmap);
            imageUri = Uri.parse(image_path);
        }


    }

    /**
     * Rebuilds albumList from the save folder, newest first. It shows the first entry in the
     * preview and installs a fresh adapter and tap listener. Any exception, including one from an
     * empty folder, is caught and printed.
     */
    public void GetAlbumList() {

        try {

            File f = new File(Constant.SAVE_FOLDER_PATH);
            // listFiles returns null when the path is not a readable directory; that case is
            // treated like an empty folder.
            File[] files = f.listFiles();
            albumList = new ArrayList<>();
            // Newest files first
            if(files!=null && files.length>1) {
                // Sorts descending by modification time, so a file modified at time 200 comes
                // before one modified at time 100; equal times compare as 0.
                Arrays.sort(files, new Comparator<File>() {
                    public int compare(File object1, File object2) {
                        return (object1.lastModified() > object2.lastModified() ? -1 : (object1.lastModified() < object2.lastModified() ? 1 : 0));
                    }
                });
            }

            if (files != null) {
                for (File inFile : files) {

                    // A File converts to its plain path, so the Uri has no scheme, and getPath()
                    // later returns that same path for deletion.
                    Uri uri = Uri.parse(inFile + "");
                    albumList.add(uri);
                }
            }

            // With no files, the home flag is set and the activity is asked to close. The get(0)
            // below then throws, the outer catch absorbs the exception, and the old adapter is
            // left in place.
            if (albumList == null || albumList.size() == 0) {
                setHomePress();
            }

            imageUri = albumList.get(0);
            image_path = imageUri.toString();
            try {
                iv_display_image.setImageURI(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            adapter = new MyAlbumAdapter(albumList, this, R.layout.singel_raw_alubum_list);
            adapter.deletePhotoInterface=this;
            recyclerView.setAdapter(adapter);
            // This method runs again after each delete, so the click listener of the previous
            // call is removed before the new one is added.
            recyclerView.removeOnItemTouchListener(albumClickListener);
            albumClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {

                    imageUri = albumList.get(position);
                    image_path = imageUri.toString();
                    try {
                        iv_display_image.setImageURI(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    select_position = position;


                }
            });
            recyclerView.addOnItemTouchListener(albumClickListener);

            recyclerView.smoothScrollToPosition(select_position - 1);



        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the image to show after a delete. Position 0 shows the new first item; any other
     * position shows the item just before it. For example, pos 3 shows albumList index 2. Nothing
     * changes when the list is empty.
     */
    public void UpdateImageView(int pos) {

        if (pos == 0 && albumList.size()> 0) {
            imageUri = albumList.get(pos);
            image_path = imageUri.toString();
            try {
                iv_display_image.setImageURI(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else  if(albumList.size()> 0) {
            imageUri = albumList.get(pos - 1);
            image_path = imageUri.toString();
            try {
                iv_display_image.setImageURI(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    @OnClick(R.id.ivShare)
    public void ShareImage() {

        // Decoded again on every press because image_path changes whenever another item is tapped
        // or the list reloads.
        bitmap = BitmapFactory.decodeFile(image_path);
        utill.shareImage(bitmap, linearlayout);
    }

    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper() {
        // Decoded before the dialog opens, so the confirmation uses the image that was current
        // when the button was pressed.
        bitmap = BitmapFactory.decodeFile(image_path);
        new AlertDialog.Builder(this)
                .setTitle("Wallpaper Confirmation")
                .setMessage("Are you sure to set this picture as a wallpaper?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A null bitmap means the file could not be decoded; the user then gets a
                        // snackbar instead of a wallpaper change.
                        if (bitmap != null) {
                            utill.SetWallpaper(SaveImageActivity.this, bitmap, linearlayout);
                        } else {
                            utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // User cancelled the dialog
                    }
                })
                .show();

    }

    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp() {

        // Each share handler follows the same pattern: check that the target package is installed,
        // and then send an ACTION_SEND chooser limited to that package with the current file.
        // Otherwise it shows a snackbar.
        if (utill.isPackageInstalled("com.whatsapp", this)) {
            File f = new File(image_path);
            // Builds a file: URI from the absolute path, the same form that Uri.fromFile produces
            // in the other share handlers.
            Uri uri = Uri.parse("file://" + f.getAbsolutePath());

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image File"));
        } else {
            utill.snackBar(linearlayout,"Please install WhatsApp on your device");
        }

    }

    @OnClick(R.id.iv_facebook)
    public void ShareFacebook() {


        if (utill.isPackageInstalled("com.facebook.katana",this)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));

            share.setPackage("com.facebook.katana");

            startActivity(Intent.createChooser(share, "Share Image"));
        }
        else {

            utill.snackBar(linearlayout,"Please install Facebook on your device");

        }
    }

    @OnClick(R.id.ivInsta)
    public void ShareInsta() {
        if (utill.isPackageInstalled("com.instagram.android",this)) {

            File f = new File(image_path);
            Uri uri = Uri.parse("file://" + f.getAbsolutePath());

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");//specify package name
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image File"));
        }
        else {
            utill.snackBar(linearlayout,"Please install Instagram on your device");

        }
    }

    @OnClick(R.id.ivTwitter)
    public void ShareTwiter() {


        if (utill.isPackageInstalled("com.twitter.android",this)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
            share.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            utill.snackBar(linearlayout,"Please install Twitter on your device");

        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBackPress() {

        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setHomePress() {
        // Records the home request in the shared Singleton before closing, unlike setBackPress,
        // which only closes.
        Singleton.GetInstance().SetHomePress(true);
        onBackPressed();
    }

    /**
     * Called back by the adapter through DeletePhotoInterface. It reloads the folder first so that
     * UpdateImageView indexes into the refreshed list.
     */
    @Override
    public void UpdateRecyclerView(int position) {

        GetAlbumList();
        UpdateImageView(position);


    }

    /**
     *
     * this method is called for the Action Menu Item In Selection Mode
     *
     * **/

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {

        // Inflates the delete menu, raises the global multi-select flag in Constant and hides the
        // custom toolbar while the action bar is shown; onDestroyActionMode reverses all three.
        actionMode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        Constant.isMultiMode = true;
        toolbar_lyric_activity.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed on this call.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_delete:

                DisplayDeleteDialog();

                break;


            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

        actionMode = null;
        // Clearing the adapter's selections here means that every way of leaving selection mode,
        // whether by delete, back or a zero count, resets the highlight.
        adapter.clearSelections();
        Constant.isMultiMode = false;
        toolbar_lyric_activity.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Only taps that land on an item root with this id count. The tap changes the selection
        // only while selection mode is active.
        if (v!=null && (v.getId() == R.id.ll_single_raw_album_list)) {

            int idx = recyclerView.getChildPosition(v);
            if (actionMode!= null) {
                myToggleSelection(idx);
                // Deselecting the last item ends selection mode, and onDestroyActionMode then
                // restores the toolbar.
                if (adapter.getSelectedItemCount()==0)
                    actionMode.finish();
            }
        }
    }





    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // Every event goes to the detector, and returning false leaves the list and other item
        // listeners free to handle the same event.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }




    /**
     * Asks for confirmation and deletes the selected images from the device storage.
     * */

    private void DisplayDeleteDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_confirmation))
                .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Stays true unless an existing file fails to delete; files that are
                        // already gone count as success.
                        boolean isDelete=true;

                        List<Integer>selected_list = adapter.getSelectedItems();

                        for (int i=0; i<selected_list.size(); i++){
                            // The selected indices refer to albumList as it was before this
                            // delete, so all deletions must finish before GetAlbumList replaces
                            // the list.
                            File file = new File(albumList.get(selected_list.get(i)).getPath());

                            if (file.exists()) {
                                if (!file.delete())
                                    isDelete = false;
                            }
                        }

                        // The folder is reloaded before the action mode ends, so clearSelections
                        // runs on the newly built adapter.
                        GetAlbumList();
                        actionMode.finish();
                        if (isDelete){
                            utill.toast("Successfully Deleted!");
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();


    }

    /**
     *
     * Handles taps and long presses on album items: a long press starts the
     * selection mode, taps toggle the selection while it is active
     *
     * **/


    private  class RecyclerViewDemoOnGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // findChildViewUnder returns null on empty space, and onClick ignores a null view.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if(view != null) {
                // A long press while selection mode is already active does nothing. Otherwise it
                // starts the mode and selects the pressed item as the first entry.
                if (actionMode!=null) {
                    return;
                }
                actionMode = startActionMode(SaveImageActivity.this);

                int idx = recyclerView.getChildPosition(view);
                myToggleSelection(idx);
            }

            super.onLongPress(e);
        }
    }



    private void myToggleSelection(int idx)
    {

        adapter.toggleSelection(idx);
        // The title shows the current count in white; for example, after two toggles on different
        // items it reads "2 Selected".
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+adapter.getSelectedItemCount()+" Selected</font>"));

    }



}
