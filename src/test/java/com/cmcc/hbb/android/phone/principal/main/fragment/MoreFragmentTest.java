/*
 * Checks the fourth tab's profile header and its four setting rows: change password, clear cache,
 * check version and log out. open builds MainActivity, switches to tab 3, finds MoreFragment and
 * waits for four list rows. row, tapRow and dialog read a row's views, click a row and idle the
 * main looper, and return the latest dialog only while it is showing. Each test opens the tab
 * after any setup of its own, such as files in the cache folders or a dropped network, and then
 * checks the toast, dialog or started activity that follows.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hbb.data.common.utils.SpUtils;
import com.telvavex.hbb.android.common.viewhelper.TextDrawable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4: the profile and the jobs of the settings list (on a phone-sized screen, so all four rows show). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MoreFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void logIn() {
        StandIn.login("abc123");
    }

    /**
     * Also sets the activity and list fields that the helpers and tests read, so each test must
     * call it before using them.
     */
    private MoreFragment open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tab);
        tabs.getChildAt(3).performClick();
        MoreFragment more = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MoreFragment) more = (MoreFragment) f;
        list = (RecyclerView) more.getView().findViewById(R.id.recyler_setting);
        // The wait ends once all four rows are laid out as children of the list.
        StandIn.waitUntil(() -> list.getChildCount() == 4);
        return more;
    }

    private TextView row(int i, int id) {
        return (TextView) list.getChildAt(i).findViewById(id);
    }

    private void tapRow(int i) {
        list.getChildAt(i).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a toast,
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is already dismissed counts as none, so a stale latest dialog from an
        // earlier step cannot satisfy a check.
        return d != null && d.isShowing() ? d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Walks the drawee's drawable tree depth first: forwarding wrappers are unwrapped and every
     * layer of an array drawable is searched until a TextDrawable turns up.
     */
    private static boolean hasText(Drawable d) {
        if (d instanceof TextDrawable) return true;
        if (d instanceof ForwardingDrawable) return hasText(((ForwardingDrawable) d).getDrawable());
        if (d instanceof ArrayDrawable)
            for (int i = 0; i < ((ArrayDrawable) d).getNumberOfLayers(); i++)
                if (hasText(((ArrayDrawable) d).getDrawable(i))) return true;
        return false;
    }

    @Test
    public void profileAndRows() throws Exception {
        MoreFragment more = open();
        View page = more.getView();
        assertEquals("王校长 园长", ((TextView) page.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("阳光实验幼儿园", ((TextView) page.findViewById(R.id.text_school_name)).getText().toString());
        SimpleDraweeView avatar = (SimpleDraweeView) page.findViewById(R.id.user_image);
        // Without an uploaded picture, the avatar's hierarchy must contain a text drawable
        // somewhere.
        assertTrue(hasText(avatar.getHierarchy().getTopLevelDrawable()));

        String[] titles = {"修改密码", "清除缓存", "检查新版本", "退出登录"};
        int[] icons = {R.mipmap.password, R.mipmap.clear, R.mipmap.upgrade, R.mipmap.log_out};
        // For each row, only row 1 shows a subtitle, only row 0 the right arrow, and only row 3
        // the interval view; each icon is matched by the resource it was created from.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], row(i, R.id.title).getText().toString());
            ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.image_title);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(i == 1, row(i, R.id.sub_title).getVisibility() == View.VISIBLE);
            assertEquals(i == 0, list.getChildAt(i).findViewById(R.id.image_right).getVisibility() == View.VISIBLE);
            assertEquals(i == 3, list.getChildAt(i).findViewById(R.id.interval_layout).getVisibility() == View.VISIBLE);
        }
        assertEquals("清除图片和数据缓存", row(1, R.id.sub_title).getText().toString());
        assertEquals("1.0.0(1)", row(2, R.id.value).getText().toString());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheFolders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File big = new File(app.getCacheDir(), "pics/a.jpg");
        big.getParentFile().mkdirs();
        // setLength makes a 3 MiB file without writing data. The row shows 3 * 1024 * 1024 bytes
        // as 3.00 megabytes with two decimals and "M".
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        File external = new File(app.getExternalCacheDir(), "b.tmp");
        // This empty file adds nothing to the size but must still be deleted, which shows that
        // both cache folders get cleared.
        assertTrue(external.createNewFile());
        open();
        // The test waits instead of reading at once, since the row need not show the size yet when
        // open returns.
        StandIn.waitUntil(() -> "3.00M".equals(row(1, R.id.value).getText().toString()));
        tapRow(1);
        Dialog d = dialog();
        assertEquals("确定清除缓存吗？", text(d, R.id.dialog_message));
        d.findViewById(R.id.dialog_positive).performClick();
        StandIn.waitUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00M", row(1, R.id.value).getText().toString());
        assertFalse(big.exists());
        assertFalse(external.exists());
    }

    @Test
    public void clearCacheWithNothingToFreeSaysSo() throws Exception {
        open();
        // With no files created the cache reads 0.00M, and tapping the row gives a toast and no
        // confirmation dialog.
        assertEquals("0.00M", row(1, R.id.value).getText().toString());
        tapRow(1);
        assertEquals("缓存已经清理干净了", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
    }

    @Test
    public void checkVersionOffersTheNewerBuildAndInstallsIt() throws Exception {
        open();
        tapRow(2);
        StandIn.waitUntil(() -> dialog() != null);
        Dialog d = dialog();
        // The dialog names the newer build the test server offers, 1.1.0(2) against the installed
        // 1.0.0(1), and uses its notes as the message.
        assertEquals("发现新版本 1.1.0(2)", text(d, R.id.dialog_title));
        assertEquals("1. 修复已知问题\n2. 优化体验", text(d, R.id.dialog_message));
        assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_negative).getVisibility());
        // Accepting closes the dialog at once, while the install intent comes only after the
        // download, hence the wait below.
        d.findViewById(R.id.dialog_positive).performClick();
        assertFalse(d.isShowing());
        StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data points at the downloaded package file, which must not be empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void checkVersionWithoutNetworkShowsTheNoNetworkDialog() throws Exception {
        open();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the tap brings up the
        // no-network dialog instead of a version check.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(2);
        assertEquals("网络不可用", text(dialog(), R.id.dialog_title));
    }

    @Test
    public void logOutAsksThenClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        open();
        tapRow(3);
        Dialog d = dialog();
        assertEquals("确定退出登录吗？", text(d, R.id.dialog_message));
        d.findViewById(R.id.dialog_positive).performClick();
        // Both the user id and the access token must be emptied in SpUtils.
        assertTrue(SpUtils.getInstance().getCurrentUserId().isEmpty());
        assertTrue(SpUtils.getInstance().getAccessToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task, so Back cannot return to
        // the main screen; the activity also finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
