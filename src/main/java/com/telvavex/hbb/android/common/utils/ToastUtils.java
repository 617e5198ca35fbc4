/*
 * Shows toasts of two kinds. Plain toasts come from Toast.makeText with an optional gravity.
 * Custom toasts inflate layout_image_toast with text and an optional icon, laid out horizontally
 * or vertically. The resource-id and fixed-style overloads all funnel into the four-argument
 * showToast or into showCustomToast.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavex.hbb.android.common.R;

public class ToastUtils {
    public static void showShort(Context context, int strId) {
        showShort(context, context.getString(strId));
    }

    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG, 0);
    }

    public static void showLong(Context context, int strId) {
        showToast(context, context.getString(strId), Toast.LENGTH_LONG, 0);
    }

    public static void showToast(Context context, String text, int duration) {
        showToast(context, text, duration, 0);
    }

    public static void showToast(Context context, int strId, int duration) {
        showToast(context, context.getString(strId), duration, 0);
    }

    public static void showToast(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        // A gravity of 0 keeps the platform's default position; any other value places the toast
        // there with zero offsets.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    //提示信息显示内容
    //duration :Toast.LENGTH_SHORT Toast.LENGTH_LONG
    //gravity:Gravity.CENTER Gravity.CENTER_HORIZONTAL Gravity.CENTER_VERTICAL
    //orientation: LinearLayout.HORIZONTAL LinearLayout.VERTICAL
    public static void showCustomToast(Context context, String text, int imgId, int duration, int gravity,
                                       int orientation) {

        // The layout's root must be a LinearLayout, given this cast. Inflating with a null parent
        // discards the root's layout_* attributes.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_image_toast, null);
        // Expects LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
        view.setOrientation(orientation);
        TextView tv = (TextView) view.findViewById(R.id.toast_text);
        tv.setText(text);
        ImageView iv = (ImageView) view.findViewById(R.id.toast_image);
        // An imgId of 0 hides the icon so only the text shows; showTextToast relies on this.
        if (imgId == 0) {
            iv.setVisibility(View.GONE);
        }
        iv.setImageResource(imgId);
        // A Toast made with new has no view, so setView must run before show.
        Toast toast = new Toast(context);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    /**
     * txt is a string resource id. Shows a confirm icon beside the text, centred, for a short
     * duration.
     */
    public static void  showSuccessToast(Context context,int txt){
        showCustomToast(context, context.getString(txt), R.mipmap.icon_queren, Toast.LENGTH_SHORT, Gravity.CENTER,
                LinearLayout.HORIZONTAL);
    }

    public static void  showErrorToast(Context context,int txt){
        showCustomToast(context, context.getString(txt), R.mipmap.icon_quxiao, Toast.LENGTH_SHORT, Gravity.CENTER,
                LinearLayout.HORIZONTAL);
    }

    /**
     * Gravity.NO_GRAVITY is 0, so showCustomToast skips setGravity and the toast keeps its default
     * position.
     */
    public static void  showTextToast(Context context,String msg){
        showCustomToast(context, msg, 0, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY,
                LinearLayout.HORIZONTAL);
    }
    /**
     * Vertical orientation stacks the icon and text in the layout's child order.
     */
    public static void  showImageToast(Context context,int strResId,int imgResId){
        showCustomToast(context, context.getString(strResId), imgResId, Toast.LENGTH_SHORT, Gravity.CENTER,
                LinearLayout.VERTICAL);
    }
}
