/*
 * Lets the user edit styled text over a background and, on confirmation, turns the edited text
 * into a drawable that is handed back through a shared Singleton. onCreate binds the views.
 * Declaration then restores the last font, style, color, gravity and line spacing from the
 * Singleton and picks the background, and Initialisation wires up the font grid and radio groups.
 * Font, style and color changes apply to the selected range as spans when there is a selection;
 * otherwise they apply to the whole field and are also saved in the Singleton. SetDone snapshots
 * the field into a bitmap and finishes, while the back key first closes the font list if it is
 * open.
 */
package com.belviTec.Sarbjit.Activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.FontAdapter;
import com.belviTec.Sarbjit.CustomClass.CustomTypefaceSpan;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.Singleton;
import com.belviTec.Sarbjit.Utility.Utill;
import com.belviTec.Sarbjit.Utility.colorPick.ColorPickerView;
import com.belviTec.Sarbjit.Utility.colorPick.builder.ColorPickerClickListener;
import com.belviTec.Sarbjit.Utility.colorPick.builder.ColorPickerDialogBuilder;

import java.io.File;

public class CustomTextActivity extends AppCompatActivity {
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.et_custom_text)
    EditText et_custom_text;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.radioGroup_style)
    RadioGroup radioGroup_style;
    @Bind(R.id.radioGroup_gravity)
    RadioGroup radioGroup_gravity;
    @Bind(R.id.radioBold)
    RadioButton radioBold;
    @Bind(R.id.radioItalic)
    RadioButton radioItalic;
    @Bind(R.id.radioNormal)
    RadioButton radioNormal;
    @Bind(R.id.radio_left)
    RadioButton radio_left;
    @Bind(R.id.radio_center)
    RadioButton radio_center;
    @Bind(R.id.radio_right)
    RadioButton radio_right;
    @Bind(R.id.sb_line_space)
    SeekBar sb_line_space;
    @Bind(R.id.ll_font_list)
    LinearLayout ll_font_list;
    @Bind(R.id.gv_fontList)
    GridView gridView;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.iv_background)
    ImageView iv_background;
    Utill utill;
    FontAdapter fontAdapter;
    Typeface mainTypeface;
    View view;
    InputMethodManager im;
    Bitmap backgroundBitmap;
    File mFileTemp;
    /**
     * Negative when the caller passed no color index, which means the photo background is used.
     */
    int position_for_color = 0;
    /**
     * Selection bounds are captured when a font, style or color action starts. Equal values mean
     * no selection, which switches the action to the whole text.
     */
    int start_position = 0;
    int end_position = 0;
    String Dialogues;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        ButterKnife.bind(this);
        // Coloring the status bar needs API 21, so older devices keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration runs before Initialisation, so the radio buttons it checks while restoring
        // state have no change listeners yet and do not re-run ChangeFontStyle or re-save gravity.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        utill = new Utill(this);
        // Reuses the font index saved in the Singleton, so the field reopens with the font last
        // applied to the whole text.
        mainTypeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);

        // A non-negative position selects a plain color background, otherwise the temp photo is shown
        position_for_color = getIntent().getIntExtra("position_for_color", -1);
        // The index wraps around the color list: for example, index 12 with a list of 10 colors
        // picks entry 2.
        if (position_for_color >= 0) {
            iv_background.setBackgroundColor(getResources().getColor(Constant.COLOR_LIST.get(position_for_color % Constant.COLOR_LIST.size())));
        } else {
            // Otherwise reads a hidden temp photo from the external storage root. If the file is
            // absent or cannot be decoded, decodeFile returns null and the image view shows no
            // bitmap.
            mFileTemp = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
            backgroundBitmap = BitmapFactory.decodeFile(mFileTemp.toString());
            iv_background.setImageBitmap(backgroundBitmap);
        }
        // Text saved by an earlier SetDone comes back with its spans, and the stored gravity is
        // applied only in this case.
        if (Singleton.GetInstance().GetSpannableString() != null) {
            et_custom_text.setText(Singleton.GetInstance().GetSpannableString());
            et_custom_text.setGravity(Singleton.GetInstance().GetEtGravity());
        }
        sb_line_space.setProgress((int) Singleton.GetInstance().GetLineSpace());
        et_custom_text.setTextColor(Singleton.GetInstance().GetColor());
        et_custom_text.setTypeface(mainTypeface, Singleton.GetInstance().GetFontStyle());
        // The multiplier is 0.1 plus progress / 100, so progress 90 gives 1.0 and progress 0 gives
        // 0.1. The added spacing is 0, so only the multiplier changes the line height.
        et_custom_text.setLineSpacing(0.0f, (float) (0.1 + (Singleton.GetInstance().GetLineSpace() / 100.0)));

        sb_line_space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags save and apply the value; programmatic progress changes are
                // ignored here.
                if (fromUser) {
                    Singleton.GetInstance().SetLineSpace(progress);
                    et_custom_text.setLineSpacing(0.0f, (float) (0.1 + (progress / 100.0)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Restores the gravity radio button. A stored gravity other than START, CENTER or END
        // leaves all three unchecked.
        switch (Singleton.GetInstance().GetEtGravity()) {
            case Gravity.END:
                radio_right.setChecked(true);
                break;
            case Gravity.START:
                radio_left.setChecked(true);
                break;
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            default:
                break;
        }

        // Restores the style radio button from the stored Typeface style. BOLD_ITALIC or any other
        // value leaves none checked.
        switch (Singleton.GetInstance().GetFontStyle()) {
            case Typeface.NORMAL:
                radioNormal.setChecked(true);
                break;
            case Typeface.BOLD:
                radioBold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radioItalic.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void Initialisation() {
        fontAdapter = new FontAdapter(this, Constant.font);
        gridView.setAdapter(fontAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen font becomes mainTypeface in both branches, so later style changes
                // build on it even if it was applied only to a selection.
                mainTypeface = Typeface.createFromAsset(getAssets(), Constant.font[position]);
                start_position = et_custom_text.getSelectionStart();
                end_position = et_custom_text.getSelectionEnd();

                // Without a selection the font applies to the whole text
                if (start_position == end_position || et_custom_text.getText().length() <= 0) {
                    et_custom_text.setTypeface(mainTypeface, Singleton.GetInstance().GetFontStyle());
                    Singleton.GetInstance().SetFontValue(position);
                } else {
                    // Copies the current text with its existing spans and adds a typeface span
                    // over the selection. EXCLUSIVE_INCLUSIVE makes characters typed at the
                    // selection's end take the same font. The font index is not persisted in this
                    // branch; the span is kept only as part of the text saved on SetDone.
                    SpannableStringBuilder ss = new SpannableStringBuilder(et_custom_text.getText());
                    ss.setSpan(new CustomTypefaceSpan("", mainTypeface), start_position, end_position, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    et_custom_text.setText(ss);
                }
            }
        });
        radioGroup_gravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch applies the gravity to the field and stores it so the next visit
                // restores it. An unknown id changes nothing.
                if (checkedId == R.id.radio_left) {
                    et_custom_text.setGravity(Gravity.START);
                    Singleton.GetInstance().SetEtGravity(Gravity.START);
                }
                if (checkedId == R.id.radio_center) {
                    et_custom_text.setGravity(Gravity.CENTER);
                    Singleton.GetInstance().SetEtGravity(Gravity.CENTER);
                }
                if (checkedId == R.id.radio_right) {
                    et_custom_text.setGravity(Gravity.END);
                    Singleton.GetInstance().SetEtGravity(Gravity.END);
                }
            }
        });

        radioGroup_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to ChangeFontStyle codes 0 for bold, 1 for italic and 2 for
                // normal. These codes are not the Typeface constants.
                if (checkedId == R.id.radioBold)
                    ChangeFontStyle(0);
                if (checkedId == R.id.radioItalic)
                    ChangeFontStyle(1);
                if (checkedId == R.id.radioNormal)
                    ChangeFontStyle(2);
            }
        });
    }

    /**
     * Applies bold, italic or normal to the selection as a span, or to the whole field and the
     * Singleton when nothing is selected or the field is empty. A code other than 0, 1 or 2 does
     * nothing in the whole-text branch but yields NORMAL in the span branch.
     */
    private void ChangeFontStyle(int style) {
        start_position = et_custom_text.getSelectionStart();
        end_position = et_custom_text.getSelectionEnd();

        if (start_position == end_position || et_custom_text.getText().length() <= 0) {
            if (style == 0) {
                et_custom_text.setTypeface(mainTypeface, Typeface.BOLD);
                Singleton.GetInstance().SetFontStyle(Typeface.BOLD);
            } else if (style == 1) {
                et_custom_text.setTypeface(mainTypeface, Typeface.ITALIC);
                Singleton.GetInstance().SetFontStyle(Typeface.ITALIC);
            } else if (style == 2) {
                et_custom_text.setTypeface(mainTypeface, Typeface.NORMAL);
                Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);
            }
        } else {
            SpannableStringBuilder ss = new SpannableStringBuilder(et_custom_text.getText());
            // Typeface.create derives the styled variant of the current font. The nested
            // conditional maps code 0 to BOLD, 1 to ITALIC and anything else to NORMAL.
            ss.setSpan(new CustomTypefaceSpan("", Typeface.create(mainTypeface, style == 0 ? Typeface.BOLD : style == 1 ? Typeface.ITALIC : Typeface.NORMAL)), start_position, end_position, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            et_custom_text.setText(ss);
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. When nothing is focused there is no
     * window token, and nothing is done.
     */
    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        if (view != null) {

            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tapping the text field hides the font grid if it is showing. The grid reappears only through
     * the font button.
     */
    @OnClick(R.id.et_custom_text)
    public void SetFontlistClose() {
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_clear_all)
    public void ClearAllText() {
        // Clears the text and its spans but leaves the whole-field color, font, style, gravity and
        // Singleton values unchanged.
        et_custom_text.setText("");
    }

    @OnClick(R.id.iv_done)
    public void SetDone() {
        // Only spaces are stripped, so text made only of tabs or line breaks still counts as
        // non-empty input.
        String check = et_custom_text.getText().toString().replace(" ", "");
        if (check.length() != 0) {
            // The spanned text is copied into the Singleton so that a later visit restores it
            // through Declaration.
            Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(et_custom_text.getText()));
            et_custom_text.setFocusable(false);
            // The drawing cache renders the field as currently displayed, and the resulting bitmap
            // is wrapped as a drawable for the Singleton.
            et_custom_text.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getDrawingCache());
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            Singleton.GetInstance().SetTextDrawable(d);
            Singleton.GetInstance().SetTextDrawableValue(1);
            // Calls the parent's onBackPressed directly, bypassing this class's override so the
            // font-list check cannot stop the activity from finishing.
            super.onBackPressed();
        } else {
            // Blank input leaves the activity open and shows a snackbar anchored to the root
            // layout.
            utill.snackBar(linearlayout, getResources().getString(R.string.input_valid_string));
        }
    }

    @OnClick(R.id.iv_font)
    public void SetFontPress() {
        setKeyboardClose();
        ll_font_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_text_color)
    public void SetColorPress() {
        // The selection is stored when the button is pressed, and the dialog's OK handler uses
        // these stored bounds instead of reading them again.
        start_position = et_custom_text.getSelectionStart();
        end_position = et_custom_text.getSelectionEnd();

        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose Color")
                .initialColor(Color.RED)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("Ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                        // Follows the same rule as fonts: a whole-field color is persisted, while
                        // a selected range gets a ForegroundColorSpan. EXCLUSIVE_EXCLUSIVE means
                        // text typed at either edge does not take the new color, unlike the font
                        // spans.
                        if (start_position == end_position || et_custom_text.getText().length() <= 0) {
                            et_custom_text.setTextColor(lastSelectedColor);
                            Singleton.GetInstance().SetColor(lastSelectedColor);
                        } else {
                            SpannableStringBuilder ss = new SpannableStringBuilder(et_custom_text.getText());
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(lastSelectedColor);
                            ss.setSpan(colorSpan, start_position, end_position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            et_custom_text.setText(ss);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel leaves the text and the stored color as they were.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(false)
                .build()
                .show();
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    /**
     * The first back press hides an open font grid. Back finishes the activity only when the grid
     * is hidden, and SetBack goes through the same path.
     */
    @Override
    public void onBackPressed() {
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
