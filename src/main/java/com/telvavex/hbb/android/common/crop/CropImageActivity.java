/*
 * initViews reads the destination Uri, sends both button clicks to this activity and decodes the
 * source picture. If decoding fails, it shows a toast and closes at once. onClick tells the
 * buttons apart only by comparing the view with cancel, so any other click saves the crop and sets
 * RESULT_OK before closing.
 */
package com.telvavex.hbb.android.common.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.utils.CompressImageUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen started by Crop: the picture in the intent's data with a square frame over it. Confirm
 * writes the framed part as a JPEG to the EXTRA_OUTPUT file and returns that Uri; cancel or back
 * returns nothing.
 */
public class CropImageActivity extends BaseHbbActivity implements View.OnClickListener {

    /**
     * Size limit passed to CompressImageUtils.decodeFile when the source picture is loaded.
     */
    private static final int MAX_SIDE = 2048;

    private CropImageView cropView;
    private View cancel;
    private Uri output;

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_crop;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        cropView = (CropImageView) findViewById(R.id.crop_image);
        cancel = findViewById(R.id.crop_cancel);
        cancel.setOnClickListener(this);
        findViewById(R.id.crop_done).setOnClickListener(this);
        // The data Uri is read as a file path, so it must be a file Uri.
        Bitmap bitmap = CompressImageUtils.decodeFile(getIntent().getData().getPath(), MAX_SIDE);
        if (bitmap == null) {
            ToastUtils.showShort(this, R.string.crop_failed);
            finish();
        } else {
            cropView.setImage(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than cancel, which here means the done button, writes the crop.
        if (view != cancel) {
            try {
                FileOutputStream out = new FileOutputStream(output.getPath());
                // JPEG at quality 90. The crop is taken in bitmap pixels, so its size matches the
                // frame's size in the decoded picture.
                cropView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
            } catch (IOException e) {
                // No result is set here, so the caller receives RESULT_CANCELED.
                ToastUtils.showShort(this, R.string.crop_failed);
            }
        }
        // Finishes in every case, and only a successful save carries RESULT_OK.
        finish();
    }
}
