/*
 * Robolectric tests of the application's start-up and login state, each run against the stub
 * server that the StandIn rule starts. They check the endpoint that start-up stores and the
 * restoring of a stored login, with and without school data, and that a stored login is accepted
 * at 29 days and refused at 31. The last test uses its own JDK HttpServer to capture the query
 * string of a GET request.
 */
package com.cmcc.hbb.android.phone.principal;

import android.content.Context;

import com.hx.hbb.data.auth.net.AuthApiClient;
import com.hx.hbb.data.auth.utils.AuthHelper;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.common.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrincipalApplicationTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final PrincipalApplication app = PrincipalApplication.getInstance();

    @Test
    public void startReadsTheConfigAndFindsAStoredLogin() {
        // Start-up stored this endpoint in hbb_configs; it matches the stub server's default port.
        assertEquals("http://127.0.0.1:8765",
                app.getSharedPreferences("hbb_configs", Context.MODE_PRIVATE).getString("api_endpoint", null));
        assertFalse(app.isLogin);

        StandIn.login("abc123");
        // Clearing the global makes checkIsLogin rebuild the principal from the stored login
        // instead of finding it already set.
        GlobalConstants.principalEntity = null;
        app.checkIsLogin();
        assertTrue(app.isLogin);
        assertEquals("p001", GlobalConstants.principalEntity.getUser_id());
        assertEquals("sch001", GlobalConstants.entity.getSchool_id());
    }

    @Test
    public void aStoredLoginWithoutSchoolsStillRestoresThePrincipal() {
        // Dropping the seed's school data means the login stores no schools.
        standIn.server.data().remove("school");
        StandIn.login("abc123");
        GlobalConstants.principalEntity = null;
        app.checkIsLogin();
        assertEquals("p001", GlobalConstants.principalEntity.getUser_id());
    }

    @Test
    public void aStoredLoginExpiresAfterThirtyDays() {
        StandIn.login("abc123");
        // This is 86,400,000 ms as a long; 29 days of it is about 2.5 billion, which would
        // overflow int.
        long day = 24 * 3600 * 1000L;
        SpUtils.getInstance().setLastLoginTime(System.currentTimeMillis() - 29 * day);
        // 29 and 31 days sit on either side of a thirty-day limit.
        assertNotNull(AuthHelper.getInstance().loadLastPrincipal());
        SpUtils.getInstance().setLastLoginTime(System.currentTimeMillis() - 31 * day);
        assertNull(AuthHelper.getInstance().loadLastPrincipal());
    }

    @Test
    public void getRequestsCarryTheClientRole() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system choose a free port, read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query.set(ex.getRequestURI().getQuery());
            // The length of 2 matches the two bytes of "{}".
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        try {
            // This points the client at the local server instead of the stub server StandIn set.
            UrlConstants.API_ENDPOINT = "http://127.0.0.1:" + server.getAddress().getPort();
            new AuthApiClient().getLeadersInfo();
        } finally {
            // The finally block stops the server even if the call throws; 0 means no wait.
            server.stop(0);
        }
        assertNotNull(query.get());
        // The query is the failure message, so a mismatch shows what was sent.
        assertTrue(query.get(), query.get().contains("client_role=1"));
    }
}
