/*
 * Checks UpdateManager.checkUpdate against a version and changelog placed in the server's fir
 * data. Each test sets them, opens a plain activity, runs the check and waits for a toast or a
 * dialog. Version 1 yields only a toast, while 2 and 3 open a dialog. The dialog's message,
 * negative button and cancelability depend on whether the changelog is JSON with force_update and
 * content.
 */
package com.telvavex.hbb.android.common.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.hx.hbb.data.common.constant.CommonConstants;
import com.telvavex.hbb.android.common.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check's rules: newer versus same build, forced versus optional update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The activity the check runs on, kept so tests can read which activities it started.
     */
    private Activity activity;

    private Dialog check(String version, String changeLog) throws Exception {
        // The version and changelog are written to the server's data before the check, which reads
        // them from there.
        standIn.server.data().getAsJsonObject("fir").addProperty("version", version);
        standIn.server.data().getAsJsonObject("fir").addProperty("changelog", changeLog);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateManager(activity).checkUpdate(CommonConstants.FIR_IM_TOKEN, false);
        // Waits for whichever comes first, a toast or a dialog; the method returns null when only
        // the toast appeared.
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void sameBuildIsAlreadyNewest() throws Exception {
        // Version 1 counts as the same build, so no dialog is shown.
        assertNull(check("1", ""));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndStaysOpenWhileDownloading() throws Exception {
        // A JSON changelog with force_update true shows its content in a dialog that cannot be
        // cancelled.
        Dialog d = check("3", "{\"force_update\":true,\"content\":\"必须更新\"}");
        assertEquals("必须更新", text(d, R.id.dialog_message));
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_negative).getVisibility());
        // Confirming keeps the dialog open with the downloading text, and the download ends by
        // starting an ACTION_VIEW activity.
        d.findViewById(R.id.dialog_positive).performClick();
        assertTrue(d.isShowing());
        assertEquals("正在下载...", text(d, R.id.dialog_message));
        StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyChangeLogIsAnOptionalUpdateWithTheDefaultText() throws Exception {
        // An empty changelog has no content, so the default text is shown and the dialog can be
        // cancelled.
        Dialog d = check("2", "");
        assertEquals("新版本已发布，建议立即更新。", text(d, R.id.dialog_message));
        assertTrue(shadowOf(d).isCancelable());
        // Declining closes the dialog without starting anything.
        d.findViewById(R.id.dialog_negative).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void plainTextChangeLogStillOffersTheUpdate() throws Exception {
        // A changelog that is not JSON also falls back to the default text, and the dialog is
        // still shown.
        Dialog d = check("2", "修复了一些问题");
        assertEquals("新版本已发布，建议立即更新。", text(d, R.id.dialog_message));
    }
}
