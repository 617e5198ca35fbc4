/*
 * Forwards one MomentParam to notificationAgain on a new ClassGroupRepositoryImpl each time the
 * observable is built; the raw Observable return leaves the item type to that method.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassGroupRepositoryImpl;
import com.hx.hbb.data.classgroup.requestentity.MomentParam;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class NotificationAgainUseCase extends BaseUseCase {

    private MomentParam param;

    public NotificationAgainUseCase(MomentParam param) {
        this.param=param;
    }

    @Override protected Observable buildUseCaseObservable() {
        return new ClassGroupRepositoryImpl().notificationAgain(param);
    }
}
