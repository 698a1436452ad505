/*
 * Robolectric tests for PhotoActivity, the dialogue-photo editor, reached each time through
 * openFromRow. The tests each cover one part of the editor: the text layer's font, style, gravity
 * and colour; tint and blur of the background; a gallery photo cropped by CropImage; and saving
 * the result. Robolectric records started activities instead of launching them, so each next
 * screen is built by hand from the intent taken off the shadow of the screen that issued it. The
 * saving test puts its own provider under the MediaStore authority to capture what the editor
 * indexes.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.MultiTouchController.PhotoSorterView;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.Utill;

import com.belviTec.Sarbjit.Utility.CropUtills.CropImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;

/** The dialogue-photo editor, opened from a row's photo action. */
public class PhotoEditorTest extends DialoguesTestBase {

    /**
     * The intent the editor starts right after it opens; openFromRow takes it off the queue, so
     * later getNextStartedActivity calls see only what the test's own steps start.
     */
    Intent customText;

    /** Picks the English line of film 101's second dialogue in the row's photo dialog. */
    PhotoActivity openFromRow() throws Exception {
        // Film 101's dialogues load in the background, and three rows must be present before the
        // second row's photo icon is tapped.
        DialoguesActivity a = start(DialoguesActivity.class, DialoguesActivityTest.film(101));
        final ListView list = (ListView) a.findViewById(R.id.lv_dialog);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        click(row(list, 1), R.id.iv_photo);
        // clickOnItem(1) chooses the second entry of the latest alert dialog, which makes the
        // dialogues screen start PhotoActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PhotoActivity p = start(PhotoActivity.class, shadowOf(a).getNextStartedActivity());
        // Moving the looper 700 ms runs the work the editor posted after creation, including the
        // start of the custom-text screen that customText then captures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        customText = shadowOf(p).getNextStartedActivity();
        return p;
    }

    @Test
    public void textLayerWithFontColourStyleAndGravity() throws Exception {
        PhotoActivity p = openFromRow();
        // it opens the custom-text screen over itself at once, with the row's colour
        assertEquals(CustomTextActivity.class.getName(), customText.getComponent().getClassName());
        // The -1 default makes a missing position extra fail the check instead of passing
        // silently.
        assertEquals(1, customText.getIntExtra("position_for_color", -1));
        TextView text = (TextView) p.findViewById(R.id.tv_extra);
        assertEquals("Thirty years of waiting do not end in a day.", text.getText().toString());
        assertNotNull(((ImageView) p.findViewById(R.id.iv_display_image)).getColorFilter());
        PhotoSorterView layer = (PhotoSorterView) p.findViewById(R.id.photoSorterView);
        // The text must also exist as a multitouch entity on the sorter view, not only in
        // tv_extra.
        assertNotNull(layer.my_multitouchentity);

        click(p.findViewById(R.id.linearlayout), R.id.tvTextChange);
        ((GridView) p.findViewById(R.id.gvFontList)).performItemClick(null, 5, 5);
        assertEquals(5, Singleton.GetInstance().GetFontValue());
        // The radio buttons are clicked without idling, so their listeners must restyle the text
        // at once.
        p.findViewById(R.id.radio_italic).performClick();
        assertEquals(Typeface.ITALIC, text.getTypeface().getStyle());
        p.findViewById(R.id.radio_right).performClick();
        // Masking keeps only the horizontal bits, so END combined with any vertical gravity, such
        // as END with CENTER_VERTICAL, still compares equal to END.
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        click(p.findViewById(R.id.linearlayout), R.id.tvColorChange);
        ((ViewGroup) ((ViewGroup) p.findViewById(R.id.hlv_color_list)).getChildAt(0)).getChildAt(3).performClick();
        int chosen = (Integer) Utill.HSVColors().get(3);
        assertEquals(chosen, text.getCurrentTextColor());
        // After 300 ms of looper time, any work posted by the colour change has run, and the text
        // layer must still be on the sorter view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(layer.my_multitouchentity);

        // the custom-text screen opens with the same style and gravity checked
        click(p.findViewById(R.id.tvCustomText));
        // The custom-text screen is built from the intent the editor issued, so its checked radio
        // buttons come from what the editor sent.
        CustomTextActivity c = start(CustomTextActivity.class, shadowOf(p).getNextStartedActivity());
        assertTrue(((RadioButton) c.findViewById(R.id.radio_right)).isChecked());
        assertTrue(((RadioButton) c.findViewById(R.id.radioItalic)).isChecked());
    }

