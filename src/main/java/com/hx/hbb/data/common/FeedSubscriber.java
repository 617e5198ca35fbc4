/*
 * Subscriber that sorts results into success, empty and failure hooks. Every hook does nothing by
 * default, so a subclass overrides only the hooks it needs.
 */
package com.hx.hbb.data.common;

import com.hx.hbb.data.common.exception.EmptyException;

import rx.Subscriber;

/**
 * 把结果分成成功、空数据、失败三种回调
 */
public class FeedSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // EmptyException 是数据层的"无数据"信号
        if (e instanceof EmptyException) {
            onEmpty();
        } else {
            onFailed(e);
        }
    }

    @Override
    public void onNext(T t) {
        // A null item counts as empty, so onEmpty can be reached from here or from onError.
        if (t == null) {
            onEmpty();
        } else {
            onSuccess(t);
        }
    }

    public void onSuccess(T data) {
    }

    public void onEmpty() {
    }

    public void onFailed(Throwable e) {
    }
}
