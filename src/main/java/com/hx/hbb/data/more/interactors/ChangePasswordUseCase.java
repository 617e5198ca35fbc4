/*
 * Sends the given password request through a fresh SettingRepoImpl each time the observable is
 * built; no executors are passed to the base class.
 */
package com.hx.hbb.data.more.interactors;

import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.more.repository.impl.SettingRepoImpl;
import com.hx.hbb.data.more.requestentity.PwdRequestEntity;

import rx.Observable;

public class ChangePasswordUseCase extends BaseUseCase {
    PwdRequestEntity entity;
    public ChangePasswordUseCase(PwdRequestEntity entity){
        this.entity=entity;
    }
    @Override
    protected Observable buildUseCaseObservable() {
        return new SettingRepoImpl().updatePassword(entity);
    }
}
