/*
 * Checked exception that keeps a numeric error code beside its message, so callers can branch on
 * the code.
 */
package com.hx.hbb.data.common.exception;

/**
 * 带服务器错误码的异常
 */
public class CommonException extends Exception {

    private int errorCode;

    public CommonException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
