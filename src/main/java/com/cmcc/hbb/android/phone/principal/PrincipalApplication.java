/*
 * Starts the app process: onCreate records the singleton, publishes the context and client role to
 * GlobalConstants, and loads configuration. It then starts crash reporting, push, Stetho,
 * analytics, the Fresco image pipeline and FIR, builds a request parameter string and checks for a
 * saved login. The order matters because ConfigManager reaches back to this class through
 * getInstance(). The Bugtags switch and key read next are values that configuration may have just
 * replaced. isLogin holds the login state found at startup.
 */
package com.cmcc.hbb.android.phone.principal;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.bugtags.library.Bugtags;
import com.cmcc.hbb.android.phone.principal.base.utils.ConfigManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.stetho.Stetho;
import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;
import com.hx.hbb.data.auth.utils.AuthHelper;
import com.hx.hbb.data.common.constant.CommonConstants;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.utils.FileUtils;
import com.hx.hbb.data.common.utils.SpUtils;
import com.igexin.sdk.PushManager;
import com.telvavex.hbb.android.common.config.Constants;
import com.umeng.analytics.MobclickAgent;

import im.fir.sdk.FIR;

import java.util.HashSet;
import java.util.Set;

/**
 * 校长人员应用
 */
public class PrincipalApplication extends Application {

    /**
     * Set as the first step of onCreate; getInstance() returns null before that.
     */
    private static PrincipalApplication instance;

    public boolean isLogin = false;

    /**
     * Copied into GlobalConstants.client_role once in onCreate; later changes to this field are
     * not copied again.
     */
    public static String clientRole = "1";

    public static boolean isUpdate = false;
    /**
     * 连接服务时间
     */
    private static int DEFAULT_CONNECT_TIMEOUT_MILLIS = 15 * 1000;
    private static int DEFAULT_WRITE_TIMEOUT_MILLIS = 20 * 1000;
    private static final int DEFAULT_READ_TIMEOUT_MILLIS = 20 * 1000;

    @Override
    public void onCreate() {

        super.onCreate();


        // Must precede ConfigManager.initConfig, whose preferences lookup and version check both
        // call getInstance().
        instance = this;

        GlobalConstants.context = this;
        GlobalConstants.client_role = clientRole;

        //初始化配置文件,从preference 和 xml 中读
        ConfigManager.initConfig(this);
        // Read after initConfig, so the switch and BUG_TAGS_KEY come from the XML or the
        // preferences when present; setConfigs only ever sets the switch to true.
        if (Constants.BUGTAGS_SWITCHER) {
            /**
             * Bugtags
             */
            Bugtags.start(CommonConstants.BUG_TAGS_KEY, PrincipalApplication.this, 2);
        }

        PushManager.getInstance().initialize(this);

        /**
         * stetho
         */
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build());

        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.updateOnlineConfig(this);

        /**
         * 设置需要监听的请求
         */
        Set<RequestListener> requestListeners = new HashSet<>();
        // Logs each image request that passes through the Fresco pipeline.
        requestListeners.add(new RequestLoggingListener());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setRequestListeners(requestListeners)
                .build();
        Fresco.initialize(this,config);

        FIR.init(this);

        //初始化数据层
        initDateLayer();

        checkIsLogin();

        Log.d("-----login----App", "" + isLogin);

    }


    /**
     * Sets isLogin to true only when a non-empty user id is stored and AuthHelper can load the
     * last principal; in every other case it leaves the flag unchanged and never resets it to
     * false.
     */
    public void checkIsLogin() {

        String currentUserId = SpUtils.getInstance().getCurrentUserId();

        if (!TextUtils.isEmpty(currentUserId)) {

            AuthPrincipalEntity authPrincipalEntity = AuthHelper.getInstance().loadLastPrincipal();

            if (null != authPrincipalEntity) {

                isLogin = true;

            }
        }

    }

    private void setPicasso() {
    }

    /**
     * Builds CommonConstants.ex_para once per process start: with date string D it becomes
     * time=D&key=md5(secret_key + D), so this method does not refresh the key while the process
     * runs.
     */
    private void initDateLayer() {

        String dateString = FileUtils.getDateString();

        CommonConstants.ex_para = "time=" + dateString + "&key=" + FileUtils.md5(CommonConstants.secret_key + dateString);
    }

    public static PrincipalApplication getInstance(){
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void startStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }
}
