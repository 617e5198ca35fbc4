package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells when the soft keyboard shows or hides, judged from its own height
 * shrinking or growing by more than a quarter (the window must resize for the keyboard).
 */
public class LinearlayoutView extends LinearLayout {
    private KeyBordStateListener keyBordStateListener;

    public LinearlayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBordStateListener(KeyBordStateListener listener) {
        this.keyBordStateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the first layout (oldh 0) is no keyboard change
        if (keyBordStateListener == null || oldh == 0) {
            return;
        }
        int threshold = Math.max(h, oldh) / 4;
        if (oldh - h > threshold) {
            keyBordStateListener.stateChange(true);
        } else if (h - oldh > threshold) {
            keyBordStateListener.stateChange(false);
        }
    }

    public interface KeyBordStateListener {
        /**
         * state true: the keyboard is shown.
         */
        void stateChange(boolean state);
    }
}
