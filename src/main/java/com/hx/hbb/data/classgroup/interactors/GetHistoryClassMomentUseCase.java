/*
 * Asks a new ClassMomentRepoImpl for older class moments. It passes the request params together
 * with the minimum position and minimum time given to the constructor. The raw Observable type
 * leaves the emitted item type to getOldClassMomentList.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import java.util.Map;

import rx.Observable;

public class GetHistoryClassMomentUseCase extends BaseUseCase {
    private Map<String, String> params;
    private long minPositon;
    private long minTime;
    public GetHistoryClassMomentUseCase(Map<String, String> params, long minPositon,long minTime) {
        this.params = params;
        this.minPositon=minPositon;
        this.minTime=minTime;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new ClassMomentRepoImpl().getOldClassMomentList(params,minPositon,minTime);
    }
}
