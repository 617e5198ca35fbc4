/*
 * Builds a settings-style screen showing the user's avatar, name and school above a four-row list:
 * change password, clear cache, check version and log out. Tapping the avatar opens an album
 * picker with cropping. The chosen image is compressed and handed to UpdateAvatarPresenter, which
 * calls back onSuccess or onFail on this fragment. On every resume the cache size is measured on a
 * background thread and posted to the handler, which rewrites row 1's value. The click listener
 * and the clear-cache dialog both read that value. registerListener uses the adapter created in
 * initViews, so it depends on initViews having run first.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.adapter.MoreAdapter;
import com.cmcc.hbb.android.phone.principal.main.model.ItemBuilder;
import com.cmcc.hbb.android.phone.principal.main.model.MoreModel;
import com.cmcc.hbb.android.phone.principal.setting.IUpdateAvatarView;
import com.cmcc.hbb.android.phone.principal.setting.activity.ChangePasswordActivity;
import com.cmcc.hbb.android.phone.principal.setting.presenter.UpdateAvatarPresenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hx.hbb.data.auth.utils.AuthHelper;
import com.hx.hbb.data.common.constant.CommonConstants;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.utils.ImageUrlUtils;
import com.igexin.sdk.PushManager;
import com.telvavex.hbb.android.common.album.AlbumMediaActivity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.CompressImageUtils;
import com.telvavex.hbb.android.common.utils.DialogUtils;
import com.telvavex.hbb.android.common.utils.FrescoImageUtils;
import com.telvavex.hbb.android.common.utils.IOUtil;
import com.telvavex.hbb.android.common.utils.NetworkUtil;
import com.telvavex.hbb.android.common.utils.ScreenUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.utils.update.UpdateManager;
import com.telvavex.hbb.android.common.widget.LoadingDialog;
import com.telvavex.hbb.android.common.widget.MaterialDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:其余Fragment
 */
