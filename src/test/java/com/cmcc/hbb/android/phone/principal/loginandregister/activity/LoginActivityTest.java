/*
 * Drives LoginActivity's form. attempt fills the phone and password fields, clicks login and
 * returns the latest toast's text, read from its toast_text view. The first test expects the
 * checks to run in this order, stopping at the first failure: phone, then empty password, then
 * password format, then network. Server logins are judged by the toast, the started activity, the
 * values in SpUtils and the PrincipalModel table. Unlike the other tests here, setUp does no
 * login.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.common.exception.LoginException;
import com.hx.hbb.data.common.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private LoginActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private String attempt(String phone, String password) {
        ((TextView) activity.findViewById(R.id.login_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.login_pwd)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        return toast();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the text from the toast's
        // own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The clear button of the field, showing the warning icon. */
    private boolean warns(int button) {
        View view = activity.findViewById(button);
        // A field warns only when its clear button is visible and its drawable was created from
        // denglu_btn_tanhao.
        return view.getVisibility() == View.VISIBLE
                && shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == R.mipmap.denglu_btn_tanhao;
    }

    @Test
    public void checksRunInOrderAndTheFirstFailureIsShown() {
        // Removes the active network, so the last attempt fails on connectivity without reaching
        // the server.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The phone message wins here even though the password is empty too.
        assertEquals(activity.getString(R.string.input_correct_phone), attempt("2380000000", ""));
        assertTrue(warns(R.id.phone_close));
        // A single space counts as an empty password.
        assertEquals(activity.getString(R.string.error_pwd_not_null), attempt("13800000000", " "));
        assertTrue(warns(R.id.login_close));
        // abc-12 is not empty but fails the format check.
        assertEquals(activity.getString(R.string.input_correct_password), attempt("13800000000", "abc-12"));
        assertTrue(warns(R.id.login_close));
        // abc123 passes every local check, so only the missing network stops it: nothing starts
        // and the token stays "".
        assertEquals(activity.getString(R.string.no_net), attempt("13800000000", "abc123"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SpUtils.getInstance().getAccessToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        attempt("13800000000", "abc124");
        // For a wrong password, the toast shows the message the server sends.
        StandIn.waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensMain() throws Exception {
        attempt("13800000000", "abc123");
        // peek leaves the started intent queued, so the next line can still take it.
        StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SpUtils sp = SpUtils.getInstance();
        // The token, user id and school id all come from the server's reply for p001.
        assertEquals("stub-token-p001", sp.getAccessToken());
        assertEquals("p001", sp.getCurrentUserId());
        assertEquals("sch001", sp.getCurrentSchoolId());
        assertNotNull(new Select().from(PrincipalModel.class).where("user_id=?", "p001").executeSingle());

        // A new LoginActivity fills the phone field with the number from the last login.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) next.findViewById(R.id.login_phone)).getText().toString());
    }

    @Test
    public void aLoginExceptionShowsItsOwnMessage() {
        // showException returns true for a LoginException and shows that exception's own message.
        assertTrue(DataExceptionUtils.showException(new LoginException("登录已失效，请重新登录")));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
