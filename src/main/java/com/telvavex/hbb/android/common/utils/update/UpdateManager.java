/*
 * Checks whether the FIR SDK reports a newer build than the installed one and, if so, shows an
 * update dialog that can start a download. checkUpdate gets the remote AppVersion and compares
 * version codes through hasNewVersion. It copies the release into an UpdateInfo with a parsed
 * ChangeLogInfo, stores that in the updateInfo field and posts message 1 to handler, whose case 1
 * calls showDialog. showDialog shapes the dialog from force_update, and its positive button hands
 * the URL to HbbAppDownloadManager.
 */
package com.telvavex.hbb.android.common.utils.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.config.Constants;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.widget.MaterialDialog;

import im.fir.sdk.FIR;
import im.fir.sdk.callback.VersionCheckCallback;
import im.fir.sdk.version.AppVersion;

/**
 * <pre>
 *     Description:
 *          Updata 管理控制器
 * </pre>
 */
public class UpdateManager {
    private static final String FORCE_UPDATE = "{'force_update':'true','content':''}";
    /**
     * Gates handler case 1. It starts from Constants.SHOW_UPDATE_DIALOG, but onSuccess sets it to
     * true before posting message 1, so a found update always reaches showDialog.
     */
    private boolean updatableFlag = Constants.SHOW_UPDATE_DIALOG;
    /**
     * Written by onSuccess and read by handler case 1, so message 1 carries no payload; a second
     * result arriving before the message is handled replaces it.
     */
    private UpdateInfo updateInfo;
    /**
     * Static, so all UpdateManager instances share one reference; each showDialog call overwrites
     * it and the button handlers set it to null once they are done.
     */
    private static MaterialDialog updateDialog;
    /**
     * Set by the first tap on a forced dialog's positive button so later taps return before
     * starting another download.
     */
    private boolean isLoading = false;