public class MoreFragment extends BaseFragment implements IUpdateAvatarView {
    /**
     * These fields are package-visible so the generated MoreFragment$$ViewBinder can assign them
     * directly.
     */
    @Bind(R.id.recyler_setting)
    RecyclerView recyclerView;
    @Bind(R.id.user_image)
    SimpleDraweeView userImage;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.text_school_name)
    TextView textSchoolName;

    /**
     * These strings become the row titles built in initData.
     */
    @BindString(R.string.title_change_pwd)
    String titleChangePwd;
    @BindString(R.string.clear_cache)
    String cacheTitle;
    @BindString(R.string.intention)
    String cacheSubtitle;
    @BindString(R.string.check_version)
    String checkVersion;
    @BindString(R.string.title_log_out)
    String logOut;

    private MoreAdapter adapter;
    private LoadingDialog loadingDialog;
    private CompressImageUtils compressUtils;

    /**
     * Row order is significant: the click switch and the handler address rows by index, and index
     * 1 is the cache row.
     */
    private List<MoreModel> list = new ArrayList<>();
    /**
     * Message codes sent from the worker threads to the handler.
     */
    private static final int CLEAR_CACHE_SUCCESS_WHAT = 0X110;
    private static final int CLEAR_CACHE_FAILURE_WHAT = 0X111;
    private static final int GET_CACHE_SUCCESS_WHAT = 0X112;
    /**
     * Formats megabytes with two decimals, for example 1.5 becomes "1.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * URL of the avatar currently displayed; it serves as the low-resolution placeholder while a
     * new avatar loads.
     */
    private String oldImagePath;

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_more;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Created here because clearCache shows it and the handler dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        compressUtils = new CompressImageUtils(getActivity());
        adapter = new MoreAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDivider(getActivity()));
        // initData calls adapter.bindData, so it must follow the adapter's creation above.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-measures on each resume so the cache row reflects changes made while the screen was
        // hidden.
        getCacheSize();
    }

    /**
     * Appends four rows to list without clearing it. The order here fixes positions 0 to 3 for the
     * click switch and the handler.
     */
    public void initData() {
        UpdateManager updateManager = new UpdateManager(getActivity());
        list.add(ItemBuilder.with()
                .setImageRes(R.mipmap.password)
                .setTitle(titleChangePwd)
                .setShowRight(true)
                .build());
        list.add(ItemBuilder.with()
                .setImageRes(R.mipmap.clear)
                .setTitle(cacheTitle)
                .setSubTitle(cacheSubtitle)
                .setValue("0.00M")
                .build());
        list.add(ItemBuilder.with()
                .setImageRes(R.mipmap.upgrade)
                .setTitle(checkVersion)
                .setValue(updateManager.getVersionName() + getString(R.string.msg_build_num, updateManager.getVersionCode()))
                .build());
        list.add(ItemBuilder.with()
                .setImageRes(R.mipmap.log_out)
                .setTitle(logOut)
                .setShowRight(false)
                .setIsGroup(true)
                .build());
        adapter.bindData(list);
        textSchoolName.setText(GlobalConstants.schoolName);
        textUserName.setText(getString(R.string.principal, GlobalConstants.user_name));
        // Prefixes the stored avatar path with the image domain; the result also seeds
        // oldImagePath.
        oldImagePath = ImageUrlUtils.getImageUrlWithDomain(GlobalConstants.user_avatar);
        FrescoImageUtils.loadCircleImage(userImage, GlobalConstants.user_name, oldImagePath);
    }

    @Override
    public void registerListener() {
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AlbumMediaActivity.class);
                // Single-selection mode with cropping, so at most one image path is expected back.
                intent.putExtra("mode", AlbumMediaActivity.MODE_SINGLE);
                intent.putExtra("crop", true);
                // The request code must match the check in onActivityResult.
                startActivityForResult(intent, AlbumMediaActivity.REQUEST_SELECTALBUM);
            }
        });
        adapter.setOnItemClickListener(new MoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the row order built in initData.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Compares the displayed text, not a byte count. Sizes that round to 0.00
                        // MB (below about 5 KB) show the "already clean" toast instead of the
                        // dialog.
                        if ("0.00M".equals(list.get(1).getValue())) {
                            ToastUtils.showLong(getActivity(), getResources().getString(R.string.msg_already_clean));
                        } else {
                            showAlertDialog(false);
                        }
                        break;
                    case 2:
                        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                            DialogUtils.showNoNetworkDialog(getActivity());
                            // Returning here skips the update check when there is no network.
                            return;
                        }
                        // 版本更新
                        new UpdateManager(getActivity()).checkUpdate(CommonConstants.FIR_IM_TOKEN, false);
                        break;
                    case 3:
                        // Logging out asks for confirmation through the same dialog as clearing
                        // the cache.
                        showAlertDialog(true);
                        break;

                }
            }
        });
    }

    @Override
    public void bindData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AlbumMediaActivity.REQUEST_SELECTALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // This local list shadows the rows field; it holds the picked image paths.
                ArrayList<String> list = data.getStringArrayListExtra("output_list");
                ToastUtils.showTextToast(getActivity(), getString(R.string.upload_image));
                // Compression runs asynchronously. Only onSuccess acts, so progress and
                // compression failure produce nothing beyond the toast above.
                compressUtils.doCompress(list, new CompressImageUtils.OnCompressListener() {
                    @Override
                    public void onSuccess(ArrayList<String> list) {
                        UpdateAvatarPresenter updateAvatarPresenter = new UpdateAvatarPresenter();
                        // Uploads the first compressed path. The presenter reports back through
                        // this fragment's onSuccess or onFail.
                        updateAvatarPresenter.updateAvatar(list.get(0), MoreFragment.this);
                    }

                    @Override
                    public void onProgress(int success, int fails) {

                    }

                    @Override
                    public void onFail() {

                    }

                });
            }
        }
    }

    /**
     * isLogout picks both the dialog message and what the OK button does.
     */
    public void showAlertDialog(final boolean isLogout) {
        final MaterialDialog materialDialog = new MaterialDialog(getActivity());
        materialDialog.setMessage(isLogout ? R.string.if_log_out : R.string.if_clear_cache);
        materialDialog.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the action starts, so logOut can finish the activity
                // without a dialog still showing.
                materialDialog.dismiss();
                if (isLogout) {
                    logOut();
                    //设置没有绑定个推CID
                    PushManager.getInstance().unBindAlias(PrincipalApplication.getInstance(), GlobalConstants.userId, true);
                } else {
                    clearCache();
                }
            }
        });
        materialDialog.setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.show();
    }


    public void logOut() {
        AuthHelper.getInstance().logout();
        PrincipalApplication.getInstance().isLogin = false;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login screen
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Also finishes the hosting activity after clearing the login state.
        getActivity().finish();
    }

    private void getCacheSize() {
        // Measuring runs off the calling thread. The size travels as a boxed Long in message.obj
        // to the handler, which runs on the looper of the thread that built the fragment.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long cacheSize = IOUtil.getCacheFolderSize(getActivity().getCacheDir(), System.currentTimeMillis());
                Message message = handler.obtainMessage();
                message.what = GET_CACHE_SUCCESS_WHAT;
                message.obj = cacheSize;
                handler.sendMessage(message);
            }
        }).start();

    }

    private void clearCache() {
        // The handler dismisses this dialog when either clear-cache message arrives.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Internal then external cache. An exception from either call sends the
                    // failure message, even if the internal cache was already cleared.
                    IOUtil.clearCacheFolder(getActivity().getCacheDir(), System.currentTimeMillis());
                    IOUtil.clearCacheFolder(getActivity().getExternalCacheDir(), System.currentTimeMillis());
                    handler.sendEmptyMessage(CLEAR_CACHE_SUCCESS_WHAT);
                } catch (Exception e) {
                    handler.sendEmptyMessage(CLEAR_CACHE_FAILURE_WHAT);
                }
            }
        }).start();
    }


    @Override
    public void onSuccess() {
        // Builds the new URL from the current GlobalConstants.user_avatar.
        final String path = ImageUrlUtils.getImageUrlWithDomain(GlobalConstants.user_avatar);
        Uri lowResUri = Uri.parse(oldImagePath);
        Uri highResUri = Uri.parse(path);
        // Fresco shows the old avatar as the low-resolution image while the new one loads. Passing
        // the old controller lets the view reuse it.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(lowResUri))
                .setImageRequest(ImageRequest.fromUri(highResUri))
                .setOldController(userImage.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Once the new image is displayed, its URL becomes the placeholder for the
                        // next change.
                        oldImagePath = path;
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }
                })
                .build();
        userImage.setController(controller);

    }

    @Override
    public void onFail(Throwable e) {
        ToastUtils.showTextToast(getActivity(), getString(R.string.error_upload));
    }

    /**
     * Every message dismisses the loading dialog first, including the cache-size message, when the
     * dialog may not be showing.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            //dismiss loading dialog
            loadingDialog.dismiss();
            if (msg.what == CLEAR_CACHE_SUCCESS_WHAT) {
                ToastUtils.showLong(getActivity(), getResources().getString(R.string.msg_clean_success));
                // Resetting to "0.00M" makes the next tap on this row show the "already clean"
                // toast.
                list.get(1).setValue("0.00M");
                adapter.bindData(list);
            } else if (msg.what == CLEAR_CACHE_FAILURE_WHAT) {
                ToastUtils.showLong(getActivity(), getResources().getString(R.string.msg_clean_failure));
            } else if (msg.what == GET_CACHE_SUCCESS_WHAT) {
                // obj holds the Long boxed in getCacheSize; it is read back through its string
                // form.
                long cacheSize = Long.parseLong(msg.obj.toString());
                // Bytes to megabytes: for example 3,145,728 / 1024 / 1024 = 3.0, which is shown as
                // "3.00M".
                list.get(1).setValue(df.format((double) cacheSize * 1d / 1024 / 1024) + "M");
                adapter.bindData(list);
            }

        }
    };

    /**
     * Draws a divider under each row, indented except under the last.
     */
    public class ItemDivider extends RecyclerView.ItemDecoration {
        private Drawable mDrawable;

        public ItemDivider(Context context) {
            mDrawable = context.getResources().getDrawable(R.drawable.item_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent) {
            int childCount = parent.getChildCount();
            // A 50 dp left indent lines the divider up past the row icon.
            int indent = ScreenUtils.dip2px(parent.getContext(), 50f);
            for (int i = 0; i < childCount; i++) {
                // i counts laid-out children, not adapter positions. With all four rows on screen,
                // index 2 is the version row, so no line is drawn between it and log-out.
                if (i == 2) {
                    continue;
                }
                // The last visible child gets a full-width divider; the others start after the
                // indent.
                int left = parent.getPaddingLeft() + (i == childCount - 1 ? 0 : indent);
                int right = parent.getWidth();
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Draws in the space below each child that getItemOffsets reserves.
                int top = child.getBottom() + lp.bottomMargin;
                int bottom = top + mDrawable.getIntrinsicHeight();
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Every item, including the one whose line is skipped, reserves the drawable's height
            // below itself, so the skipped row still leaves a gap.
            outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
        }
    }

}
