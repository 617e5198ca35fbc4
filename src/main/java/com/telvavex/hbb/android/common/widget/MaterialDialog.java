/*
 * Wraps an Android Dialog around an inflated layout whose title, message and two buttons are
 * looked up once in the constructor. The setters then write to those views or to the dialog
 * directly. The title and each button are made visible only when their setter runs. Because the
 * setters change the views themselves, they take effect whether they are called before or after
 * show().
 */
package com.telvavex.hbb.android.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

/**
 * A dialog with a title, a message and up to two buttons. The buttons don't close it: each
 * listener dismisses it when it should.
 */
public class MaterialDialog {
    /**
     * Kept so setMessage(int) can resolve a string resource.
     */
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;

    public MaterialDialog(Context context) {
        this.context = context;
        // It is inflated with no parent; the view is attached only when setContentView runs below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_material, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        positiveButton = (Button) view.findViewById(R.id.dialog_positive);
        negativeButton = (Button) view.findViewById(R.id.dialog_negative);
        dialog = new Dialog(context);
        // Window features must be requested before content is set on the dialog, so this has to
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        // Resolves the id against the stored context, then uses the String overload.
        setMessage(context.getString(resId));
    }

    /**
     * Also changes the text of a dialog already showing.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        positiveButton.setText(textRes);
        // A second call replaces both the text and the listener.
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        negativeButton.setText(textRes);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCanCelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        // The dialog calls this listener for key events, the back key included, before its own
        // handling; returning true consumes the event.
        dialog.setOnKeyListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
