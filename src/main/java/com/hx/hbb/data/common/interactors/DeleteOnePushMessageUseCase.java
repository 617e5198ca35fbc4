/*
 * Deletes the single stored push message with the given id, returning the repository's Boolean
 * observable.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.repository.impl.PushMessageRepoImpl;

import rx.Observable;

public class DeleteOnePushMessageUseCase extends BaseUseCase {
    private String id;

    public DeleteOnePushMessageUseCase(String id) {
        this.id = id;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return new PushMessageRepoImpl().deleteMsgById(id);
    }
}
