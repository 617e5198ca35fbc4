/*
 * Full-screen pager for previewing images. It receives a list of paths or URLs, a start index and
 * a source type (FILE or NETWORK) through the intent. Each page is a BigImagePreviewFragment built
 * from one list entry and the shared source. A centre label shows the 1-based page and the total,
 * and it is updated on every page change. Tapping the pager or pressing back closes the activity;
 * back also plays a scale-out animation.
 */
package com.telvavex.hbb.android.common.imagepreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

import java.util.ArrayList;

import me.relex.photodraweeview.MultiTouchViewPager;

public class BigImagePreviewActivity extends AppCompatActivity {

    private TextView centerText;
    private MultiTouchViewPager imagePager;
    private PagerAdapter pagerAdapter;

    public static final String EXTRA_SOURCE = "source";
    public int source = FILE; // 图片来源：FILE 或 NETWORK

    private ArrayList<String> list = new ArrayList<>();
    private int currPosition = 0;

    public static final String EXTRA_PREVIEWLIST = "preview_list";
    public static final String EXTRA_POSITION = "position";

    public static final int FILE = 1;
    public static final int NETWORK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bigimage_preview);

        initView();
    }

    public void initView() {
        // A missing source defaults to FILE.
        source = getIntent().getIntExtra(EXTRA_SOURCE, FILE);
        currPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The list extra is required: when it is absent getStringArrayListExtra yields null, and
        // addAll(null) throws NullPointerException.
        list.addAll(getIntent().getStringArrayListExtra(EXTRA_PREVIEWLIST));
        centerText = (TextView) findViewById(R.id.center_text);
        // Starts at page one; it is overwritten just below when the start position lies inside the
        // list.
        setCenterTextView(1, list.size());

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        imagePager = (MultiTouchViewPager) findViewById(R.id.image_pager);
        imagePager.setAdapter(pagerAdapter);
        // An index at or past the end leaves the pager on the first page. With 3 images and
        // position 5, the label stays at 1/3.
        if (currPosition < list.size()) {
            setCenterTextView(currPosition + 1, list.size());
            imagePager.setCurrentItem(currPosition);
        }

        imagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are 0-based, so they are shown plus one: position 2 shows
                // 3/N.
                setCenterTextView(position + 1, list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCenterTextView(int currPosition, int count) {
        centerText.setText(currPosition + "/" + count);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Zero means no enter animation for the screen underneath; only the scale-out plays on
        // exit.
        overridePendingTransition(0, R.anim.activity_scale_out);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String imgPath = list.get(position);
            // The state adapter may destroy and recreate pages, so each page gets its data through
            // fragment arguments.
            return BigImagePreviewFragment.getInstance(imgPath, source);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
