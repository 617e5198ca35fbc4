/*
 * Stores the given push message string; each build creates a new PushMessageRepoImpl and returns
 * its save observable.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.repository.impl.PushMessageRepoImpl;

import rx.Observable;

public class AddPushMessageUseCase extends BaseUseCase {

    private String message;

    public AddPushMessageUseCase(String message) {
        this.message = message;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new PushMessageRepoImpl().savePushMessage(message);
    }
}
