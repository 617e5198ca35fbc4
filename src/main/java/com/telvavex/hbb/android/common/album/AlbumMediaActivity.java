/*
 * Lets the user pick images from local folders in single or multiple mode, then returns their
 * paths to the caller under REQUEST_OUTPUT. initViews reads the intent extras and builds the grid
 * and the folder popup. It then loads folders through LocalMediaLoader and shows the first folder
 * once loading completes. Picks can come from the grid, the camera, the preview screen or the crop
 * screen. saveDataJump is the common exit: it either opens ImagePreviewActivity with the chosen
 * paths or sets the result and finishes. In single mode a pick goes through isCropImage, which
 * either crops to a square first or returns at once.
 */
package com.telvavex.hbb.android.common.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.activities.BaseCameraActivity;
import com.telvavex.hbb.android.common.crop.Crop;
import com.telvavex.hbb.android.common.model.TitleBarItem;
import com.telvavex.hbb.android.common.utils.AnimateUtils;
import com.telvavex.hbb.android.common.utils.DialogUtils;
import com.telvavex.hbb.android.common.utils.NetworkUtil;
import com.telvavex.hbb.android.common.utils.StringUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.widget.BaseTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumMediaActivity extends BaseCameraActivity implements View.OnClickListener {

    public final static int REQUEST_SELECTALBUM = 22;

    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_VIDEO = 2;

    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTIPLE = 2;

    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_MODE = "mode";
    public final static String EXTRA_NUM = "num";
    public final static String EXTRA_CROP = "crop";

    public final static String FROM_ACTIVITY = "activity";

    /**
     * Extra key for the ArrayList of chosen file paths in the result intent.
     */
    public final static String REQUEST_OUTPUT = "output_list";

    /**
     * Upper bound on picks in multiple mode; the count already picked (EXTRA_NUM) comes out of it.
     */
    public static final int MAX_SELECT_NUM = 9;

    BaseTitleBar titleBar;
    TextView centerText;
    ImageButton centerNav;

    RecyclerView recyclerView;

    RelativeLayout preview_layout;
    TextView tv_preview;
    TextView done_layout;
    TextView done_text;

    private LocalMediaListAdapter mAdapter;
    private AlbumFolderWindow window;
    private GridLayoutManager mLayoutManager;
    private List<LocalMediaFolder> folders = new ArrayList<>();

    /**
     * Never reassigned in this class, so the loader is always asked for TYPE_IMAGE.
     */
    private int type = TYPE_IMAGE;
    /**
     * Number of items the caller has already chosen, read from EXTRA_NUM. It reduces the allowance
     * in multiple mode.
     */
    private int selectNum = 0;
    private int modeMaxSelectNum;
    private int mode;

    private boolean isCrop = false;
    private boolean ifShowNoNetDialog;

    private String cameraFile;

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_album_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // When FROM_ACTIVITY is true, finishing without a network shows a dialog and returns
        // nothing.
        ifShowNoNetDialog = getIntent().getBooleanExtra(FROM_ACTIVITY, false);
        isCrop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        selectNum = getIntent().getIntExtra(EXTRA_NUM, 0);
        // Any mode other than MODE_SINGLE allows MAX_SELECT_NUM minus the items already chosen.
        // For example, when EXTRA_NUM is 4 the allowance is 9 - 4 = 5. Single mode always allows
        // 1.
        modeMaxSelectNum = mode != MODE_SINGLE ? MAX_SELECT_NUM - selectNum : 1;
        // initView must come first, because the loader callback and registerListener use window,
        // mAdapter and centerText, which are created there.
        initView();
        registerListener();
        LocalMediaLoader mediaLoader = new LocalMediaLoader(this, type);
        mediaLoader.loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // The popup gets every folder. The grid starts with the first folder's images, and
                // the title shows that folder's name.
                window.setFolderInfo(folders);
                AlbumMediaActivity.this.folders.addAll(folders);
                LocalMediaFolder folder = folders.get(0);
                mAdapter.addAll(folder.getImages());
                centerText.setText(folder.getName());
            }
        });
        // Hides the preview bar in single mode, where a pick leaves the screen at once.
        switchModeStatus();
    }

    public void initView() {
        window = new AlbumFolderWindow(this);

        View centerView = LayoutInflater.from(this).inflate(R.layout.layout_album_header, null);
        centerText = (TextView) centerView.findViewById(R.id.center_text);
        centerNav = (ImageButton) centerView.findViewById(R.id.center_sel);
        titleBar = (BaseTitleBar) findViewById(R.id.title_bar);
        titleBar.showDivider();
        titleBar.addLeftItem(R.id.left_layout, new TitleBarItem(getString(R.string.cancel)));
        titleBar.addCenterView(R.id.center_layout, centerView);

        preview_layout = (RelativeLayout) findViewById(R.id.preview_layout);
        tv_preview = (TextView) findViewById(R.id.tv_preview);
        done_layout = (TextView) findViewById(R.id.done_layout);
        done_text = (TextView) findViewById(R.id.done_text);

        mLayoutManager = new GridLayoutManager(this, 3);
        // The adapter caps picks at modeMaxSelectNum. The third argument turns multiple selection
        // on only for MODE_MULTIPLE.
        mAdapter = new LocalMediaListAdapter(this, modeMaxSelectNum, mode == MODE_MULTIPLE);
        recyclerView = (RecyclerView) findViewById(R.id.folder_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void registerListener() {
        tv_preview.setOnClickListener(this);
        done_layout.setOnClickListener(this);

        mAdapter.setOnImageSelectChangedListener(new LocalMediaListAdapter.OnImageSelectChangedListener() {
            @Override
            public void onChange(List<LocalMedia> selectImages) {
                //切换按钮状态
                AnimateUtils.clickScale(done_text, 1.5f);
                // Every selection change updates the count badge. In single mode the first
                // selected item goes straight on to cropping or to the result.
                setSelectNum(selectImages.size());
                if(mode == MODE_SINGLE){//单选
                    isCropImage(selectImages.get(0).getPath());
                }
            }

            @Override
            public void onTakePhoto() {
                // The camera is refused once the picks reach the allowance, for example 5 picked
                // of 5 allowed, and a toast shows the limit.
                if (mAdapter.getChooseImages().size() >= modeMaxSelectNum) {
                    Toast.makeText(AlbumMediaActivity.this, getString(R.string.selected_max_num, modeMaxSelectNum), Toast.LENGTH_LONG).show();
                } else {
                    startCamera();
                }
            }
        });

        titleBar.setOnItemClickListener(new BaseTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(BaseTitleBar titleBar, int id) {
                if (id == R.id.left_layout) {
                    // Cancel closes without setting a result, so no paths are returned.
                    finish();
                } else if (id == R.id.center_layout) {
                    // The title opens the folder popup below the title bar and turns the arrow.
                    // The popup's dismiss listener turns the arrow back.
                    AnimateUtils.openTitleNav(centerNav);
                    window.showAsDropDown(AlbumMediaActivity.this.titleBar);
                }
            }
        });

        window.setOnFolderItemClickListener(new LocalMediaFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, LocalMediaFolder folder) {
                centerText.setText(folder.getName());
                // Shows the tapped folder's images, scrolls the grid back to the top, then closes
                // the popup.
                mAdapter.addAll(folder.getImages());
                mLayoutManager.scrollToPosition(0);
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimateUtils.closeTitleNav(centerNav);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Preview opens the preview screen and Done returns the picks; neither one passes an extra
        // path.
        if (tv_preview.equals(view)) {
            saveDataJump(true, "");
        } else if (done_layout.equals(view)) {
            saveDataJump(false, "");
        }
    }

    public void switchModeStatus() {
        if (mode == MODE_SINGLE) {
            preview_layout.setVisibility(View.GONE);
        }
    }

    public void setSelectNum(int num) {
        // The count badge is hidden when the count is zero.
        done_text.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        done_text.setText(num + "");
    }

    /**
     * Checks three things in order: the network, but only when FROM_ACTIVITY was set; then that
     * something is chosen; then it builds the path list. If preivewUri is non-empty it goes first
     * in the list, followed by the grid's picks. With isPreview set, the list opens
     * ImagePreviewActivity with delete allowed and the done button shown. Otherwise the list is
     * returned as the result and the activity finishes.
     */
    public void saveDataJump(boolean isPreview, String preivewUri) {
        boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        List<LocalMedia> images = mAdapter.getChooseImages();
        if (!isConnected && ifShowNoNetDialog) {
            DialogUtils.showNoNetworkDialog(this);
        } else if (images.size() == 0 && StringUtils.isEmpty(preivewUri)) {
            ToastUtils.showTextToast(this, getString(R.string.msg_choose_one));
        } else {
            ArrayList<String> list = new ArrayList<>();
            // For example, preivewUri "/a.jpg" plus two grid picks gives three entries, with
            // "/a.jpg" first.
            if (!StringUtils.isEmpty(preivewUri)) {
                list.add(preivewUri);
            }
            for (LocalMedia localMedia : images) {
                list.add(localMedia.getPath());
            }
            if (isPreview) {
                startActivityForResult(new Intent(AlbumMediaActivity.this, ImagePreviewActivity.class)
                                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_PREVIEWLIST, list)
                                .putExtra(ImagePreviewActivity.EXTRA_SOURCE, ImagePreviewActivity.FILE)
                                .putExtra(ImagePreviewActivity.EXTRA_TYPE, ImagePreviewActivity.TYPE_PUSH)
                                .putExtra(ImagePreviewActivity.EXTRA_ISDELETE, true),
                        ImagePreviewActivity.REQUEST_PREVIEW);
            } else {
                setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(REQUEST_OUTPUT, list));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the preview screen: if the user pressed done there, the possibly shortened
        // list is returned at once. Otherwise, after back was pressed or every image was deleted,
        // the grid's selection is replaced by the paths that remain.
        if (resultCode == RESULT_OK && requestCode == ImagePreviewActivity.REQUEST_PREVIEW) {
            ArrayList<String> list = data.getStringArrayListExtra(ImagePreviewActivity.EXTRA_PREVIEWLIST);
            boolean isDone = data.getBooleanExtra(ImagePreviewActivity.EXTRA_ISDONE, false);
            if(isDone){
                setResult(RESULT_OK, new Intent()
                        .putStringArrayListExtra(REQUEST_OUTPUT, list));
                finish();
            }else{
                mAdapter.changeSelectImages(list);
                setSelectNum(list.size());
            }
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop screen reports its output file URI under MediaStore.EXTRA_OUTPUT, and that
            // URI's path becomes the extra entry passed to saveDataJump.
            String path = ((Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
            saveDataJump(false, path);
        }
    }

    @Override
    public void onCameraSuccess(String CameraPath) {
        // In single mode a camera photo goes on to cropping or to the result. In multiple mode it
        // opens the preview screen with the photo listed first.
        if(mAdapter != null){
            if(mode == MODE_SINGLE){
                isCropImage(CameraPath);
            }else{
                saveDataJump(true, CameraPath);
            }
        }
    }

    /**
     * With crop on, the selection is cleared and a square crop is written to a new .JPEG under
     * /hbb/cameraImage/. Without crop, the picture is returned at once: the adapter's selection
     * when it was picked from the grid, else the camera's photo.
     */
    public void isCropImage(String cameraPath){
        if(isCrop){
            mAdapter.clearSelected();
            File outputUri = PublishActionUtils.createMediaFile(this, "/hbb/cameraImage/", ".JPEG");
            Crop.of(Uri.parse("file://" + cameraPath), Uri.fromFile(outputUri)).asSquare().start(this);
        }else{
            saveDataJump(false, mAdapter.getChooseImages().isEmpty() ? cameraPath : "");
        }
    }
}
