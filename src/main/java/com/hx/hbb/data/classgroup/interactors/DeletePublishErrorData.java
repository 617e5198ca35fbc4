/*
 * Passes a stored numeric id to ClassMomentRepoImpl.deleteUncompleteData, using a new repository
 * on each build; the raw Observable type leaves the emitted item type to that method.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class DeletePublishErrorData extends BaseUseCase {

    private long id;

    public DeletePublishErrorData(long id) {
        this.id = id;
    }

    @Override protected Observable buildUseCaseObservable() {
        return new ClassMomentRepoImpl().deleteUncompleteData(id);
    }
}
