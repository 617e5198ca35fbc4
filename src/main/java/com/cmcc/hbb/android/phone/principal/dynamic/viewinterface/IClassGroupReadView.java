package com.cmcc.hbb.android.phone.principal.dynamic.viewinterface;

import com.hx.hbb.data.common.responseentity.StudentEntity;

import java.util.List;

/**
 * Receives the readers list of a moment.
 */
public interface IClassGroupReadView {

    /**
     * The list comes from ReadedAndUnReadEntity.readers.
     */
    void onReaderSuccess(List<StudentEntity> readers);

    void onReaderFail(Throwable throwable);
}
