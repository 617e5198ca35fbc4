/*
 * Base activity that fixes the setup order for every subclass: onCreate sets the layout id from
 * onLayoutInflater, registers a network receiver with the activity as its listener, binds views
 * with ButterKnife, then calls the initViews, registerListener and bindData hooks in that order.
 * The receiver registered in onCreate is unregistered in onDestroy. A per-instance flag decides
 * whether touches that reach the activity hide the soft keyboard instead of being handled.
 */
package com.telvavex.hbb.android.common.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.telvavex.hbb.android.common.receiver.NetWorkReceiver;
import com.telvavex.hbb.android.common.utils.NetworkUtils;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements NetWorkReceiver.OnNetworkChangeListener {

  /**
   * Defaults to true, so touches hide the keyboard until a subclass calls
   * setAutoHideSoftInput(false).
   */
  private boolean isAutoHideSoftInput = true;
  private NetWorkReceiver receiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Content must be set before ButterKnife.bind below, which looks up views in the inflated
    // layout.
    setContentView(onLayoutInflater());

    receiver = new NetWorkReceiver();
    receiver.registerReceiver(this, this);

    ButterKnife.bind(this);
    // Hooks run after binding so subclasses can use bound views; initViews gets the saved state,
    // which is null on a first launch.
    initViews(savedInstanceState);
    registerListener();
    bindData();
  }

  public abstract int onLayoutInflater();

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (receiver != null)
      receiver.unRegisterReceiver(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean touchEventResult = false;

    // With auto-hide on and a focused view, the touch only hides the soft keyboard and never
    // reaches super. An IllegalArgumentException from super is swallowed and yields false.
    if (isAutoHideSoftInput && getCurrentFocus() != null) {
      InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      touchEventResult = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    } else {
      try {
        touchEventResult = super.onTouchEvent(event);
      } catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      }
    }
    return touchEventResult;
  }

  /**
   * Empty default; subclasses override it to react to status changes from the receiver registered
   * in onCreate.
   */
  @Override
  public void onNetworkChange(NetworkUtils.NetworkStatus status) {
  }

  public void setAutoHideSoftInput(boolean isAuto) {
    this.isAutoHideSoftInput = isAuto;
  }

  public void initViews(Bundle savedInstanceState) {
  }

  public void registerListener() {
  }

  public void bindData() {
  }
}
