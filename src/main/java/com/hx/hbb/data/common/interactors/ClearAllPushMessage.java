/*
 * Clears every stored push message through a newly created PushMessageRepoImpl.
 */
package com.hx.hbb.data.common.interactors;

import com.hx.hbb.data.common.repository.impl.PushMessageRepoImpl;

import rx.Observable;

public class ClearAllPushMessage extends BaseUseCase {
    @Override
    protected Observable buildUseCaseObservable() {
        return new PushMessageRepoImpl().clearAllPushMessage();
    }
}
