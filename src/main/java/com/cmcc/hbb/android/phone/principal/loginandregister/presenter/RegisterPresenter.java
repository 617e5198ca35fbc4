/*
 * Holds the IRegisterView passed to its constructor; register takes no arguments and its body is
 * empty.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.presenter;

import com.cmcc.hbb.android.phone.principal.loginandregister.listener.IRegisterView;

public class RegisterPresenter {

    private IRegisterView iRegisterView;

    public RegisterPresenter(IRegisterView iRegisterView){
        this.iRegisterView = iRegisterView;
    }

    public void register(){

    }
}
