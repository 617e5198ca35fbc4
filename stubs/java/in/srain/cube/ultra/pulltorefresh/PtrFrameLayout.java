// Stands in for the fork's PtrFrameLayout: pulling its content down past the header's height starts a refresh (no animations).
package in.srain.cube.ultra.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Adds a TextView header as a child and treats the first other child as the content; past the
 * touch slop, and if the handler allows it, the children get a cancel and each later move shifts
 * both views until release.
 */
public class PtrFrameLayout extends FrameLayout {
    private final TextView header;
    private final int touchSlop;
    private PtrDefaultHandler handler;
    /** How far the content is pulled down, in pixels. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean refreshing;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.handler = handler;
    }

    /** Ends a refresh, if one runs: the content goes back up. */
    public void refreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (handler == null || content == null || refreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!dragging && ev.getY() - downY > touchSlop && handler.checkCanDoRefresh(this, content, header)) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Half the finger's move, as resistance.
                    moveTo(Math.max(0, offset + (int) (dy / 2)));
                    header.setText(offset >= header.getHeight() ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A refresh needs a pull of the header's full height, where PtrFrameLayout's
                    // default asks for 1.2 times it; requiring offset above 0 keeps a header not
                    // yet measured (height 0) from refreshing.
                    if (offset > 0 && offset >= header.getHeight()) {
                        refreshing = true;
                        moveTo(header.getHeight());
                        header.setText("正在刷新…");
                        handler.onRefreshBegin(this);
                    } else {
                        moveTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveTo(int to) {
        int delta = to - offset;
        offset = to;
        header.offsetTopAndBottom(delta);
        if (content() != null) {
            content().offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        header.offsetTopAndBottom(offset - header.getHeight());
        if (content() != null) {
            content().offsetTopAndBottom(offset);
        }
    }
}
