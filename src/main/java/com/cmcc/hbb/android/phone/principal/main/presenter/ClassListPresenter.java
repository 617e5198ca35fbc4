/*
 * Loads class lists through ClassListUseCase and reports each outcome to the IGetClassList passed
 * in. It runs either one request built with 2, or a request built with 1 followed by the one built
 * with 2.
 */
package com.cmcc.hbb.android.phone.principal.main.presenter;

import com.cmcc.hbb.android.phone.principal.main.IGetClassList;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.classlist.interactors.ClassListUseCase;
import com.hx.hbb.data.common.FeedSubscriber;

import java.util.List;

public class ClassListPresenter {
    private IGetClassList getClassList;

    public ClassListPresenter(IGetClassList getClassList) {
        this.getClassList = getClassList;
    }

    public void getClassListN() {
        // Each call builds a new use case and a new subscriber.
        ClassListUseCase useCase = new ClassListUseCase(2);
        // Each of the three callbacks forwards straight to the matching IGetClassList method, one
        // per outcome.
        useCase.execute(new FeedSubscriber<List<ClassEntity>>() {
            @Override
            public void onFailed(Throwable e) {
                getClassList.onGetClassListFail(e);
            }

            @Override
            public void onEmpty() {
                getClassList.onGetClassListEmpty();
            }

            @Override
            public void onSuccess(List<ClassEntity> data) {
                getClassList.onGetClassListSuccess(data);
            }
        });
    }

    /**
     * Loads the list built with 1 first and then chains into getClassListN(), so
     * onGetClassListSuccess can fire twice. An empty or failed first result goes straight on to
     * getClassListN().
     */
    public void getClassListLN() {
        ClassListUseCase useCase = new ClassListUseCase(1);
        useCase.execute(new FeedSubscriber<List<ClassEntity>>() {
            @Override
            public void onFailed(Throwable e) {
                // This failure is not reported to the view; the second request still runs.
                getClassListN();
            }

            @Override
            public void onEmpty() {
                getClassListN();
            }

            @Override
            public void onSuccess(List<ClassEntity> data) {
                getClassList.onGetClassListSuccess(data);
                // Runs after the first list has been delivered, so the view gets that list before
                // any result of the second request.
                getClassListN();
            }
        });
    }
}