    @Test
    public void withoutADialogueItBacksOut() {
        // An intent with no dialogue extra: the editor must finish itself while it is being
        // created.
        PhotoActivity p = start(PhotoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class));
        assertTrue(p.isFinishing());
    }

    @Test
    public void tintAndBlurTheBackground() throws Exception {
        PhotoActivity p = openFromRow();
        View root = p.findViewById(R.id.linearlayout);
        ImageView image = (ImageView) p.findViewById(R.id.iv_display_image);
        // The tint strip holds 16 swatches: swatch 1 sets a ColorMatrixColorFilter and swatch 0
        // removes any filter; the cancel view then closes the effect panel.
        click(root, R.id.tvTint);
        assertEquals(View.VISIBLE, p.findViewById(R.id.llEffect).getVisibility());
        ViewGroup tints = (ViewGroup) ((ViewGroup) p.findViewById(R.id.hlv_tint_effect)).getChildAt(0);
        assertEquals(16, tints.getChildCount());
        tints.getChildAt(1).performClick();
        assertTrue(image.getColorFilter() instanceof ColorMatrixColorFilter);
        tints.getChildAt(0).performClick();
        assertNull(image.getColorFilter());
        click(root, R.id.view_cancel_effect_layout);

        click(root, R.id.tvBlur);
        android.graphics.Bitmap plain = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        ((android.widget.SeekBar) p.findViewById(R.id.sbBlur)).setProgress(10);
        android.graphics.Bitmap blurred = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(Math.round(plain.getWidth() * 0.4f), blurred.getWidth());
        // Cancelling the blur puts the plain bitmap back and hides the blur panel.
        click(root, R.id.ivCancel);
        assertEquals(plain, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.GONE, p.findViewById(R.id.llBlurChange).getVisibility());
    }

    @Test
    public void aGalleryPhotoCroppedByCropImageBecomesTheBackground() throws Exception {
        // With the permission already granted, changing the image goes straight to the gallery
        // request instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoActivity p = openFromRow();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        // A 300 by 200 JPEG written with javax.imageio serves as the picked gallery photo.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        click(p.findViewById(R.id.linearlayout), R.id.tvChangeImage);
        // Item 1 of the change-image dialog starts an ACTION_GET_CONTENT request; receiveResult
        // hands back the photo's file URI as the pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(p).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The editor then starts CropImage for a result; the "image-path" extra of that intent is
        // where the cropper writes its output.
        ShadowActivity.IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        CropImage cropper = start(CropImage.class, crop.intent);
        // The cropper's buttons are found by position: the content view's first child, then its
        // second child, then that one's second child, which the test taps to save.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) buttons.getChildAt(1)).getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The saved crop is 200 by 200, a square as tall as the 300 by 200 source.
        Bitmap cropped = BitmapFactory.decodeFile(crop.intent.getStringExtra("image-path"));
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // The crop result comes back with no data, so the editor reads the cropped file itself;
        // the new photo is shown at width 200 with no colour filter.
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ImageView image = (ImageView) p.findViewById(R.id.iv_display_image);
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        assertNull(image.getColorFilter());
    }

    @Test
    public void savesTheEditedPhotoAsAJpegInTheAlbumFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's media index, which takes the file path of a legacy (pre-Q) app's picture
        final ContentValues[] indexed = new ContentValues[1];
        // Robolectric's registry sends the insert here, so its ContentValues land in indexed[0];
        // query returns null and the other calls change nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { indexed[0] = values; return uri; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        PhotoActivity p = openFromRow();
        // The iv_search button saves the picture and opens SaveImageActivity with the file's path
        // under "SavePath".
        click(p.findViewById(R.id.linearlayout), R.id.iv_search);
        Intent album = shadowOf(p).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), album.getComponent().getClassName());
        File saved = new File(album.getStringExtra("SavePath"));
        assertEquals(new File(Constant.SAVE_FOLDER_PATH), saved.getParentFile());
        // The name is MBTL_ followed by eight digits, an underscore, six digits and .jpg.
        assertTrue(saved.getName().matches("MBTL_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(saved.getPath(), indexed[0].getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/jpeg", indexed[0].getAsString(MediaStore.Images.Media.MIME_TYPE));
        View frame = p.findViewById(R.id.frameLayout);
        // The saved picture is as wide as frameLayout, so it is drawn from that frame at its
        // laid-out size.
        assertEquals(frame.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }
}
