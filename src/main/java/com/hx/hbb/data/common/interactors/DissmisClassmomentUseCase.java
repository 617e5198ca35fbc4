/*
 * Marks class-moment messages of the given type as read, using a new PushMessageRepoImpl for every
 * build.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.repository.impl.PushMessageRepoImpl;

import rx.Observable;

public class DissmisClassmomentUseCase extends BaseUseCase {

    private String type;

    public DissmisClassmomentUseCase(String type) {
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new PushMessageRepoImpl().setClassMomentMessageReaded(type);
    }
}
