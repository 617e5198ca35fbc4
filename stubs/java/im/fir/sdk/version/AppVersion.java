// Stands in for fir.im's AppVersion: the latest release the version check found.
package im.fir.sdk.version;

public class AppVersion {
    private final int versionCode;
    private final String versionName;
    private final String changeLog;
    private final String updateUrl;

    public AppVersion(int versionCode, String versionName, String changeLog, String updateUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.changeLog = changeLog;
        this.updateUrl = updateUrl;
    }

    /** The build number. */
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    /** The package's direct download address. */
    public String getUpdateUrl() {
        return updateUrl;
    }
}
