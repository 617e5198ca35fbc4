/*
 * Checks the change-password screen: the grey Save text until the form is complete, the local
 * input checks and the order they run in, the no-network case, and the server's own refusals. Each
 * test logs in with abc123 and builds the activity. save fills the three fields, clicks Save and
 * returns the text of the toast that follows, and saveColor reads the colour of the Save text.
 */
package com.cmcc.hbb.android.phone.principal.setting.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Change password: the Save colour, the local checks in order, and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ChangePasswordActivity activity;

    @Before
    public void open() {
        StandIn.login("abc123");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private String save(String old, String pwd, String confirm) throws Exception {
        // Resetting first means the wait below sees only the toast raised by this click, not one
        // left from an earlier save.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edit_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.edit_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edit_confirm_pwd)).setText(confirm);
        activity.findViewById(R.id.right_layout).performClick();
        StandIn.waitUntil(() -> ShadowToast.getLatestToast() != null);
        Toast t = ShadowToast.getLatestToast();
        // Toasts use the app's own layout, so the message is read from its toast_text view instead
        // of from ShadowToast's text.
        return ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private int saveColor() {
        return ((TextView) activity.findViewById(R.id.right_text)).getCurrentTextColor();
    }

    @Test
    public void changesThePasswordSoTheNextLoginNeedsTheNewOne() throws Exception {
        int grey = activity.getResources().getColor(R.color.gray_c4c4);
        assertEquals(grey, saveColor());
        ((EditText) activity.findViewById(R.id.edit_old_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.edit_new_pwd)).setText("new456");
        // Two of the three fields filled still leaves Save grey.
        assertEquals(grey, saveColor());
        assertEquals("密码修改成功", save("abc123", "new456", "new456"));
        assertEquals(activity.getResources().getColor(R.color.drak_text_color), saveColor());
        assertTrue(activity.isFinishing());
        // The new password must now log in and the old one must not; a failed login shows up as a
        // RuntimeException.
        StandIn.login("new456");
        try {
            StandIn.login("abc123");
            fail("the old password still works");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void localChecksRunInOrder() throws Exception {
        // Each case trips one rule, and the earlier rules win. The first has a 5-character old
        // password and a 1-character confirmation, so length is reported. The second has a symbol
        // in a 6-character new password that also does not match, so the character rule comes
        // before the match rule. The third has two valid 12-character passwords that differ, and
        // only the fourth, a valid form, reaches the network check.
        assertEquals("密码长度为6-12位", save("abc12", "abc12!", "x"));
        assertEquals("密码只能由字母和数字组成", save("abc123", "abc12!", "abc12?"));
        assertEquals("两次输入的新密码不一致", save("abc123", "abcdefghij12", "abcdefghij13"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不给力，请稍后重试", save("abc123", "new456", "new456"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverRefusalsShowTheirMessagesAndBackCloses() throws Exception {
        // abc999 is not the logged-in password, and reusing abc123 as the new one is refused by
        // the server with its own message.
        assertEquals("原密码错误", save("abc999", "new456", "new456"));
        assertEquals("新密码不符合要求，请重新输入", save("abc123", "abc123", "abc123"));
        assertFalse(activity.isFinishing());
        // After the refusals the old password must still log in, so nothing was changed.
        StandIn.login("abc123");
        activity.findViewById(R.id.left_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
