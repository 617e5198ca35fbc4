/*
 * Callbacks for registration: success, failure with a message, and loading.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.listener;

public interface IRegisterView {

    void successInRegistering();

    void failInRegistering(String error);

    void loading();
}
