/*
 * Resends one stored moment by numeric id via sendUnCompleteMoment on a fresh ClassMomentRepoImpl;
 * the emitted item type is left to that method.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class ResendMomentUseCase extends BaseUseCase {

    private long id;

    public ResendMomentUseCase(long id) {
        this.id = id;
    }

    @Override protected Observable buildUseCaseObservable() {
        return new ClassMomentRepoImpl().sendUnCompleteMoment(id);
    }
}
