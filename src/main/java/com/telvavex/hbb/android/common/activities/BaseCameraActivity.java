/*
 * Launches the system camera into a new JPEG file and hands the saved path to onCameraSuccess,
 * while coping with the activity being rotated or recreated around the capture. startCamera
 * records the target path, and onSaveInstanceState with initViews carry that path and the
 * landscape flag across recreation. A camera result is processed at once only in portrait;
 * otherwise saveData waits until onConfigurationChanged reports portrait again.
 */
package com.telvavex.hbb.android.common.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.telvavex.hbb.android.common.album.PublishActionUtils;
import com.telvavex.hbb.android.common.utils.StringUtils;

import java.io.File;

/**
 * 提供照相功能的 activity
 * 该照相功能也包括了解决屏幕横竖屏切换导致照相失败的问题
 * 主要用于提供照相功能
 */
public abstract class BaseCameraActivity extends BaseHbbActivity {
  /**
   * Request code that onActivityResult matches to recognise the camera result.
   */
  public final static int EXTRA_SYSTEM_CAMERA = 0X14;

  /**
   * Target file of the latest capture; set in startCamera, restored in initViews and read by
   * saveData.
   */
  private String mImageFilePath;
  public static final String IMAGEFILEPATH = "ImageFilePath";
  public static final String IS_ORIENTATION = "IsOrientation";
  /**
   * Static, so the value is shared by every instance of this class and outlives an activity
   * recreated in the same process.
   */
  public static boolean screenIsOrientation = false;//为true时横屏，为false时竖屏


  @Override
  public void initViews(Bundle savedInstanceState) {
    // 处理后从照相机取到的值
    if (savedInstanceState != null) {
      // On recreation, restore the path and flag written by onSaveInstanceState; if the flag says
      // portrait, the photo is processed right away.
      mImageFilePath = savedInstanceState.getString(IMAGEFILEPATH);
      screenIsOrientation = savedInstanceState.getBoolean(IS_ORIENTATION);
      if (!screenIsOrientation)
        saveData();
    }
  }


  /**
   * 横竖屏切换回调
   *
   * @param newConfig
   */

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    int orientation = newConfig.orientation;
    // Turning portrait after a landscape period flushes the pending capture and resets the flag;
    // portrait with the flag false does nothing.
    if (orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {//竖屏if
      if (screenIsOrientation) {//如果拍照完调用过屏幕旋转并且旋转之前状态为横屏执行以下
        saveData();
        screenIsOrientation = false;
      }
    } else if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) {//横屏if

      // Landscape only sets the flag, so a result arriving now is held until the screen turns
      // portrait.
      screenIsOrientation = true;
    }
  }


  /**
   * 开启相机
   * 需要在onCameraSuccess 方法接受回调数据
   */
  public void startCamera() {
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // With no app able to handle the capture intent, a toast is shown and the activity closes.
    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
      File file = PublishActionUtils.createMediaFile(
              this, "/hbb/cameraImage/", ".JPEG");

      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
      startActivityForResult(cameraIntent, EXTRA_SYSTEM_CAMERA);
      // Recorded so onSaveInstanceState can persist it if the activity is destroyed while the
      // camera is open.
      mImageFilePath = file.getAbsolutePath();
    } else {
      Toast.makeText(this, "获取相机失败！", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString(IMAGEFILEPATH, mImageFilePath + "");
    outState.putBoolean(IS_ORIENTATION, screenIsOrientation);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (EXTRA_SYSTEM_CAMERA == requestCode && resultCode == RESULT_OK) {
      // In landscape the result is deferred; onConfigurationChanged calls saveData once the screen
      // is portrait.
      if (!screenIsOrientation)
        saveData();
    }
  }


  /**
   * 将相机的相片更新到图库
   * 通过 onCameraSuccess 反馈相应结果
   */
  public void saveData() {
    // An empty path means nothing to report, and a missing file only logs. On success the subclass
    // is notified first, then the media scanner is asked to index the file.
    if (!StringUtils.isEmpty(mImageFilePath)) {
      File mFile = new File(mImageFilePath);
      if (mFile.exists()) {
        onCameraSuccess(mImageFilePath);
        // 通知系统扫描图片
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mImageFilePath))));
      } else {
        Log.i("savedInstanceState", "图片拍摄失败");
      }
    }
  }

  /**
   * 处理从相机得到的图片 根据返回的图片完成相应的逻辑
   *
   * @param CameraPath 拍摄好的相片路径
   */
  public void onCameraSuccess(String CameraPath) {
  }


}
