/*
 * Callback contract through which a view receives teacher contacts as a list of AddressBook
 * entries, or learns of a failure or an empty result.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view;

import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;

import java.util.List;

public interface IAddressBookTeacherView {
    void onGetTeachersInfoSuccess(List<AddressBook> datas);

    void onGetTeachersFail(Throwable error);

    void onGetTeachersEmpty();
}
