/*
 * Turns known network and login failures into a long toast and reports whether the throwable was
 * handled, so callers can fall back to their own handling on false. showException tests, in order,
 * no network, socket timeout, refused connection and login failure. It hands off to the first
 * matching helper, whose own check then passes. The toasts use GlobalConstants.context, which
 * PrincipalApplication sets in onCreate.
 */
package com.cmcc.hbb.android.phone.principal.base.utils;

import com.cmcc.hbb.android.phone.principal.R;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.exception.LoginException;
import com.hx.hbb.data.common.exception.NetworkConnectionException;
import com.hx.hbb.data.common.exception.NoNetConnectionException;
import com.telvavex.hbb.android.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 异常工具类
 */

public class DataExceptionUtils {


    /**
     * 预处理，具体看子方法
     */
    public static boolean showException(Throwable throwable) {

        if (throwable instanceof NoNetConnectionException) {//判断是否没有网
            return showNoNetException(throwable);
        }

        if (throwable instanceof SocketTimeoutException) {//判断是否连接超时
            return showTimeOutException(throwable);
        }

        if (throwable instanceof ConnectException) {//判断是否连接
            return showConnectException(throwable);
        }

        if (throwable instanceof LoginException) {//判断是否登录异常
            return showLoginException(throwable);
        }
        return false;
    }

    /**
     * 网络异常处理
     */
    public static boolean showNoNetException(Throwable throwable) {
        if (throwable instanceof NoNetConnectionException) {
            ToastUtils.showLong(GlobalConstants.context, R.string.msg_net_exception);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 连接超时异常处理
     */
    public static boolean showTimeOutException(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException || throwable instanceof NetworkConnectionException) {
            ToastUtils.showLong(GlobalConstants.context, R.string.msg_net_exception);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 服务器连接异常
     */
    public static boolean showConnectException(Throwable throwable) {
        // The three network helpers show the same message resource, so the user sees one text for
        // no network, timeout and connection failure.
        if (throwable instanceof ConnectException || throwable instanceof NetworkConnectionException) {
            ToastUtils.showLong(GlobalConstants.context, R.string.msg_net_exception);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 登录异常
     */
    public static boolean showLoginException(Throwable throwable) {
        if (throwable instanceof LoginException) {
            // Shows the exception's own message text rather than a resource, so the code that
            // raised the login failure decides what the user reads.
            ToastUtils.showLong(GlobalConstants.context, throwable.getMessage());
            return true;
        } else {
            return false;
        }
    }

}
