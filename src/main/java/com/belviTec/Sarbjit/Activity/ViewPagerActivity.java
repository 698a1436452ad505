/*
 * Shows a list of dialog models from the launching intent as swipeable pages, opening on a chosen
 * position with the chosen category as the header. onCreate binds the views, then Declaration
 * reads the intent extras into fields, then Initialisation builds the adapter, positions the pager
 * and wires the arrow icons that step one page back or forward. Arrow visibility is set once at
 * start and again on every page change, so the left arrow is hidden on the first page, the right
 * arrow on the last, and both when there is one page. The back-home icon runs the normal back
 * action.
 */
package com.belviTec.Sarbjit.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviTec.Sarbjit.Adapter.DialoguesScrollingAdapter;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Utill;

import java.util.ArrayList;

public class ViewPagerActivity extends AppCompatActivity {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    @Bind(R.id.iv_right_arrow)
    ImageView iv_right_arrow;


    Utill util;
    MySQLiteHelper helper;
    ArrayList<DialogModel> dialogModelArrayList;
    DialoguesScrollingAdapter dialoguesScrollingAdapter;
    String dialog_category="";
    /**
     * Index of the page shown first, read from the "Selected_position" extra.
     */
    int selected_position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // Binding must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must run first because Initialisation reads the list and category it fills.
        Declaration();
        Initialisation();
    }
    private void Declaration(){
        iv_search.setVisibility(View.GONE);
        util=new Utill(ViewPagerActivity.this);
        helper=new MySQLiteHelper(ViewPagerActivity.this);
        try {
        // If this lookup or cast throws, the trace is printed and the list stays null.
        dialogModelArrayList=(ArrayList<DialogModel>)getIntent().getExtras().get("Parcel_key_of_intent");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Bundle.getInt returns 0 when the key is absent, so the pager then opens on the first
        // page.
        selected_position= getIntent().getExtras().getInt("Selected_position");
        dialog_category= getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(dialog_category);
    }

    private void Initialisation(){
        dialoguesScrollingAdapter=new DialoguesScrollingAdapter(ViewPagerActivity.this,dialogModelArrayList,dialog_category);
        viewPager.setAdapter(dialoguesScrollingAdapter);
        viewPager.setCurrentItem(selected_position);

        // Only onPageSelected acts. The listener is attached after setCurrentItem, so it does not
        // run for the starting page; the checks below handle that page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 5 items on page 4, the left arrow shows and, because 5 == 4+1, the
                // right arrow hides.
                if(dialogModelArrayList.size()==1){
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }else if(viewPager.getCurrentItem()==0){
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.VISIBLE);
                }else {
                    iv_left_arrow.setVisibility(View.VISIBLE);
                    if(dialogModelArrayList.size()==viewPager.getCurrentItem()+1){
                        iv_right_arrow.setVisibility(View.GONE);
                    }else {
                        iv_right_arrow.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These three checks are independent. With 3 items starting at 0, only the left arrow is
        // hidden and the right keeps its layout visibility.
        if(dialogModelArrayList.size()==1){
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }
        if(viewPager.getCurrentItem()==0){
            iv_left_arrow.setVisibility(View.GONE);
        }
        if(dialogModelArrayList.size()==viewPager.getCurrentItem()+1){
            iv_right_arrow.setVisibility(View.GONE);
        }
        iv_left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the same index is requested, so the pager does not move.
                viewPager.setCurrentItem(viewPager.getCurrentItem() !=0 ?
                        viewPager.getCurrentItem()-1 : viewPager.getCurrentItem());
            }
        });
        iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This compares against size rather than size-1. On the last page it asks for
                // index size, which ViewPager clamps to the last page, so the pager stays put.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != dialogModelArrayList.size() ?
                        viewPager.getCurrentItem()+1 : viewPager.getCurrentItem());
            }
        });

    }
    /**
     * Called through the binder's debounced listener on the back-home icon.
     */
    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }
}
