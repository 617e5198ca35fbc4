/*
 * Checks the video web page screen: opening it from the workbench grid, loading the page address
 * fetched from the API, and what it shows when there are no cameras, when the request or the page
 * fails, and when the address arrives after the screen has closed. Tests drive the screen through
 * Robolectric activity controllers and poll with StandIn.waitUntil for background work. To force a
 * failure, UrlConstants.API_ENDPOINT is pointed at an unreachable port, then set back to the test
 * server before retrying. stateView() and message() read the error panel through its message view.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.work.responseentity.DataEntityResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.cmcc.hbb.android.phone.principal.work.fragment.WorkTabFragmentTest.openWorkbench;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoH5ActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void gridVideoItemOpensTheSchoolsVideoPageWithLoadingProgress() throws Exception {
        MainActivity main = openWorkbench();
        // The right icon switches the workbench to its grid, which must be laid out before an item
        // can be clicked.
        main.findViewById(R.id.right_layout).performClick();
        shadowOf(main.getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // The first grid item must start VideoH5Activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoH5Activity.class.getName(), intent.getComponent().getClassName());

        // Only create runs first, so the web view's client callbacks can be armed before the page
        // is asked for.
        ActivityController<VideoH5Activity> controller = Robolectric.buildActivity(VideoH5Activity.class, intent).create();
        final WebView web = (WebView) controller.get().findViewById(R.id.web_view);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // the page loads as soon as it is asked for
        VideoH5Activity h5 = controller.start().resume().visible().get();
        ProgressBar progress = (ProgressBar) h5.findViewById(R.id.progress_bar);
        final String page = standIn.server.baseUrl() + "/video/page";
        // The page address comes from a network request, so wait until the web view has loaded it.
        StandIn.waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(h5.getMainLooper()).idle();
        // When loading completes, the progress bar reads 100 and hides, leaving the page visible
        // and the error panel gone.
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, stateView(h5).getVisibility());
    }

    @Test
    public void schoolWithoutCamerasGetsTheEmptyState() throws Exception {
        StandIn.login("abc123");
        // An empty camera list on the server makes the screen show the no-video message, with the
        // retry button hidden.
        standIn.server.data().add("cameras", new JsonArray());
        final VideoH5Activity h5 = Robolectric.buildActivity(VideoH5Activity.class).setup().get();
        StandIn.waitUntil(() -> stateView(h5).getVisibility() == View.VISIBLE);
        assertEquals(h5.getString(R.string.msg_no_video), message(h5));
        assertEquals(View.GONE, h5.findViewById(R.id.empty_button).getVisibility());
    }

    @Test
    public void failedRequestOrPageShowsTheErrorWhoseRetryWorksOncePerFiveSeconds() throws Exception {
        StandIn.login("abc123");
        UrlConstants.API_ENDPOINT = "http://127.0.0.1:1"; // nothing answers there
        final VideoH5Activity h5 = Robolectric.buildActivity(VideoH5Activity.class).setup().get();
        final View state = stateView(h5);
        View retry = h5.findViewById(R.id.empty_button);
        // The failed request shows the error panel with its retry button.
        StandIn.waitUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(h5.getString(R.string.msg_load_data_error), message(h5));
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The endpoint is restored before retrying so that the retry's request can succeed.
        UrlConstants.API_ENDPOINT = standIn.server.baseUrl();
        retry.performClick();
        assertEquals(View.GONE, state.getVisibility());
        final WebView web = (WebView) h5.findViewById(R.id.web_view);
        final String page = standIn.server.baseUrl() + "/video/page";
        StandIn.waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client gets a page start, a connection error and a finish in the order a web view
        // gives them, so the screen sees a failed page load.
        client.onPageStarted(web, page, null);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "connection refused", page);
        client.onPageFinished(web, page);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(h5.getString(R.string.msg_load_data_error), message(h5));
        retry.performClick(); // within five seconds of the last retry: ignored
        assertEquals(View.VISIBLE, state.getVisibility());
        // Advancing the looper five seconds puts the next click outside the retry window, so it is
        // accepted.
        shadowOf(h5.getMainLooper()).idleFor(Duration.ofSeconds(5));
        retry.performClick();
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void anAddressArrivingAfterTheScreenClosedIsDropped() throws Exception {
        StandIn.login("abc123");
        ActivityController<VideoH5Activity> controller = Robolectric.buildActivity(VideoH5Activity.class).setup();
        // The screen is fully torn down before its callback receives a valid address.
        controller.pause().stop().destroy();
        String answer = "{\"return_code\":\"0\",\"data\":{\"url\":\"" + standIn.server.baseUrl() + "/video/page\"}}";
        // The test passes only if onSuccess returns without throwing on the destroyed screen.
        controller.get().new VideoCallBack().onSuccess(new Gson().fromJson(answer, DataEntityResponse.class));
    }

    static View stateView(VideoH5Activity h5) {
        return (View) h5.findViewById(R.id.empty_message).getParent();
    }

    static String message(VideoH5Activity h5) {
        return ((TextView) h5.findViewById(R.id.empty_message)).getText().toString();
    }
}
