// Stands in for fir.im's VersionCheckCallback: the steps of a version check, each empty unless overridden.
package im.fir.sdk.callback;

import im.fir.sdk.version.AppVersion;

public abstract class VersionCheckCallback {
    public void onStart() {
    }

    public void onSuccess(AppVersion appVersion, boolean fromCache) {
    }

    public void onFail(Exception exception) {
    }

    public void onFinish() {
    }
}
