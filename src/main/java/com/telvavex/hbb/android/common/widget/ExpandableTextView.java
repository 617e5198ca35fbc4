/*
 * Measures the text at full length after each setText, then folds it to six lines and shows the
 * toggle only when it runs longer. setText reads a position's state from the caller's array,
 * folded by default, and schedules that measuring. onClick flips the state, writes it back and
 * applies the new line limit. The array lets a recycled row keep each item's state.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

/**
 * A text that folds to a few lines when it is longer, with a toggle below it. It holds a TextView
 * with id expandable_text and the toggle, a TextView with id expand_collapse. Each row's state is
 * kept in the caller's array under its position, true meaning folded.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 6;
    private TextView textView;
    private TextView toggleView;
    private boolean collapsed = true;
    /**
     * Set by setText and cleared by the next measure, so the two-pass measure runs only after new
     * text.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.expandable_text);
        toggleView = (TextView) findViewById(R.id.expand_collapse);
        toggleView.setOnClickListener(this);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        toggleView.setText(collapsed ? R.string.expand_text_more : R.string.expand_text_less);
        relayout = true;
        textView.setText(text);
        // Null or empty text hides the whole view, and onMeasure skips its passes while it is
        // gone.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // measure the whole text first to learn whether it needs folding
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of six lines or fewer stays whole with the toggle gone, whatever the stored state.
        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleView.setVisibility(VISIBLE);
        // Measured again because the line limit and toggle change the height, e.g. ten lines
        // folded to six.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        toggleView.setText(collapsed ? R.string.expand_text_more : R.string.expand_text_less);
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        // Flips only the line limit; relayout stays false, so the next measure is an ordinary one.
        textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        if (listener != null) {
            // True tells the listener the text is now unfolded.
            listener.onExpandStateChanged(textView, !collapsed);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
