/*
 * Divides the rows of a vertical RecyclerView. getItemOffsets reserves a gap under every row as
 * tall as the drawable's intrinsic height. onDraw paints the drawable into the gaps of the
 * children on screen, between the list's padding plus the extra insets set by the two setters.
 */
package com.telvavex.hbb.android.common.viewhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a vertical list: the drawable, at its own height, in a gap under each row, inset
 * by the left and right paddings.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int paddingLeft;
    private int paddingRight;

    public LinearSpacingItemDecoration(Context context, @DrawableRes int drawableRes) {
        divider = context.getResources().getDrawable(drawableRes);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets the gap too.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starting below the bottom margin puts the divider exactly in the gap that
            // getItemOffsets adds after that margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The one drawable serves every row by having its bounds reset before each draw.
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
