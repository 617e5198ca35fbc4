/*
 * Shows a progress dialog made of a text label and an animated image, in a borderless, untitled
 * window half the screen wide and 80% opaque. The constructor builds the view and window once.
 * Each show variant resolves its text, starts the frame animation and shows the dialog, and
 * dismiss stops the animation before closing it.
 */
package com.telvavex.hbb.android.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.utils.ScreenUtils;

public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private TextView dialogText;
    private ImageView dialogImage;
    private AnimationDrawable anim;

    public LoadingDialog(Context context) {
        super();
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        dialogText = (TextView) view.findViewById(R.id.loading_text);
        dialogImage = (ImageView) view.findViewById(R.id.anim_image);
        // The image's drawable must be an AnimationDrawable or this cast throws; the same instance
        // is started and stopped on every show and dismiss.
        anim = (AnimationDrawable) dialogImage.getDrawable();
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);// 消除边框
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // The context must be an Activity or this cast fails. Integer division truncates, so a
        // 1080-pixel screen gives 1080 / 10 * 5 = 540, and a 1085-pixel screen also gives 540.
        params.width = ScreenUtils.getScreenWidth((Activity) this.context) / 10 * 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 0.8f;
        dialog.getWindow().setAttributes(params);
    }

    public void show() {
        show(context.getString(R.string.submitting));
    }

    public void show(int id) {
        show(context.getString(id));
    }

    public void show(String text) {
        // The text is replaced on every call, so one instance can be reused with different
        // messages.
        dialogText.setText(text);
        anim.start();
        dialog.show();
    }

    public void dismiss() {
        anim.stop();
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
}
