package com.hx.hbb.data;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.interactors.BaseUseCase;

/**
 * Test support: a use case run as a caller runs it, its answer kept.
 */
public class UseCaseRun<T> extends FeedSubscriber<T> {
    public T data;
    public Throwable failed;
    public boolean empty;
    public boolean completed;

    /** Executes the use case and waits for its first answer (data, empty, failure, or the end). */
    public static <T> UseCaseRun<T> run(BaseUseCase useCase) throws Exception {
        UseCaseRun<T> r = new UseCaseRun<>();
        useCase.execute(r);
        return r.await();
    }

    /** The data the use case answers with. */
    public static <T> T data(BaseUseCase useCase) throws Exception {
        return UseCaseRun.<T>run(useCase).data;
    }

    public UseCaseRun<T> await() throws Exception {
        StandIn.waitUntil(() -> data != null || failed != null || empty || completed);
        return this;
    }

    @Override
    public void onCompleted() {
        completed = true;
    }

    @Override
    public void onSuccess(T data) {
        this.data = data;
    }

    @Override
    public void onEmpty() {
        empty = true;
    }

    @Override
    public void onFailed(Throwable e) {
        failed = e;
    }
}
