/*
 * Drives the splash screen under Robolectric and checks which screen it opens next, depending on
 * the stored version code and the sign-in state. The helper splash() launches the splash and
 * advances the main looper to 1900 ms after launch to show that nothing has opened yet. It then
 * steps the looper in 100 ms slices until an activity start is recorded, and returns that
 * activity's class name. Each test sets the stored version or login before calling it, and some
 * call it twice to see what the first run saved.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.hx.hbb.data.common.utils.SpUtils;
import com.telvavex.hbb.android.common.utils.DeviceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** Runs the splash from its launch until it opens the next screen; returns that screen's class name. */
    private static String splash() throws Exception {
        // The launch time is read before setup so that the 1900 ms target is measured from launch,
        // not from wherever setup leaves the clock.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // setup runs the splash's one-second fade, so the clock has moved on already
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1900 - SystemClock.uptimeMillis()));
        // Just short of two seconds nothing may have started yet, which pins the splash delay at
        // no less than about two seconds.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // waitUntil re-runs the lambda, so each poll advances the looper another 100 ms until a
        // start appears.
        StandIn.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // Unlike peek, this takes the recorded intent off the shadow's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must close itself after handing over.
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunSavesTheRemoteConfigAndOpensTheGuideAfterTwoSeconds() throws Exception {
        // With no stored version the run counts as a first run, so the guide opens.
        assertEquals(GuideActivity.class.getName(), splash());
        // the server names itself where the asset names other paths
        assertEquals(standIn.server.baseUrl(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("hbb_configs", Context.MODE_PRIVATE).getString("teacher_cms_endpoint", null));
    }

    @Test
    public void sameVersionOpensLoginThenMainOnceLoggedIn() throws Exception {
        // Storing the installed version code makes this a repeat run that skips the guide, and
        // with no login the next screen is login.
        SpUtils.getInstance().putInt(LoadingActivity.PREFER_VERSION, DeviceUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        assertEquals(LoginActivity.class.getName(), splash());
        // After login the same version leads straight to the main screen.
        StandIn.login("abc123");
        assertEquals(MainActivity.class.getName(), splash());
    }

    @Test
    public void versionChangeShowsTheGuideOnceEvenWhenLoggedIn() throws Exception {
        StandIn.login("abc123");
        // A stored version of 7 is treated as a version change, so the guide shows despite the
        // login, and the second run going to main proves the first run stored the new version.
        SpUtils.getInstance().putInt(LoadingActivity.PREFER_VERSION, 7);
        assertEquals(GuideActivity.class.getName(), splash());
        assertEquals(MainActivity.class.getName(), splash());
    }
}
