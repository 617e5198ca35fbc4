package com.telvavex.hbb.android.common.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.bugtags.library.Bugtags;
import com.telvavex.hbb.android.common.config.Constants;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity 基类
 */
public  abstract  class BaseHbbActivity extends BaseActivity {

  /**
   * Called when the activity is first created
   *
   * @param savedInstanceState
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each Bugtags call sits behind the same switch in its own lifecycle method, so
    // create/resume/pause/destroy stay paired.
    if (Constants.BUGTAGS_SWITCHER) {
      Bugtags.onCreate(this);
    }
  }

  /**
   * Called when the activity will start interacting with the user
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (Constants.BUGTAGS_SWITCHER) {
      Bugtags.onResume(this);
    }
    // Page start and end use the same simple class name. Both must match for the page to be
    // tracked.
    MobclickAgent.onPageStart(this.getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  /**
   * Called when the system is about to start resuming another activity.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (Constants.BUGTAGS_SWITCHER) {
      Bugtags.onPause(this);
    }
    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  /**
   * Perform any final cleanup before an activity is being destroy
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (Constants.BUGTAGS_SWITCHER) {
      Bugtags.onDestroy(this);
    }
  }

  /**
   * Called to process touch screen event.
   *
   * @param ev
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (Constants.BUGTAGS_SWITCHER) {
      // Bugtags sees every touch, even one whose dispatch later throws.
      Bugtags.onDispatchTouchEvent(this, ev);
    }
    try {
      // Any exception in dispatch is swallowed and the event reports as not consumed.
      return super.dispatchTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean touchEventResult = false;

    if (getCurrentFocus() != null) {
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

  public void clickToHide() {
    // Does nothing when no view has focus.
    if (getCurrentFocus() != null) {
      InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }
}
