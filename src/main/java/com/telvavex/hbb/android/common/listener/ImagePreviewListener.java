/*
 * Opens a full-screen image preview when a view is clicked. The click packs the URL list, the
 * starting position and a file-or-network flag into an Intent for BigImagePreviewActivity, starts
 * it, and plays a scale-in animation. The context must be an Activity, because onClick casts it to
 * run the transition.
 */
package com.telvavex.hbb.android.common.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.imagepreview.BigImagePreviewActivity;
import com.telvavex.hbb.android.common.utils.StringUtils;

import java.util.ArrayList;

public class ImagePreviewListener implements View.OnClickListener {

    private ArrayList<String> urls = new ArrayList<String>();
    private boolean isFile = false;
    private Context context;
    private int index = 0;

    public ImagePreviewListener(Context context, ArrayList<String> urls, int index) {
        this.context = context;
        this.urls = urls;
        this.index = index;
    }

    public ImagePreviewListener(Context context, ArrayList<String> urls, boolean isFile, int index) {
        this.context = context;
        this.urls = urls;
        this.isFile = isFile;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        // A null or empty list makes the click do nothing. index must lie within 0..size-1,
        // otherwise urls.get throws IndexOutOfBoundsException.
        if (urls != null && urls.size() > 0) {
            // The entry at index alone picks FILE or NETWORK for the whole list. For example, a
            // local path at index 0 marks every entry as a file.
            boolean isFile = StringUtils.isFilePath(urls.get(index));
            Intent intent = new Intent(context, BigImagePreviewActivity.class);
            intent.putStringArrayListExtra(BigImagePreviewActivity.EXTRA_PREVIEWLIST, urls);
            intent.putExtra(BigImagePreviewActivity.EXTRA_POSITION, index);
            intent.putExtra(BigImagePreviewActivity.EXTRA_SOURCE, isFile ? BigImagePreviewActivity.FILE : BigImagePreviewActivity.NETWORK);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_scale_in, 0);
        }
    }
}
