/*
 * Shows a list of image paths as swipeable full-screen pages with a "current/total" title, and can
 * let the user delete pages. The list, page type, source and start position come from the intent.
 * Each page is a BigImagePreviewFragment built from one list entry and the source. Deleting
 * removes the current entry and rebuilds the pager. Every exit, including back, returns the
 * remaining list through onDoneClick, with EXTRA_ISDONE true only for the done button.
 */
package com.telvavex.hbb.android.common.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.imagepreview.BigImagePreviewFragment;
import com.telvavex.hbb.android.common.widget.MaterialDialog;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseHbbActivity {

    public static final int REQUEST_PREVIEW = 26;
    /**
     * TYPE_CHECK hides the done button and asks before deleting. TYPE_PUSH shows the done button
     * and deletes without asking.
     */
    public static final int TYPE_CHECK = 1;
    public static final int TYPE_PUSH = 2;
    public static final String EXTRA_SOURCE = "source";
    /**
     * Source kind, handed unchanged to each page fragment.
     */
    public static final int FILE = 1;
    public static final int NETWORK = 2;

    public static final String EXTRA_PREVIEWLIST = "preview_list";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_ISDELETE = "is_delete";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ISDONE = "isDone";
    public static final String DELETE_INDEX = "delete_index";


    private TextView centerText;
    private FrameLayout doneLayout;
    private TextView doneText;
    private ImageButton delete;
    private ViewPager imagePager;

    private PagerAdapter pagerAdapter;
    public int type = TYPE_CHECK;
    public int source = FILE;

    private ArrayList<String> list = new ArrayList<>();
    private int currPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the preview window full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_CHECK);
        source = getIntent().getIntExtra(EXTRA_SOURCE, FILE);
        currPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The entries are copied into this activity's own list, so deletions change only this list
        // until it is returned.
        list.addAll(getIntent().getStringArrayListExtra(EXTRA_PREVIEWLIST));

        centerText = (TextView) findViewById(R.id.center_text);
        delete = (ImageButton) findViewById(R.id.btn_delete);

        doneLayout = (FrameLayout) findViewById(R.id.done_layout);
        doneText = (TextView) findViewById(R.id.done_text);
        doneLayout.setVisibility(type == TYPE_CHECK ? View.GONE : View.VISIBLE);
        if(!getIntent().getBooleanExtra(EXTRA_ISDELETE, false)){
            delete.setVisibility(View.GONE);
        }

        // The title starts at 1 of the total. It moves to the requested page only when the
        // position lies inside the list; for example, position 2 in a 5-item list shows "3/5".
        setCenterTextView(1, list.size());
        doneText.setText(list.size() + "");
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        imagePager.setAdapter(pagerAdapter);
        if(currPosition < list.size()){
            setCenterTextView(currPosition + 1, list.size());
            imagePager.setCurrentItem(currPosition);
        }

        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCenterTextView(position + 1, list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClick(true);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In TYPE_CHECK mode a confirmation dialog runs first. In other modes the image is
                // deleted at once.
                if(type == TYPE_CHECK){
                    showDelete();
                }else{
                    deleteImage();
                }
            }
        });
    }

    private void showDelete(){
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(R.string.delete_or_not);
        dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteImage();
            }
        });
        dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void deleteImage() {
        int position = imagePager.getCurrentItem();
        list.remove(position);
        if(list.size() == 0){
            // Deleting the last remaining image leaves the screen with an empty list and isDone
            // false.
            onDoneClick(false);
        }else{
            // When the removed page was the last one, the index steps back. For example, deleting
            // index 3 of 4 leaves 3 items and shows index 2.
            if(position > list.size() - 1){
                position--;
            }
            // A fresh adapter makes the pager drop its current pages and build new ones from the
            // shortened list.
            pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            imagePager.setAdapter(pagerAdapter);
            imagePager.setCurrentItem(position);
            setCenterTextView(position + 1, list.size());
            doneText.setText(list.size() + "");
        }
    }

    public void setCenterTextView(int currPosition, int size) {
        centerText.setText(currPosition + "/" + size);
    }

    public void onDoneClick(boolean isDone){
        // The result is always RESULT_OK. isDone is what tells the caller whether to finish or
        // only to update its selection.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PREVIEWLIST, list).putExtra(EXTRA_ISDONE, isDone));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also returns the current list, with isDone false, so the caller keeps any
        // deletions.
        onDoneClick(false);
    }

    /**
     * Pages are built on demand from list, so they follow the list's current contents.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BigImagePreviewFragment.getInstance(list.get(position), source);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
