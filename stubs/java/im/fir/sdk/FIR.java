// Stands in for the fir.im SDK: the version check asks the stand-in server (system property fir.server) for the app's latest release.
package im.fir.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import im.fir.sdk.callback.VersionCheckCallback;
import im.fir.sdk.version.AppVersion;

/**
 * Holds the application context from init, which checkForUpdateInFIR needs for the package name it
 * sends, so init must come first; each check opens a new thread and an HttpURLConnection, and
 * reads the JSON fields version, versionShort, changelog and install_url into an AppVersion.
 */
public final class FIR {
    private static Context sContext;

    private FIR() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Looks up the latest release of this app (by package name) for apiToken on a background
     * thread; the callback gets onStart, then onSuccess or onFail, then onFinish on the main thread.
     */
    public static void checkForUpdateInFIR(final String apiToken, final VersionCheckCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String bundleId = sContext.getPackageName();
        main.post(callback::onStart);
        new Thread(() -> {
            AppVersion version = null;
            Exception error = null;
            try {
                version = latest(apiToken, bundleId);
            } catch (Exception e) {
                error = e;
            }
            final AppVersion result = version;
            final Exception failure = error;
            main.post(() -> {
                if (result != null) {
                    callback.onSuccess(result, false);
                } else {
                    callback.onFail(failure);
                }
                callback.onFinish();
            });
        }).start();
    }

    private static AppVersion latest(String apiToken, String bundleId) throws Exception {
        URL url = new URL(System.getProperty("fir.server", "http://127.0.0.1:8765") + "/fir/latest?api_token="
                + URLEncoder.encode(apiToken, "UTF-8") + "&bundle_id=" + URLEncoder.encode(bundleId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("fir.im version check: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            return new AppVersion(Integer.parseInt(json.getString("version")), json.optString("versionShort", null),
                    json.optString("changelog", null), json.optString("install_url", null));
        } finally {
            connection.disconnect();
        }
    }
}
