/*
 * Sends one MomentParam to updateNotificationStatus on a new ClassGroupRepositoryImpl whenever the
 * observable is built. As with the other raw-typed use cases here, the item type comes from that
 * repository method.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassGroupRepositoryImpl;
import com.hx.hbb.data.classgroup.requestentity.MomentParam;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class UpdateNotificationStatusUseCase extends BaseUseCase {

    private MomentParam param;

    public UpdateNotificationStatusUseCase(MomentParam param) {
        this.param=param;
    }

    @Override protected Observable buildUseCaseObservable() {
        return new ClassGroupRepositoryImpl().updateNotificationStatus(param);
    }
}
