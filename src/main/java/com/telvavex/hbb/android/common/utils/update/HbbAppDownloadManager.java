/*
 * Fetches the app package over HTTP on a new thread, writes it to a cache folder and starts the
 * system installer on the handler's thread. beginDown opens the connection and download copies the
 * body into a fixed file name, so each run overwrites the last file. install posts the view intent
 * through the same handler that receives failure messages.
 */
package com.telvavex.hbb.android.common.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the release package in the background and hands it to the system installer. A
 * failure is reported to the handler as what 0 with arg1 the HTTP status, or -1 when the
 * connection or the file failed.
 */
public class HbbAppDownloadManager {
    private static final String APK_NAME = "hbb_principal.apk";
    private Handler handler;
    private Context context;

    public HbbAppDownloadManager(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void beginDown(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 only when no status was read; if writing the file throws after a 200,
                // arg1 carries 200.
                int code = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        File apk = download(conn.getInputStream());
                        conn.disconnect();
                        install(apk);
                        // Returning here skips the failure message; install only posts the intent,
                        // so the handler gets no message on success.
                        return;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage(0);
                msg.arg1 = code;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private File download(InputStream in) throws Exception {
        // external cache first, since the installer must be able to read the file
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, APK_NAME);
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closing both streams in finally releases them even when a read or write throws; the
            // exception still reaches beginDown.
            out.close();
            in.close();
        }
        // Makes the file readable by all, so the installer, running as another app, can open it
        // through the file URI.
        apk.setReadable(true, false);
        return apk;
    }

    private void install(File apk) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }
}
