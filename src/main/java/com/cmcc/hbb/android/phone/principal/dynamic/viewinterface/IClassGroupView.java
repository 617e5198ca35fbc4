package com.cmcc.hbb.android.phone.principal.dynamic.viewinterface;

import com.hx.hbb.data.classgroup.responseentity.MomentEntity;

import java.util.List;

/**
 * Feed view callbacks. In getClassGroupListLN, local results arrive through onLocalDataSuccess
 * before network results.
 */
public interface IClassGroupView {

    void onLocalDataSuccess(List<MomentEntity> momentEntityList);

    void onNetworkDataSuccess(List<MomentEntity> momentEntityList);

    /**
     * The presenter shown here never calls this.
     */
    void onRefreshSuccess(List<MomentEntity> momentEntityList);

    void onLoadMoreSuccess(List<MomentEntity> momentEntityList);

    void onNoMoreData();

    /**
     * Also used when the local cache is empty, not only for request errors.
     */
    void onFail(Throwable throwable);

    /**
     * Called only when the content update use case emits true.
     */
    void onUpdateSuccess();
}
