/*
 * Turns Retrofit network failures into exceptions with user-facing messages, chosen by the
 * underlying cause: a NoNetConnectionException is returned itself, timeouts and connect failures
 * become new exceptions of the same type, and any other cause becomes a plain Exception.
 */
package com.hx.hbb.data.common.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RetrofitErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause.getKind() == RetrofitError.Kind.NETWORK) {
            if (cause.getCause() instanceof NoNetConnectionException) {
                return cause.getCause();
            } else if (cause.getCause() instanceof SocketTimeoutException) {
                return new SocketTimeoutException("网络连接超时,请检查您的网络");
            } else if (cause.getCause() instanceof ConnectException) {
                return new ConnectException("网络连接错误,请检查您的网络设置");
            } else {
                return new Exception("未知错误,请稍后再试");
            }
        }
        // Errors of any kind other than NETWORK, such as HTTP or conversion errors, are returned
        // as the original RetrofitError.
        return cause;
    }
}
