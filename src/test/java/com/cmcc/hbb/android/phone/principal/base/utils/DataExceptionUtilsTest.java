package com.cmcc.hbb.android.phone.principal.base.utils;

import com.hx.hbb.data.common.exception.LoginException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataExceptionUtilsTest {

    @Test
    public void aLoginExceptionShowsItsOwnMessage() {
        assertTrue(DataExceptionUtils.showException(new LoginException("登录已失效，请重新登录")));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
