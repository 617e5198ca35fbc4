package com.cmcc.hbb.android.phone.principal;

import android.os.Looper;

import com.hx.hbb.data.auth.repository.impl.AuthRepoImpl;
import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.common.constant.UrlConstants;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a fresh stand-in server, from its seed, around each test, and points the app at it (the port is the one the
 * app's config names unless the stub.port setting gives another); and waits for the app's background work by running
 * the main looper until a condition holds.
 */
public class StandIn extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(Integer.getInteger("stub.port", 8765));
        UrlConstants.API_ENDPOINT = UrlConstants.ZIMG_DOWNLOAD_ENDPOINT = server.baseUrl();
        UrlConstants.ZIMG_UPLOAD_ENDPOINT = server.baseUrl() + "/upload";
        System.setProperty("fir.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs the seed principal in through the app's own login call, as the login screen does. */
    public static void login(String password) {
        LoginParam param = new LoginParam();
        param.setUsername("13800000000");
        param.setPassword(password);
        new AuthRepoImpl().login(param).toBlocking().first();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
