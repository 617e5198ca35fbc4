/*
 * Callbacks the login presenter uses to report success or a failure message.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.listener;

public interface ILoginView {

    void loginSuccess();

    void loginFail(String error);
}
