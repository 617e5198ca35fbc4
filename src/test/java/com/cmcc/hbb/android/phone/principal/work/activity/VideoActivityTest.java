/*
 * Checks the camera player screen: how the video web page reaches it, how it shows its loading
 * dialog and error panel, and how it reacts to stream errors before and after playback begins. The
 * first test reads the served page's HTML and pulls the first playVideo call out of it with a
 * regex. It invokes the page's JavaScript bridge object by reflection and builds the player from
 * the intent that call started. Playback is simulated by calling ShadowVideoView's listeners with
 * a MediaPlayer that player() registers with ShadowMediaPlayer, and stateView() finds the error
 * panel through its message view.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void cameraPickedOnTheVideoPagePlaysUnderItsNameWithLoadingUntilPrepared() throws Exception {
        StandIn.login("abc123");
        VideoH5Activity h5 = Robolectric.buildActivity(VideoH5Activity.class).setup().get();
        final WebView web = (WebView) h5.findViewById(R.id.web_view);
        final String page = standIn.server.baseUrl() + "/video/page";
        // The page URL loads asynchronously after its address is fetched, so the test polls until
        // the web view has loaded it.
        StandIn.waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // the page's first camera link runs jsInterface.playVideo('<stream>','<name>')
        String html;
        try (InputStream in = new URL(page).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Group 1 is the stream URL and group 2 the camera name, each quoted argument read up to
        // its closing quote.
        Matcher link = Pattern.compile("jsInterface\\.playVideo\\('([^']*)','([^']*)'\\)").matcher(html);
        assertTrue(link.find());
        Object js = shadowOf(web).getJavascriptInterface("jsInterface");
        Method playVideo = js.getClass().getMethod("playVideo", String.class, String.class);
        // setAccessible lets the reflective call go through even where the bridge's class is not
        // public.
        playVideo.setAccessible(true);
        playVideo.invoke(js, link.group(1), link.group(2));

        // playVideo must start the player screen from the web activity, and that intent carries
        // the stream and the name into VideoActivity.
        Intent intent = shadowOf(h5).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The title shows the camera name from the page link.
        assertEquals("幼儿园大门", ((TextView) video.findViewById(R.id.center_layout)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(link.group(1), player.getVideoURIString());
        // Setup alone must start playback and show the loading dialog, before any prepare callback
        // arrives.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Calling onPrepared directly simulates the stream becoming ready, which must hide both
        // the dialog and the error panel.
        player.getOnPreparedListener().onPrepared(player(link.group(1)));
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, stateView(video).getVisibility());
    }

    @Test
    public void streamFailingBeforePlayShowsTheErrorAndRetriesButAfterwardsOnlyPauses() throws Exception {
        StandIn.login("abc123");
        String stream = standIn.server.baseUrl() + "/video/stream/cam2.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video_url", stream).putExtra("video_name", "操场");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        VideoView videoView = (VideoView) video.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(videoView);
        Dialog loading = ShadowDialog.getLatestDialog();
        View state = stateView(video);

        // An error before any prepare counts as a load failure: the dialog closes and the error
        // panel appears with the load-error message.
        MediaPlayer failed = player(stream);
        player.getOnErrorListener().onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(failed.isPlaying()); // a failed player is not started again
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(video.getString(R.string.msg_load_data_error), ((TextView) video.findViewById(R.id.empty_message)).getText().toString());

        videoView.pause(); // the failed stream does not play on
        videoView.setVideoURI(Uri.EMPTY); // a player in error keeps no usable source
        // Retry hides the panel, shows the dialog again and sets the original URL back, which the
        // check below compares against the empty URI set just above.
        video.findViewById(R.id.empty_button).performClick();
        assertEquals(View.GONE, state.getVisibility());
        assertTrue(loading.isShowing());
        assertEquals(stream, player.getVideoURIString()); // the retry opens the stream again
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        MediaPlayer mp = player(stream);
        // Once a prepare has succeeded, a later error only pauses playback and leaves the error
        // panel hidden.
        player.getOnPreparedListener().onPrepared(mp);
        player.getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.GONE, state.getVisibility());
    }

    /** The stream's media player, prepared through Robolectric's player. */
    static MediaPlayer player(String stream) throws Exception {
        // MediaInfo(60000, 0) registers a 60-second stream with no preparation delay, so prepare()
        // below returns at once instead of failing on an unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(stream);
        mp.prepare();
        return mp;
    }

    static View stateView(VideoActivity video) {
        // The error panel is reached as the parent of its message view, so this holds only while
        // the message sits directly inside it.
        return (View) video.findViewById(R.id.empty_message).getParent();
    }
}
