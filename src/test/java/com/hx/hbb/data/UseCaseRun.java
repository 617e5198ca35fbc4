package com.hx.hbb.data;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.db.DBHelper;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: what a login leaves behind for the data layer (the seed's principal, their database open), and a
 * use case run as a caller runs it, its answer kept.
 */
public class UseCaseRun<T> extends FeedSubscriber<T> {
    public T data;
    public Throwable failed;
    public boolean empty;
    public boolean completed;

    public static void signIn() {
        GlobalConstants.access_token = "stub-token-p001";
        GlobalConstants.current_user_id = GlobalConstants.userId = "p001";
        GlobalConstants.schoolId = "sch001";
        GlobalConstants.user_name = "王校长";
        GlobalConstants.user_avatar = "";
        DBHelper.initDB("p001", RuntimeEnvironment.getApplication());
    }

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
