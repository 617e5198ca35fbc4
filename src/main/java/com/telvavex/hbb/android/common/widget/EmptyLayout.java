/*
 * Switches a content view with a state view showing a spinner, a message and an optional button.
 * The constructor inflates the state view and, if the content view has a parent, swaps it for a
 * FrameLayout holding both views. showLoading, showEmpty and showError retry that swap first, so a
 * content view that gets a parent later is framed on first use. After that only visibility
 * changes: showContent hides the state view, the others hide the content view.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

/**
 * Shows a loading, empty or error state in place of a content view. The content view and the
 * state view are put together in a frame where the content view stood, so nothing is added into
 * the content view itself. A content view without a parent yet is framed on the first show.
 */
public class EmptyLayout {
    private Context context;
    private View target;
    private View stateView;
    private ProgressBar progressBar;
    private TextView messageView;
    private Button button;
    private String emptyMessage;
    private String errorMessage;
    private boolean showEmptyButton = true;
    private boolean showErrorButton = true;
    private View.OnClickListener emptyButtonClickListener;
    private View.OnClickListener errorButtonClickListener;

    public EmptyLayout(Context context, View target) {
        this.context = context;
        this.target = target;
        emptyMessage = context.getString(R.string.empty_layout_empty);
        errorMessage = context.getString(R.string.empty_layout_error);
        // Inflated with no parent, so the frame's MATCH_PARENT params decide its size.
        stateView = LayoutInflater.from(context).inflate(R.layout.layout_empty_state, null);
        progressBar = (ProgressBar) stateView.findViewById(R.id.empty_progress);
        messageView = (TextView) stateView.findViewById(R.id.empty_message);
        button = (Button) stateView.findViewById(R.id.empty_button);
        stateView.setVisibility(View.GONE);
        attach();
    }

    private void attach() {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A state view that already has a parent means the frame exists, so the swap runs at most
        // once.
        if (stateView.getParent() != null || parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        // The frame takes the content view's own layout params and index, so it fills the same
        // slot in the parent.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The content view must leave its parent before the frame can take it.
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void setShowEmptyButton(boolean show) {
        this.showEmptyButton = show;
    }

    public void setShowErrorButton(boolean show) {
        this.showErrorButton = show;
    }

    public void setEmptyMessage(String message) {
        this.emptyMessage = message;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        this.emptyButtonClickListener = listener;
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        this.errorButtonClickListener = listener;
    }

    public void showLoading() {
        showState(true, context.getString(R.string.empty_layout_loading), false, null);
    }

    public void showEmpty() {
        showState(false, emptyMessage, showEmptyButton, emptyButtonClickListener);
    }

    public void showError() {
        showState(false, errorMessage, showErrorButton, errorButtonClickListener);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
    }

    private void showState(boolean loading, String message, boolean showButton, View.OnClickListener listener) {
        attach();
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        button.setVisibility(showButton ? View.VISIBLE : View.GONE);
        // Replaced on every show: loading clears it, and an empty or error state with no listener
        // set leaves null.
        button.setOnClickListener(listener);
        // INVISIBLE keeps the content view in layout while the state view covers it.
        target.setVisibility(View.INVISIBLE);
        stateView.setVisibility(View.VISIBLE);
    }
}
