/*
 * Provides a WebView that claims touch gestures starting near the top of the screen and offers a
 * horizontal scroll check. On ACTION_DOWN it sets canScrolling from the touch position and tells
 * its parents whether they may intercept; the rest of the gesture reuses that flag.
 */
package com.telvavex.hbb.android.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.telvavex.hbb.android.common.utils.ScreenUtils;

public class ExtendedWebView extends WebView {

    private boolean canScrolling = false;

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param direction negative to check scrolling left, positive to check
     *                  scrolling right
     * @return true if the scrollbar can be scrolled horizontally in the
     * specified direction
     */
    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // Range is the content width beyond the visible extent; zero means the content fits and
        // neither direction can scroll.
        final int range = computeHorizontalScrollRange()
                - computeHorizontalScrollExtent();
        if (range == 0)
            return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // Example: with range 500, offset 499 already counts as the right end, so this returns
            // false.
            return offset < range - 1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getContext is cast to Activity, so this view needs an Activity context; the Y is
        // relative to this view, while the bound is a quarter of the screen height (480 if that
        // height is 1920).
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && event.getY() < ScreenUtils.getScreenHeight((Activity) getContext()) / 4) {
            // 按下位置在屏幕上方四分之一内时，由本控件处理滑动
            canScrolling = true;
            requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            canScrolling = false;
            requestDisallowInterceptTouchEvent(false);
            return super.onInterceptTouchEvent(event);
        }

        // For later events the flag from the last down stays in effect; a true flag takes the
        // gesture for this view's own touch handling.
        return super.onInterceptTouchEvent(event) || canScrolling;
    }
}
