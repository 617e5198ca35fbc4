/*
 * Draws the entries of LETTERS in equal slots down its height and maps a touch's y to an index by
 * the same division. dispatchTouchEvent handles and consumes every event itself. It keeps the
 * current index in choose, so the listener and the overlay fire only when the finger reaches a
 * different letter. Lifting or cancelling resets choose, clears the background and hides the
 * overlay, and onDraw highlights whatever choose holds.
 */
package com.telvavex.hbb.android.common.widget.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

/**
 * A vertical A-Z and # index. Touching or sliding over it reports the letter under the finger and
 * shows it in the overlay text view until the finger lifts.
 */
public class SideBar extends View {
    /**
     * This order sets both the drawn rows and the touch mapping.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is under the finger, so the first touch on any letter counts as a change.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor;
    private int selectedColor;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getResources().getColor(R.color.side_bar_text);
        selectedColor = getResources().getColor(R.color.side_bar_selected);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.side_bar_text_size));
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float singleHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? selectedColor : textColor);
            // Subtracting half of descent + ascent (ascent is negative) moves the baseline so the
            // glyph is centred in its slot.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // For example, y 250 on a 540 px view gives 250 / 540 * 27 = 12.5, which becomes 12, "M".
        // A small negative y truncates toward zero to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            // 0 is fully transparent, which clears the pressed background.
            setBackgroundColor(0);
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(getResources().getColor(R.color.side_bar_background));
            // An index past either end, from dragging beyond the view, is ignored and the last
            // letter stays chosen.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (textDialog != null) {
                    textDialog.setText(LETTERS[index]);
                    textDialog.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming here; since super is never called,
        // onTouchEvent and any OnTouchListener are bypassed.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
