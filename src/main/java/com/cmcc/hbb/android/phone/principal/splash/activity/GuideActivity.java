/*
 * Shows a swipeable guide of three full-screen images, with each page held by a fragment, above a
 * row of dot images that tracks the current page. The pager is filled from the image array. A page
 * change listener then swaps the dot images so that only the dot at the selected position shows as
 * selected.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.splash.fragment.GuideFragment;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.adapter.SimpleFragmentAdapter;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseHbbActivity {
    @Bind(R.id.indicator)
    LinearLayout Indicator;
    @Bind(R.id.guide_pager)
    ViewPager viewPager;

    /**
     * The code below reads indexes 0 to 2 directly, so the array needs at least three entries, and
     * any extra entries never become pages.
     */
    public int[] images = new int[]{R.mipmap.image_guide1,R.mipmap.image_guide2,R.mipmap.image_guide3};

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the last page is built with its enter button shown, so the user leaves the guide
        // from the third page.
        List<GuideFragment> list = Arrays.asList(
                GuideFragment.getInstance(images[0],false),
                GuideFragment.getInstance(images[1],false),
                GuideFragment.getInstance(images[2],true)
                );
        SimpleFragmentAdapter<GuideFragment> adapter = new SimpleFragmentAdapter<>(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void registerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each child of the indicator must be an ImageView for the cast to work. Example:
                // with three dots, selecting page 1 marks dot 1 as selected and sets dots 0 and 2
                // to plain.
                int count = Indicator.getChildCount();
                for(int i = 0; i <count; i++){
                   ImageView image = (ImageView) Indicator.getChildAt(i);
                    if(position == i){
                       image.setImageResource(R.mipmap.icon_pointer_selected);
                    }else{
                       image.setImageResource(R.mipmap.icon_pointer);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
