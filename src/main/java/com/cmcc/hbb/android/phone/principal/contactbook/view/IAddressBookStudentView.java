/*
 * Callback contract a presenter uses to hand a view student contacts, a load failure or an empty
 * result.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view;

import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

public interface IAddressBookStudentView {
    void onGetStudentsInfoSuccess(ContactStudentEntity datas);

    void onGetStudentsFail(Throwable error);

    void onGetStudentsEmpty();
}
