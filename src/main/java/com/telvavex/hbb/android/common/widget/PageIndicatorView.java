/*
 * Draws totalPage dots in a centred row, spaced four radii apart from centre to centre, with the
 * dot at currentPage in the selected colour. Each setter only stores its value and invalidates, so
 * the two can be called in either order and the next draw reflects both.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telvavex.hbb.android.common.R;

/**
 * A centred row of dots, one a page, the current page's dot highlighted.
 */
public class PageIndicatorView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalPage;
    private int currentPage;
    private int normalColor;
    private int selectedColor;
    /**
     * Three density-independent pixels in pixels, for example 9 at density 3.
     */
    private float radius;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getResources().getColor(R.color.indicator_normal);
        selectedColor = getResources().getColor(R.color.indicator_selected);
        radius = getResources().getDisplayMetrics().density * 3;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is two dot diameters plus padding (36 px plus padding for a 9 px
        // radius); resolveSize lets an exact or at-most spec cap it.
        int height = resolveSize((int) (radius * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = radius * 4;
        // This is the first dot's centre: width 300, gap 36 and five pages give (300 - 144) / 2 =
        // 78, so the dots sit at 78 to 222. With no pages the loop below draws nothing.
        float x = (getWidth() - gap * (totalPage - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < totalPage; i++) {
            // A currentPage outside 0 to totalPage - 1 leaves every dot in the normal colour.
            paint.setColor(i == currentPage ? selectedColor : normalColor);
            canvas.drawCircle(x + gap * i, y, radius, paint);
        }
    }
}
