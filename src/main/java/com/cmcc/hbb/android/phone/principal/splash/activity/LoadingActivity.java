/*
 * Runs the splash screen. It fades in the content, then starts a config fetch and a two-second
 * timer together. The timer and the handler each set their own flag and call jumpActivity, so
 * whichever finishes second starts the next screen. That screen is the guide on a first run or a
 * new version, and otherwise login or main depending on the login state.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.utils.ConfigManager;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.cmcc.hbb.android.phone.principal.splash.IConfigView;
import com.cmcc.hbb.android.phone.principal.splash.presenter.LoadingPresenter;
import com.hx.hbb.data.common.utils.SpUtils;
import com.hx.hbb.data.config.responseentity.ConfigDataEntity;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.utils.DeviceUtils;

public class LoadingActivity extends BaseHbbActivity implements IConfigView {

    public static final String PREFER_VERSION = "principal_version";
    @Bind(R.id.relative)
    LinearLayout relative;
    private boolean timedownFinish = false, loadConfigFinish = false;
    /**
     * Both the duration and the interval are 2000 ms, and only onFinish does any work.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            timedownFinish = true;
            jumpActivity();
        }
    };

    /**
     * The handler is created on the main thread, so a message posted from the worker thread is
     * handled there and jumpActivity runs on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadConfigFinish = true;
            jumpActivity();
            return false;
        }
    });

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_loading;
    }

    @Override
    public void bindData() {
        new LoadingPresenter().getConfigData(this);
        countDownTimer.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 检测是否已经登录
        PrincipalApplication.getInstance().checkIsLogin();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        relative.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    /**
     * Saves the current version code whenever it returns true, so a second call in the same run
     * returns false.
     */
    public boolean isShowGuide() {
        boolean showGuide = false;
        // A stored 0 means no version has been saved yet. Example: stored 3 with current 4 returns
        // true and saves 4.
        int prefer_code = SpUtils.getInstance().getInt(PREFER_VERSION, 0);
        int code = DeviceUtils.getVersionCode(this);
        if (prefer_code == 0 || prefer_code != code) {
            // 保存code
            SpUtils.getInstance().putInt(PREFER_VERSION, code);
            showGuide = true;
        }
        return showGuide;
    }

    public void jumpActivity() {
        // Both the timer and the handler call this method, and it only proceeds once both flags
        // are set.
        if (timedownFinish && loadConfigFinish) {
            Intent intent = new Intent();
            if (isShowGuide()) {
                intent.setClass(LoadingActivity.this, GuideActivity.class);
            } else {
                if (!PrincipalApplication.getInstance().isLogin) {
                    intent.setClass(LoadingActivity.this, LoginActivity.class);
                } else {
                    // Clears the task, so pressing back from the main screen does not return to
                    // earlier screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(LoadingActivity.this, MainActivity.class);
                }
            }
            LoadingActivity.this.finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Left before the wait ended, the splash screen opens nothing later.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onGetConfigSuccess(final ConfigDataEntity data) {
        // The config is saved off the main thread, and the handler message is sent only after the
        // save ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigManager.saveConfigFromNet(data);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    public void onGetConfigFailed() {
        // A failed fetch still counts as finished, so the splash screen does not wait forever.
        handler.sendEmptyMessage(0);
    }
}
