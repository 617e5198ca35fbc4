package com.telvavex.hbb.android.common.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One full-screen page of ImagePreviewActivity: a local file (FILE) or a URL (NETWORK), fitted
 * to the screen.
 */
public class ImagePreviewFragment extends Fragment {

    private static final String PATH = "Path";
    private static final String SOURCE = "source";

    /**
     * Arguments go in a Bundle so the pager can recreate the page.
     */
    public static ImagePreviewFragment getInstance(String path, int source) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        bundle.putInt(SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String path = getArguments().getString(PATH);
        ImageView imageView = new ImageView(inflater.getContext());
        Glide.with(this)
                .load(getArguments().getInt(SOURCE) == ImagePreviewActivity.FILE ? "file://" + path : path)
                .fitCenter()
                .into(imageView);
        return imageView;
    }
}
