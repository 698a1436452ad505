/*
 * Lets the user place styled text over a background, either a color-tinted placeholder or a chosen
 * photo, and save the result as a JPEG. The text is drawn in tv_extra, copied from its drawing
 * cache in CreateBitmap and loaded into photoSorterView as a movable image; iv_display_image holds
 * the background, which the tint and blur panels filter. Text settings (text, color, font index,
 * style, gravity, line spacing) live in the Singleton, so every listener rebuilds tv_extra from
 * them before taking a new copy. New photos arrive through onActivityResult by way of the camera
 * or gallery and then the crop screen, and saving copies the whole frameLayout.
 */
package com.belviTec.Sarbjit.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.Sarbjit.Adapter.ColorAdapter;
import com.belviTec.Sarbjit.Adapter.FontAdapter;
import com.belviTec.Sarbjit.Adapter.TintEffectAdapter;
import com.belviTec.Sarbjit.CustomClass.HorizontalListView;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.CropUtills.CropImage;
import com.belviTec.Sarbjit.Utility.MultiTouchController.PhotoSorterView;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.Utill;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoActivity extends AppCompatActivity {
    @Bind(R.id.iv_display_image)
    ImageView iv_display_image;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.photoSorterView)
    PhotoSorterView photoSorterView;
    @Bind(R.id.tv_extra)
    TextView tv_extra;
    @Bind(R.id.tvBlur)
    TextView tvBlur;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    @Bind(R.id.sbBlur)
    SeekBar sbBlur;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.ll_font_select)
    LinearLayout ll_font_select;
    @Bind(R.id.llColorSelect)
    LinearLayout llColorSelect;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.llBlurChange)
    LinearLayout llBlurChange;
    @Bind(R.id.llEffect)
    LinearLayout llEffect;
    @Bind(R.id.gvFontList)
    GridView gvFontList;
    @Bind(R.id.hlv_color_list)
    HorizontalListView hlv_color_list;
    @Bind(R.id.hlv_tint_effect)
    HorizontalListView hlv_tint_effect;

    @Bind(R.id.radio_bold)
    RadioButton radio_bold;
    @Bind(R.id.radio_italic)
    RadioButton radio_italic;
    @Bind(R.id.radio_normal)
    RadioButton radio_normal;
    @Bind(R.id.radio_left)
    RadioButton radio_left;
    @Bind(R.id.radio_center)
    RadioButton radio_center;
    @Bind(R.id.radio_right)
    RadioButton radio_right;

    @Bind(R.id.seekbar_line_spacing)
    SeekBar seekbar_line_spacing;
    @Bind(R.id.radioGroupStyle)
    RadioGroup radioGroupStyle;
    @Bind(R.id.radioGroupGravity)
    RadioGroup radioGroupGravity;

    /**
     * Request codes passed to startActivityForResult and requestPermissions. onActivityResult and
     * onRequestPermissionsResult tell the results apart by these codes, so the values must stay
     * distinct.
     */
    public static final int REQUEST_CAMERA = 51;
    public static final int REQUEST_GALLERY = 60;
    public static final int REQUEST_SAVE = 23;
    public static final int REQUEST_SHARE = 54;
    public static final int CROP_PIC = 123;
    /**
     * Hidden JPEG in the external storage root. The camera output, the gallery copy and the crop
     * screen all share it, and it is read back once cropping succeeds; its fixed name means each
     * new photo overwrites the last.
     */
    File mFileTemp;
    String dialogues;
    /**
     * bitmap holds the latest text copy only until it is wrapped in a drawable. backgroundBitmap
     * is the unfiltered background that blur and tint work from, and it stays null while the
     * placeholder is shown until OpenTintLayout fills it.
     */
    Bitmap bitmap, backgroundBitmap;
    Drawable drawable;
    Utill utill;
    Typeface typeface;
    /**
     * Placeholder size used to center the text until ResizeLayoutHeightWidth reads the measured
     * size of the background view.
     */
    int width = 1000, height = 1000;
    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    TintEffectAdapter tintEffectAdapter;

    /**
     * Shown on save when an ad has loaded. Its close callback loads the next ad and opens the save
     * screen.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Called after each close, so a fresh ad is ready for the next save.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // On the ad path, the save screen opens here, after the user dismisses the ad, and not in
        // SaveImagePress.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent saveIntent = new Intent(PhotoActivity.this, SaveImageActivity.class);
                startActivity(saveIntent);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        // The order matters. Declaration creates utill and the starting typeface. Initialisation
        // reads the intent and fills colors. SetArrayToAdapter needs colors to build the
        // ColorAdapter.
        Declaration();
        Initialisation();
        SetArrayToAdapter();
        SeekBarChangeListner();
        // The custom text screen opens straight away, so the user starts there and comes back
        // through onResume with a text drawable.
        OpenCustomText();
    }

    private void Declaration() {
        // Also sets up the line spacing listener, so any later setProgress on that bar reaches
        // ChangeLineSpacing only when the user drags it.
        utill = new Utill(this);
        iv_search.setImageResource(R.drawable.ic_save);
        mFileTemp = new File(Environment.getExternalStorageDirectory(), ".temp_photo" + ".jpg");
        tv_header_name.setText(getResources().getString(R.string.app_name));
        // The first entry of Constant.font is the starting typeface. Later listeners recreate the
        // typeface from the font index stored in the Singleton.
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[0]);
        Constant.ScreenWidth = utill.GetWidth();
        // fastBlur needs the RenderScript blur intrinsic, which exists from JELLY_BEAN_MR1, so the
        // blur entry is hidden on lower levels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvBlur.setVisibility(View.GONE);
        }

        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the spacing. The setProgress call in OpenChangeFontLayout
                // reports fromUser as false, so it does not re-render.
                if (fromUser) {
                    ChangeLineSpacing(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Color index taken from the intent. The value -10 means a photo URI was passed instead, and
     * the placeholder is not tinted.
     */
    int position_for_color = 0;

    private void Initialisation() {
        dialogues = getIntent().getStringExtra("selected_dialogue");
        position_for_color = getIntent().getIntExtra("position_for_color", 0);
        if (position_for_color == -10) {
            String uri = getIntent().getStringExtra("selected_image_uri");
            try {
                // The bitmap is loaded so that blur and tint have a source. The view itself shows
                // the same image by URI.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(uri));
                IsDemo = false;
                iv_display_image.setImageURI(Uri.parse(uri));
            } catch (IOException e) {
                e.printStackTrace();
                // If the URI cannot be read, the screen closes and backgroundBitmap stays null.
                finish();
            }
        } else {
            // The index wraps around the color list: with 10 colors, position 13 picks index 3.
            iv_display_image.setColorFilter(getResources().getColor(Constant.COLOR_LIST.get(position_for_color % Constant.COLOR_LIST.size())));
        }
        // A null text becomes an empty builder, so the Singleton never holds null text. The text
        // color is reset to white on each start.
        Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(dialogues != null ? dialogues : ""));
        Singleton.GetInstance().SetColor(Color.WHITE);
        colors = Utill.HSVColors();
        if (dialogues != null) {
            tv_extra.setText(dialogues);
            tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
            tv_extra.setTextColor(Singleton.GetInstance().GetColor());
            tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
            // The drawing cache must be on before CreateBitmap can read tv_extra as a bitmap.
            tv_extra.setDrawingCacheEnabled(true);
            // The 400 ms wait lets the first layout pass finish. CreateBitmap adds its own 200 ms
            // delay, so the first text image appears about 600 ms after start.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreateBitmap();
                    ResizeLayoutHeightWidth();
                }
            }, 400);
        } else {
            // With no text to place, the back handling runs instead.
            onBackPressed();
        }
        // This runs now and again inside the delayed runnable, because before layout the measured
        // size can still be zero.
        ResizeLayoutHeightWidth();
        //styling
        radioGroupStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_bold)
                    Singleton.GetInstance().SetFontStyle(Typeface.BOLD);
                if (checkedId == R.id.radio_italic)
                    Singleton.GetInstance().SetFontStyle(Typeface.ITALIC);
                if (checkedId == R.id.radio_normal)
                    Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                CreateBitmap();
            }
        });
        //alignment
        radioGroupGravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_left)
                    Singleton.GetInstance().SetEtGravity(Gravity.START);
                if (checkedId == R.id.radio_center)
                    Singleton.GetInstance().SetEtGravity(Gravity.CENTER);
                if (checkedId == R.id.radio_right)
                    Singleton.GetInstance().SetEtGravity(Gravity.END);
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                CreateBitmap();
            }
        });
    }

    /**
     * Font and color clicks update the Singleton and re-render the text. Tint clicks change only
     * the filter on the background image.
     */
    private void SetArrayToAdapter() {
        fontAdapter = new FontAdapter(this, Constant.font);
        gvFontList.setAdapter(fontAdapter);
        gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The font index is stored first, so that later re-renders from other controls
                // keep this font.
                Singleton.GetInstance().SetFontValue(position);

                // The line spacing multiplier is 0.1 plus the stored value divided by 100. A
                // stored 90 gives 1.0, which is normal spacing; a stored 0 gives 0.1.
                tv_extra.setLineSpacing(0f, (float) (0.1+(Singleton.GetInstance().GetLineSpace()/100f)));

                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[position]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                CreateBitmap();
            }
        });

        colorAdapter = new ColorAdapter(this, colors);
        hlv_color_list.setAdapter(colorAdapter);
        hlv_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_extra.setLineSpacing(0f, (float) (0.1+(Singleton.GetInstance().GetLineSpace()/100f)));

                tv_extra.setTextColor(colors.get(position));
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                // The view gets the color first and the Singleton afterwards. CreateBitmap reads
                // the view, so this order does not affect the copy.
                Singleton.GetInstance().SetColor(colors.get(position));
                CreateBitmap();
            }
        });
        // This list gets its adapter only in OpenTintLayout, built from the background bitmap.
        hlv_tint_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes any filter and 1 turns the image gray. Positions 2 to 15
                // multiply each channel by a color: a red value of 200 under a tint whose red is
                // 128 becomes about 100. Positions past 15 change nothing.
                switch (position) {
                    case 0:
                        iv_display_image.clearColorFilter();
                        break;
                    case 1:
                        setBlackAndWhite(iv_display_image);
                        break;
                    case 2:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 4:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 5:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 6:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 7:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 8:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 9:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 10:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 11:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 12:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 13:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 14:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 15:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;
                }
            }
        });
    }

    /**
     * Stores the spacing as an int and rebuilds the text. The cast drops any fraction, but the
     * seek bar only passes whole numbers.
     */
    private void ChangeLineSpacing(double space) {
        Singleton.GetInstance().SetLineSpace((int)space);
        tv_extra.setLineSpacing(0f, (float) (0.1+(space/100f)));
        tv_extra.setTextColor(Singleton.GetInstance().GetColor());
        tv_extra.setText(Singleton.GetInstance().GetSpannableString());
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
        tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
        tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
        CreateBitmap();
    }

    /**
     * Each output color channel is a third of R+G+B. For example, the pixel (90,150,60) becomes
     * about 99 in all three channels. The alpha row passes alpha through, and brightness adds an
     * offset of 0.
     */
    private void setBlackAndWhite(ImageView iv) {
        float brightness = 0;
        float[] colorMatrix = {
                0.33f, 0.33f, 0.33f, 0, brightness,
                0.33f, 0.33f, 0.33f, 0, brightness,
                0.33f, 0.33f, 0.33f, 0, brightness,
                0, 0, 0, 1, 0};

        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        iv.setColorFilter(colorFilter);
    }

    /************
     * BLUR
     *************/
    private void SeekBarChangeListner() {
        // Progress 0 restores the original image. Any other value blurs backgroundBitmap again
        // from scratch, so blurs never stack. While backgroundBitmap is null, moving the bar does
        // nothing.
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    if (backgroundBitmap != null)
                        iv_display_image.setImageBitmap(backgroundBitmap);
                } else {
                    if (backgroundBitmap != null) {
                        Bitmap blur = fastBlur(backgroundBitmap, progress);
                        iv_display_image.setImageBitmap(blur);
                        iv_display_image.invalidate();
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @SuppressLint("NewApi")
    private Bitmap fastBlur(Bitmap bmp, int radius) {
        // The image is shrunk to 40% first, for example 1000x800 becomes 400x320, which cuts the
        // blur work. The ImageView scales the result back up. Below JELLY_BEAN_MR1 the shrunk copy
        // is returned without blur.
        int w = Math.round(bmp.getWidth() * 0.4f);
        int h = Math.round(bmp.getHeight() * 0.4f);
        Bitmap bitmap = Bitmap.createScaledBitmap(bmp, w, h, false);
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RenderScript rs = RenderScript.create(this);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // The radius is the seek bar progress. ScriptIntrinsicBlur accepts a radius above 0
            // and at most 25.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // A new RenderScript context is created and destroyed on every progress change.
            rs.destroy();
        }
        return outputBitmap;
    }

    /************
     * PHOTO
     *************/
    private void cameraIntent() {
        // When external storage is not mounted, EXTRA_OUTPUT is null. Otherwise the camera writes
        // to mFileTemp, and the result comes back under REQUEST_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mImageCaptureUri = null;

        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("image-path", mFileTemp.getPath());
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // If no app can take the request, the exception is shown as a toast and no result
            // arrives.
            e.printStackTrace();
            utill.toast("Error:" + e.toString());
        }
    }

    public void galleryIntent() {
        // Any image type is accepted. The result is copied into mFileTemp before cropping.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Only the path of the URI is passed on, so it must be a file URI, like those made by
     * Uri.fromFile. The crop has a 1:1 aspect, and its result returns under CROP_PIC.
     */
    public void PerformCrop(Uri picUri) {
        try {
            //open the app's own crop screen
            Intent cropIntent = new Intent(this, CropImage.class);
            //indicate image path
            cropIntent.putExtra("image-path", picUri.getPath());
            //set crop properties
            cropIntent.putExtra("scale", true);
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_PIC);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ResizeLayoutHeightWidth() {
        // Posting to the view's queue defers the work until after layout, when the measured size
        // is known. The overlay and the frame are resized to match the background, so a saved
        // image covers exactly the background area.
        iv_display_image.post(new Runnable() {
            @Override
            public void run() {
                height = iv_display_image.getMeasuredHeight();
                width = iv_display_image.getMeasuredWidth();
                photoSorterView.getLayoutParams().height = height;
                photoSorterView.getLayoutParams().width = width;
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        });
    }

    public void CreateBitmap() {
        // The 200 ms wait gives tv_extra time to lay out new text or styles before the copy. Each
        // call replaces the single text image.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache is copied so later cache rebuilds cannot change the image in use.
                    // Any exception here is logged and not rethrown.
                    bitmap = Bitmap.createBitmap(tv_extra.getDrawingCache());
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(getResources(), bitmap);
                        photoSorterView.removeImages();
                        // The text image is placed at the center of the last measured size, or
                        // 500x500 before any measure.
                        photoSorterView.loadImages(PhotoActivity.this, drawable, width / 2, height / 2);
                        // An earlier placement is reapplied when the view still holds one, so
                        // restyling does not move the text back to the center.
                        if (photoSorterView.my_positionandscale != null
                                || photoSorterView.my_pointinfo != null
                                || photoSorterView.my_multitouchentity != null) {
                            photoSorterView.SetPosition(photoSorterView.my_positionandscale);
                        }
                        bitmap = null;
                        ResizeLayoutHeightWidth();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

    }

    public File SaveImage() {
        // The file name changes each second. Two saves within the same second write the same name,
        // and the older file is deleted first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File myDir = new File(Constant.SAVE_FOLDER_PATH);
        // The frame's drawing cache holds the background and the text layered together, so the
        // JPEG shows what is on screen.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File file = new File(myDir, "MBTL_" + timeStamp + ".jpg");
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Registers the file with MediaStore so gallery apps can list it.
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed, so the caller's exists() check fails.
            file.delete();
        } finally {
            // The finally block turns the cache off on every path.
            frameLayout.setDrawingCacheEnabled(false);
        }
        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a single granted result for REQUEST_SAVE runs the save again. A denial does
        // nothing.
        if (requestCode == REQUEST_SAVE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SaveImagePress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip all handling, but the resize below still runs.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_GALLERY:
                        // The picked content is copied into the temp file, so the crop screen can
                        // open it by path.
                        InputStream inputS = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        utill.copyStream(inputS, fileOutputStream);
                        fileOutputStream.close();
                        inputS.close();
                        PerformCrop(Uri.fromFile(mFileTemp));
                        break;
                    case REQUEST_CAMERA:
                        PerformCrop(Uri.fromFile(mFileTemp));
                        break;
                    case CROP_PIC:
                        IsDemo = false;
                        // The crop screen writes back to mFileTemp, and the decoded image becomes
                        // the new background. The placeholder tint is cleared, and IsDemo turns
                        // false.
                        InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(mFileTemp));
                        backgroundBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        iv_display_image.setImageBitmap(backgroundBitmap);
                        iv_display_image.clearColorFilter();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                utill.toast(getResources().getString(R.string.something_went_wrong));
            }
        }
        ResizeLayoutHeightWidth();
    }

    /************
     * FONT
     *************/
    @OnClick(R.id.viewCancelFontLayout)
    public void CancelFontLayout() {
        // Hiding the panel and showing the menu again is the pattern every panel close follows.
        ll_font_select.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**************
     * COLOR
     *************/
    @OnClick(R.id.view_cancel_color)
    public void CancelColorLayout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_cancel_effect_layout)
    public void CancelEffectLayout() {
        llEffect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**************
     * BACKGROUND
     *************/
    ArrayList<Integer> colors;

    @OnClick(R.id.view_cancel_color1)
    public void CancelColor1Layout() {
        // Does the same as CancelColorLayout, for another view.
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**************
     * BLUR
     *************/

    @OnClick(R.id.ivDone)
    public void CancelBlurLayout() {
        llBlurChange.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivCancel)
    public void CancelBlur() {
        // setProgress(0) also reaches the blur listener, which shows backgroundBitmap again.
        // Without a background, only the panel closes.
        if (backgroundBitmap != null) {
            iv_display_image.setImageBitmap(backgroundBitmap);
            sbBlur.setProgress(0);
            iv_display_image.invalidate();
        }
        CancelBlurLayout();
    }

    @OnClick(R.id.iv_search)
    public void SaveImagePress() {
        // On the ad path, the save screen opens from onAdClosed. Otherwise it opens here with the
        // saved path. Nothing opens if the file was not written.
        if (utill.CheckWritePermission(this)) {
            File file = SaveImage();//getting image path file
            if (file.exists()) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    pp_position = position_for_color;
                } else {
                    utill.toast("Image Saved");
                    Intent saveIntent = new Intent(PhotoActivity.this, SaveImageActivity.class);
                    saveIntent.putExtra("SavePath", file.getPath());
                    startActivity(saveIntent);
                }
            }
            // The cache is turned off again here. SaveImage already does this in its finally
            // block.
            frameLayout.setDrawingCacheEnabled(false);
        } else {
            // Below M nothing is requested here, and the save is not done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_SAVE);
            }
        }
    }

    @OnClick(R.id.tvChangeImage)
    public void ChangeImage() {
        // Camera and gallery open only when utill.hasPermissions returns true for the matching
        // request code.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (utill.hasPermissions(PhotoActivity.this, REQUEST_CAMERA))
                        cameraIntent();
                }
                if (item == 1) {
                    if (utill.hasPermissions(PhotoActivity.this, REQUEST_GALLERY))
                        galleryIntent();
                }
                if (item == 2) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.tvTextChange)
    public void OpenChangeFontLayout() {
        // Brings the controls in line with the Singleton. A setChecked call that changes a button
        // fires the group listeners, which re-render the text. NO_GRAVITY and BOLD_ITALIC leave
        // the buttons as they were.
        ll_font_select.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
        seekbar_line_spacing.setProgress((int)Singleton.GetInstance().GetLineSpace());

        switch (Singleton.GetInstance().GetEtGravity()) {
            case Gravity.NO_GRAVITY:
                break;
            case Gravity.START:
                radio_left.setChecked(true);
                break;
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            case Gravity.END:
                radio_right.setChecked(true);
                break;
        }

        //styling
        switch (Singleton.GetInstance().GetFontStyle()) {
            case Typeface.NORMAL:
                radio_normal.setChecked(true);
                break;
            case Typeface.BOLD:
                radio_bold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radio_italic.setChecked(true);
                break;
            case Typeface.BOLD_ITALIC:
                break;
        }
    }

    @OnClick(R.id.tvColorChange)
    public void OpenChangeColorLayout() {
        // Unlike the other panels, this one leaves the menu visible.
        llColorSelect.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvBlur)
    public void OpenBlurLayout() {
        llBlurChange.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
    }

    /**
     * IsDemo is true while the placeholder shows and false once a photo is loaded. Once false, the
     * custom text screen gets -1 instead of the color index.
     */
    boolean IsDemo = true;

    @OnClick(R.id.tvCustomText)
    public void OpenCustomText() {
        Intent customTextIntent = new Intent(this, CustomTextActivity.class);
        if (IsDemo) {
            customTextIntent.putExtra("position_for_color", position_for_color);
        } else {
            customTextIntent.putExtra("position_for_color", -1);
        }

        startActivity(customTextIntent);
    }


    @OnClick(R.id.tvTint)
    public void OpenTintLayout() {
        // With no photo loaded, the shown placeholder, including its filter, is copied as the
        // background. From then on, tint previews and blur can use it.
        if (backgroundBitmap == null) {
            iv_display_image.setDrawingCacheEnabled(true);
            backgroundBitmap = Bitmap.createBitmap(iv_display_image.getDrawingCache());
            iv_display_image.setImageBitmap(backgroundBitmap);
            iv_display_image.setDrawingCacheEnabled(false);
        }
        // The adapter is rebuilt on every open, so the previews follow the current background.
        tintEffectAdapter = new TintEffectAdapter(this, backgroundBitmap);
        hlv_tint_effect.setAdapter(tintEffectAdapter);

        ll_menu.setVisibility(View.INVISIBLE);
        llEffect.setVisibility(View.VISIBLE);
    }

    /**
     * Holds position_for_color from the moment an ad is shown on save.
     */
    public int pp_position;

    @Override
    protected void onResume() {
        super.onResume();
        // A value of -1 means no new text. When CustomTextActivity left a drawable, it replaces
        // the text image, and both values are then reset, so each drawable is applied only once.
        if (Singleton.GetInstance().GetTextDrawableValue() != -1) {
            photoSorterView.removeImages();
            drawable = Singleton.GetInstance().GetTextDrawable();
            photoSorterView.loadImages(PhotoActivity.this, drawable, width / 2, height / 2);
            if (photoSorterView.my_positionandscale != null
                    || photoSorterView.my_pointinfo != null
                    || photoSorterView.my_multitouchentity != null) {
                photoSorterView.SetPosition(photoSorterView.my_positionandscale);
            }
            Singleton.GetInstance().SetTextDrawableValue(-1);
            Singleton.GetInstance().SetTextDrawable(null);

        }
        // The home flag closes the screen through the base handler, which skips the panel checks
        // in onBackPressed.
        if (Singleton.GetInstance().GetHomePress()) {
            Singleton.GetInstance().SetHomePress(false);
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The menu is always shown. The first visible panel, checked in the order blur, color,
        // font, effect, is closed; the screen is left only when no panel is open.
        ll_menu.setVisibility(View.VISIBLE);
        if (llBlurChange.getVisibility() == View.VISIBLE)
            llBlurChange.setVisibility(View.GONE);
        else if (llColorSelect.getVisibility() == View.VISIBLE)
            llColorSelect.setVisibility(View.GONE);
        else if (ll_font_select.getVisibility() == View.VISIBLE)
            ll_font_select.setVisibility(View.GONE);
        else if (llEffect.getVisibility() == View.VISIBLE)
            llEffect.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }
}
