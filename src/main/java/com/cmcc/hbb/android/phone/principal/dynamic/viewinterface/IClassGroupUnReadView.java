package com.cmcc.hbb.android.phone.principal.dynamic.viewinterface;

import com.hx.hbb.data.common.responseentity.StudentEntity;

import java.util.List;

/**
 * Receives the unreaders list of a moment.
 */
public interface IClassGroupUnReadView {

    /**
     * The list comes from ReadedAndUnReadEntity.unreaders.
     */
    void onUnReaderSuccess(List<StudentEntity> unreaders);

    void onUnReaderFail(Throwable throwable);
}