    private Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * auto marks a background check: when no newer version is found, only a check with auto false
     * tells the user the app is already the newest.
     */
    public void checkUpdate(String appToken, final boolean auto) {
        FIR.checkForUpdateInFIR(appToken, new VersionCheckCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(AppVersion appVersion, boolean fromCache) {
                boolean hasNewVersion = hasNewVersion(appVersion);

                if (hasNewVersion) {
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.setInfos(appVersion.getChangeLog());
                    updateInfo.setUrl(appVersion.getUpdateUrl());
                    updateInfo.setVersion(appVersion.getVersionName());
                    updateInfo.setVersionCode(appVersion.getVersionCode());
                    Gson gson = new Gson();
                    // The change log is read as a JSON object with force_update and content. A null
                    // or empty log, or plain text, gives null here, and showDialog then treats it as
                    // an optional update with the default message.
                    ChangeLogInfo changeLogInfo = null;
                    try {
                        changeLogInfo = gson.fromJson(appVersion.getChangeLog(), ChangeLogInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    updateInfo.setChangeLogInfo(changeLogInfo);
                    UpdateManager.this.updateInfo = updateInfo;
                    updatableFlag = true;
                    // The no-argument Handler is bound to the looper of the thread that created
                    // this UpdateManager, so showDialog runs there rather than inside the SDK
                    // callback.
                    handler.sendEmptyMessage(1);
                } else {
                    if (!auto)
                        ToastUtils.showShort(context, R.string.update_newest);
                }
            }
        });
    }

    /**
     * Only a strictly larger remote code counts: installed 12 against remote 13 gives true, 13
     * against 13 gives false. If the package lookup fails, getVersionCode returns 0, so any
     * positive remote code counts as new.
     */
    public boolean hasNewVersion(AppVersion appVersion) {
        int verCode = getVersionCode();
        return verCode < appVersion.getVersionCode();
    }

    /**
     * 获取版本号
     */
    public int getVersionCode() {
        int versionCode = 0;

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取versionName
     */
    public String getVersionName() {
        String versionName = "0";

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Case 0 shows msg.arg1 as a short toast and case 1 shows the stored updateInfo; other codes
     * are ignored. The same handler is passed to HbbAppDownloadManager.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(UpdateManager.this.context, "" + msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    if (updatableFlag)
                        showDialog(updateInfo);
                    break;
            }

        }
    };


    /**
     * force_update counts only when it is exactly TRUE; a null ChangeLogInfo or a null or false
     * flag gives the optional layout, which is cancelable and has a later button.
     */
    public void showDialog(final UpdateInfo info) {
        updateDialog = new MaterialDialog(context);
        final ChangeLogInfo changeLogInfo = info.getChangeLogInfo();
        if (changeLogInfo != null && Boolean.TRUE.equals(changeLogInfo.getForce_update())) {
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCanCelable(false);
            updateDialog.setKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Consumes the first back press so it cannot close a forced dialog; repeated
                    // key events return false and go on to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0)
                        return true;
                    else
                        return false;
                }
            });
        } else {
            updateDialog.setCanceledOnTouchOutside(true);
            updateDialog.setCanCelable(true);
        }
        String title = context.getString(R.string.update_title);
        // Each "$" in update_title is replaced by the version name followed by msg_build_num
        // formatted with the version code, e.g. "1.2.0" and 13 give "1.2.0" plus the build text
        // for 13.
        title = title.replace("$", info.getVersion() + context.getString(R.string.msg_build_num, info.getVersionCode()));

        updateDialog.setTitle(title);
        if (changeLogInfo != null && !TextUtils.isEmpty(changeLogInfo.getContent()))
            updateDialog.setMessage(changeLogInfo.getContent());
        else
            updateDialog.setMessage(R.string.update_no_message);

        updateDialog.setPositiveButton(R.string.update_now, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A forced dialog stays open with a downloading message. The isLoading check comes
                // first because updateDialog is already null after the first tap. An optional
                // dialog is dismissed before the download starts.
                if (changeLogInfo != null && Boolean.TRUE.equals(changeLogInfo.getForce_update())) {
                    if (isLoading)
                        return;
                    //强制更新
                    updateDialog.setMessage("正在下载...");
                    isLoading = true;
                } else {
                    updateDialog.dismiss();
                }
                HbbAppDownloadManager updater = new HbbAppDownloadManager(handler, context);
                updater.beginDown(info.getUrl());
                updateDialog = null;

            }
        });

        // Only optional updates get a later button, so a forced dialog offers no way out but the
        // download.
        if (changeLogInfo == null || !Boolean.TRUE.equals(changeLogInfo.getForce_update())) {
            updateDialog.setNegativeButton(R.string.update_later, new View.OnClickListener() {
                public void onClick(View view) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            });
        }

        updateDialog.show();
    }

    /**
     * Carries one release from onSuccess to showDialog: infos holds the raw change log text and
     * changeLogInfo its parsed form.
     */
    public static class UpdateInfo {
        private String version;
        private String name;
        private String url;
        private String infos;
        private ChangeLogInfo changeLogInfo;
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInfos() {
            return infos;
        }

        public void setInfos(String infos) {
            this.infos = infos;
        }

        public ChangeLogInfo getChangeLogInfo() {
            return changeLogInfo;
        }

        public void setChangeLogInfo(ChangeLogInfo changeLogInfo) {
            this.changeLogInfo = changeLogInfo;
        }

        @Override
        public String toString() {
            return "UpdateInfo [version=" + version + ", name=" + name + ", url=" + url + "]";
        }
    }

    /**
     * Gson fills it by field name, so the change log keys must be force_update and content. A
     * missing force_update stays null, which showDialog treats like false.
     */
    public static class ChangeLogInfo {
        private Boolean force_update;
        private String content;

        public Boolean getForce_update() {
            return force_update;
        }

        public void setForce_update(Boolean force_update) {
            this.force_update = force_update;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
