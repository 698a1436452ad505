/*
 * Robolectric tests for the saved-photo album. The @Before step empties the save folder, writes
 * three small JPEGs with rising modification times and starts SaveImageActivity pointed at the
 * newest. Each test then drives the screen through dispatched touches and dialog buttons. The
 * first test checks the thumbnails, the share chooser, sharing through an installed app package
 * and setting the wallpaper through a replacement WallpaperManager shadow. The second checks
 * long-press selection, tap-to-add and deleting the selection through the confirm dialog.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;

/** The album of saved photos (SaveImageActivity): thumbnails, share, wallpaper, multi-select delete. */
public class AlbumTest extends DialoguesTestBase {
    File[] photos = new File[3];
    SaveImageActivity a;
    RecyclerView thumbnails;

    @Before
    public void threeSavedPhotos() throws Exception {
        File folder = new File(Constant.SAVE_FOLDER_PATH);
        folder.mkdirs();
        // Removes files left by earlier runs so the counts of 3 and 1 hold.
        for (File old : folder.listFiles()) old.delete();
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(folder, "MBTL_2017010" + i + "_120000.jpg");
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photos[i]);
            // Times 1,000,000 ms apart make photos[2] the newest and photos[0] the oldest.
            photos[i].setLastModified(1000000L * (i + 1));
        }
        // SavePath selects the shown image, which is checked against a.image_path below.
        a = start(SaveImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SaveImageActivity.class)
                .putExtra("SavePath", photos[2].getPath()));
        thumbnails = (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /**
     * Aims at the view's centre in its parent's coordinates and dispatches to the parent, so the
     * RecyclerView's own touch handling sees the event. The same downTime ties the down and up of
     * one gesture together.
     */
    static void touch(View view, int action, long downTime) {
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Robolectric 4.18's own WallpaperManager shadow needs a class SDK 35 lacks; this one keeps the
     * wallpaper set.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so the test can read the bitmap after the activity's call.
         */
        static Bitmap set;

        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // Creates the manager without running its real constructor.
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            set = bitmap;
        }
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void thumbnailsNewestFirstShareAndWallpaper() throws Exception {
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        // All three thumbnails are laid out, not just counted by the adapter.
        assertEquals(3, thumbnails.getChildCount());
        assertNotNull(((ImageView) thumbnails.getChildAt(0).findViewById(R.id.iv_single_raw)).getDrawable());
        assertEquals(photos[2].getPath(), a.image_path);

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "org.example.sharer";
        // Registers a resolver for image sharing. The test expects the shared intent to carry that
        // package.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(send, sharer);
        click(a.findViewById(R.id.ivShare));
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.sharer", shared.getPackage());
        // The shared stream must point to a file that exists on disk.
        assertTrue(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing this package lets the second share button find its app. The stream it sends
        // is the photo file itself.
        shadowOf(a.getPackageManager()).installPackage(facebook);
        click(a.findViewById(R.id.iv_facebook));
        shared = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(photos[2]), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        click(a.findViewById(R.id.iv_set_wallpaper));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Width 60 matches the written photo, so the wallpaper is that image.
        assertEquals(60, Wallpaper.set.getWidth());
    }

    @Test
    public void longPressSelectsTapAddsAndDeleteRemovesTheSelected() throws Exception {
        long t = SystemClock.uptimeMillis();
        // Holding the press while the looper idles a second turns it into a long press, and the up
        // uses the same downTime.
        touch(thumbnails.getChildAt(0), MotionEvent.ACTION_DOWN, t);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(thumbnails.getChildAt(0), MotionEvent.ACTION_UP, t);
        assertNotNull(a.actionMode);
        t = SystemClock.uptimeMillis();
        touch(thumbnails.getChildAt(1), MotionEvent.ACTION_DOWN, t);
        // A short tap on another item while selecting adds it.
        touch(thumbnails.getChildAt(1), MotionEvent.ACTION_UP, t);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, a.adapter.getSelectedItemCount());

        // Called directly rather than through the action bar menu.
        a.onActionItemClicked(a.actionMode, a.actionMode.getMenu().findItem(R.id.menu_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        // Children 0 and 1 were selected, and they prove to be the two newest files, so only
        // photos[0] remains.
        assertFalse(photos[2].exists() || photos[1].exists());
        assertTrue(photos[0].exists());
        assertEquals(1, thumbnails.getAdapter().getItemCount());
    }
}
