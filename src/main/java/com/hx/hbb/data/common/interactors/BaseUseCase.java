/*
 * A subclass builds an Observable, and execute subscribes to it on a work scheduler and delivers
 * the results on a post scheduler. With the no-argument constructor both are absent, so Rx's io
 * scheduler and the Android main thread are used. The subscription from the last execute is kept
 * so that unsubscribe can cancel it.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.executor.PostExecutionThread;
import com.hx.hbb.data.common.executor.ThreadExecutor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用例基类: 在后台线程执行 buildUseCaseObservable, 在主线程回调结果
 */
public abstract class BaseUseCase {

    private ThreadExecutor threadExecutor;
    private PostExecutionThread postExecutionThread;

    protected Subscription subscription;
    protected Subscriber subscriber;

    public BaseUseCase() {
    }

    public BaseUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable buildUseCaseObservable();

    public void execute(Subscriber useCaseSubscriber) {
        this.subscriber = useCaseSubscriber;
        Scheduler work = threadExecutor != null ? Schedulers.from(threadExecutor) : Schedulers.io();
        Scheduler post = postExecutionThread != null ? postExecutionThread.getScheduler() : AndroidSchedulers.mainThread();
        // subscribeOn sets where the Observable's work runs, and observeOn sets where the
        // subscriber's callbacks run. A second execute overwrites the stored subscription without
        // cancelling the first.
        subscription = buildUseCaseObservable()
                .subscribeOn(work)
                .observeOn(post)
                .subscribe(useCaseSubscriber);
    }

    /**
     * Does nothing if execute was never called or the subscription has already ended.
     */
    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
