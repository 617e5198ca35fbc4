/*
 * Repository contract: logging in with a LoginParam yields an observable of the resulting
 * AuthPrincipalEntity.
 */
package com.hx.hbb.data.auth.repository;

import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;

import rx.Observable;

public interface AuthRepo {
    Observable<AuthPrincipalEntity> login(LoginParam loginParam);
}
