/*
 * Contract for the password and avatar setting changes, each returned as an observable.
 */
package com.hx.hbb.data.more.repository;

import com.hx.hbb.data.more.requestentity.PwdRequestEntity;

import rx.Observable;

public interface SettingRepo {

    Observable updatePassword(PwdRequestEntity pwdRequestEntity);
    Observable updateAvatar(String facespath);
}
