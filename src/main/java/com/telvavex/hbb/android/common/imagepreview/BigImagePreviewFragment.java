/*
 * Shows one zoomable image using Fresco with a progress bar. The path and source come from
 * arguments set by getInstance. For FILE the path becomes a file URI, used for both the low-res
 * and full requests. For NETWORK a low-res request with IMAGE_PARAM appended runs alongside the
 * plain URL. The first image info that arrives sets the zoom view's dimensions, and the final
 * image resets them. A tap finishes the host activity with a scale-out animation.
 */
package com.telvavex.hbb.android.common.imagepreview;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.config.Constants;
import com.telvavex.hbb.android.common.viewhelper.LoadingBarDrawable;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class BigImagePreviewFragment extends Fragment {

    //item 数据
    private String path;
    private int source;

    private View rootView;
    private PhotoDraweeView imageView;

    /**
     * Set once the view has been given image dimensions, so a later intermediate image cannot
     * override them.
     */
    private boolean isUpdate = false;

    public BigImagePreviewFragment() {

    }

    public static final String PATH = "Path";
    public static final String SOURCE = "source";

    /**
     * Arguments, not constructor fields, carry the data, so they survive the system recreating the
     * fragment.
     */
    public static BigImagePreviewFragment getInstance(String imgPath, int source) {
        BigImagePreviewFragment fragment = new BigImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, imgPath);
        bundle.putInt(SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance; later calls only detach the cached view from its
        // old parent before returning it.
        if (rootView == null) {
            Bundle bundle = getArguments();
            path = bundle.getString(PATH);
            source = bundle.getInt(SOURCE);

            rootView = inflater.inflate(R.layout.fragment_bigimage, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public void initView() {
        String lowurl = source == BigImagePreviewActivity.FILE ? "file://" + path : path + Constants.IMAGE_PARAM;
        String fullurl = source == BigImagePreviewActivity.FILE ? "file://" + path : path;
        imageView = (PhotoDraweeView) rootView.findViewById(R.id.imageView);

        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setProgressBarImage(new LoadingBarDrawable(getResources().getColor(R.color.primaryColor)))
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        imageView.setHierarchy(hierarchy);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        // If the full request fails, the last image shown, such as the low-res one, stays on
        // screen.
        controller.setRetainImageOnFailure(true);
        controller.setLowResImageRequest(ImageRequest.fromUri(Uri.parse(lowurl)));
        controller.setImageRequest(ImageRequest.fromUri(Uri.parse(fullurl)));
        // Passing the previous controller lets Fresco reuse it rather than build a new one.
        controller.setOldController(imageView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // The final image always sets the zoom dimensions, replacing the low-res image's
                // size if that arrived first.
                if (imageInfo != null && imageView != null) {
                    imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    isUpdate = true;
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                // The low-res image sizes the view only if nothing has sized it yet.
                if (imageInfo != null && imageView != null && !isUpdate) {
                    imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    isUpdate = true;
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });

        imageView.setController(controller.build());
        imageView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Checks for null because a tap can arrive after the fragment has detached from
                // its activity.
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.activity_scale_out);
                }
            }
        });
    }
}
