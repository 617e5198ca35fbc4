/*
 * Checked exception that signals a failed login and adds no fields.
 */
package com.hx.hbb.data.common.exception;

/**
 * 登录失败, 消息为服务器返回的提示
 */
public class LoginException extends Exception {
    public LoginException(String detailMessage) {
        super(detailMessage);
    }
}
