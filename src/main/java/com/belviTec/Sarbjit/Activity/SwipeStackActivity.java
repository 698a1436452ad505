/*
 * Shows a category's dialog entries as a swipeable card stack. onCreate inflates the layout, binds
 * the views and tints the status bar on Lollipop and later. Declaration then reads the list, a
 * position and the category name from the launching intent's extras, and Initialisation hands that
 * list to a SwipeStackAdapter and registers the activity as the stack's listener. Swipes in either
 * direction do nothing, and when the last card is gone the stack is reset, so the same cards come
 * round again.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.SwipeStackAdapter;
import com.belviTec.Sarbjit.CustomClass.SwipeStack.SwipeStack;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.R;

import java.util.ArrayList;

public class SwipeStackActivity extends AppCompatActivity implements SwipeStack.SwipeStackListener {

    @Bind(R.id.swipeStack)
    SwipeStack swipeStack;

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    MySQLiteHelper helper;
    String dialog_category = "";


    int selected_position = 0;

    ArrayList<DialogModel> dialogModelArrayList;
    SwipeStackAdapter swipeStackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        // Binding has to come before Declaration, which writes to the header views.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        try {
            // If the extra is missing or the cast throws, the exception is only printed and
            // dialogModelArrayList stays null.
            dialogModelArrayList = (ArrayList<DialogModel>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        selected_position = getIntent().getExtras().getInt("Selected_position");
        dialog_category = getIntent().getExtras().getString("Selected_category");
        helper = new MySQLiteHelper(SwipeStackActivity.this);
        // The shared header's search icon is hidden here, and the header title shows the chosen
        // category instead.
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(dialog_category);
    }

    private void Initialisation() {
        swipeStackAdapter = new SwipeStackAdapter(SwipeStackActivity.this, dialogModelArrayList);
        swipeStack.setAdapter(swipeStackAdapter);
        swipeStack.setListener(this);
    }

    @Override
    public void onViewSwipedToLeft(int position) {
    }

    @Override
    public void onViewSwipedToRight(int position) {

    }

    @Override
    public void onStackEmpty() {
        swipeStack.resetStack();
    }

    @OnClick({R.id.iv_back_home})
    public void SetBack() {
        onBackPressed();
    }
}
