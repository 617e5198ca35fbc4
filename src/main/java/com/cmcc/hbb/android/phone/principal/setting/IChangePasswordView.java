/*
 * Callback for a password change request: onSuccess, or onFail with the cause.
 */
package com.cmcc.hbb.android.phone.principal.setting;

public interface IChangePasswordView {
    void onSuccess();
    void onFail(Throwable e);

}
