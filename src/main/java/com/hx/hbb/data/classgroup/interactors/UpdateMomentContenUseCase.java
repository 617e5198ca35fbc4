/*
 * Refreshes moments through ClassMomentRepoImpl.updateMoment, which is given the request params
 * and the UI's current list and emits a Boolean. setParamData must run before the observable is
 * built, since both fields start null.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class UpdateMomentContenUseCase extends BaseUseCase {

    private Map<String, String> params;
    private List<MomentEntity> uiOldDatas;
    private boolean isFilter;

    public void setParamData(Map<String, String> params,
                             List<MomentEntity> uiOldDatas,
                             boolean isFilter) {
        this.params = params;
        this.uiOldDatas = uiOldDatas;

        // The inherited unsubscribe runs every time new inputs are set, after they are stored.
        unsubscribe();
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return new ClassMomentRepoImpl().updateMoment(params,uiOldDatas);

    }
}
