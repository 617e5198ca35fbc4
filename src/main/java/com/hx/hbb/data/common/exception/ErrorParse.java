/*
 * Routes an exception to a subscriber's onError: login and I/O failures pass through unchanged,
 * JSON failures and any other exception are replaced by generic messages.
 */
package com.hx.hbb.data.common.exception;

import java.io.IOException;

import org.json.JSONException;

import rx.Subscriber;

public class ErrorParse {
    public static void parse(Subscriber subscriber, Exception e) {
        if (e instanceof LoginException) {
            subscriber.onError(e);
        } else if (e instanceof IOException) {
            subscriber.onError(e);
        } else if (e instanceof JSONException) {
            subscriber.onError(new Exception("内部错误,请稍候重试"));
        } else {
            subscriber.onError(new Exception("未知错误"));
        }
    }
}
