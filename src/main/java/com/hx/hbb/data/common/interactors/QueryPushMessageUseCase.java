/*
 * Queries unread push messages for one service type, using a new PushMessageRepoImpl for every
 * build.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.repository.impl.PushMessageRepoImpl;

import rx.Observable;

public class QueryPushMessageUseCase extends BaseUseCase {

    private int serviceType;

    public QueryPushMessageUseCase(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new PushMessageRepoImpl().getUnreadedMessage(serviceType);
    }
}
