/*
 * Lays out one square image cell per URL in a three-column grid. setImageUrl makes the child count
 * match the list, adding or removing drawee views as needed, and points each child at its image
 * with a tap listener for the preview. onMeasure works out the cell side from the width and the
 * height from the number of rows. onLayout places each child by its index, taking the cell size
 * from the width onMeasure gave it, so it relies on measure having run first.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.config.Constants;
import com.telvavex.hbb.android.common.listener.ImagePreviewListener;
import com.telvavex.hbb.android.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a moment as square thumbnails, three to a row. Tapping one opens the big preview
 * of all of them at that image.
 */
public class FlowImagesLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * The gap in pixels between cells, used both across and down.
     */
    private int spacing;

    public FlowImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = getResources().getDimensionPixelSize(R.dimen.flow_image_spacing);
    }

    public void setImageUrl(List<String> urls) {
        // The copy is what every preview listener holds, so later changes to the caller's list
        // don't reach them.
        ArrayList<String> list = new ArrayList<String>(urls);
        // rows are recycled, so reuse the image views there are and add or drop the rest
        while (getChildCount() > list.size()) {
            // Removing from the end keeps the indexes of the children that stay, so they line up
            // with the list in the loop below.
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < list.size()) {
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.getHierarchy().setPlaceholderImage(R.color.flow_image_placeholder);
            addView(imageView);
        }
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            SimpleDraweeView imageView = (SimpleDraweeView) getChildAt(i);
            imageView.setImageURI(Uri.parse(StringUtils.isFilePath(url) ? "file://" + url : url + Constants.IMAGE_PARAM));
            // The index lets the preview open at the tapped image within the whole list.
            imageView.setOnClickListener(new ImagePreviewListener(getContext(), list, i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: width 1080, no padding and spacing 12 give (1080 -
        // 24) / 3 = 352, so up to two pixels may be left over.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        // This is ceiling division: seven children give (7 + 2) / 3 = 3 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With no children the height is 0 rather than -spacing; three rows of 352 make 1056 + 24
        // = 1080.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int cell = getChildAt(i).getMeasuredWidth();
            // Column is i % 3 and row is i / 3: i = 4 is column 1, row 1, so with a 352 cell it
            // sits 364 px right and 364 px down from the padding.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
