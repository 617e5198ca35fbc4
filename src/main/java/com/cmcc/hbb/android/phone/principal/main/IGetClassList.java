/*
 * Callbacks through which a class-list request reports its outcome: the loaded classes, no
 * classes, or an error.
 */
package com.cmcc.hbb.android.phone.principal.main;

import com.hx.hbb.data.classlist.entity.ClassEntity;

import java.util.List;

public interface IGetClassList {
    void onGetClassListSuccess(List<ClassEntity> tClassEntities);

    void onGetClassListEmpty();

    void onGetClassListFail(Throwable e);
}
