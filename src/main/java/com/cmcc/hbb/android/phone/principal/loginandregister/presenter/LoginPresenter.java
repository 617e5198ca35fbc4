/*
 * Builds a LoginParam from the user name and password and runs a LoginUseCase with the JobExecutor
 * singleton and a MainUI. It subscribes with a Subscriber that reports back to the ILoginView
 * given to the constructor. Each emitted AuthPrincipalEntity is logged and triggers loginSuccess,
 * and an error triggers loginFail. Completion triggers nothing, so the view hears only through
 * those two calls.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.presenter;

import android.util.Log;

import com.cmcc.hbb.android.phone.principal.loginandregister.listener.ILoginView;
import com.hx.hbb.data.auth.LoginUseCase;
import com.hx.hbb.data.auth.repository.impl.AuthRepoImpl;
import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;
import com.hx.hbb.data.common.executor.JobExecutor;
import com.hx.hbb.data.common.executor.MainUI;

import rx.Subscriber;

public class LoginPresenter {

    private ILoginView iLoginView;

    public LoginPresenter(ILoginView iLoginView){
        this.iLoginView = iLoginView;
    }

    public void login(String userName, String pwd){
        LoginParam param = new LoginParam();
        param.setUsername(userName);
        param.setPassword(pwd);
        new AuthRepoImpl();
        // The use case gets the parameters along with a JobExecutor and a MainUI, and the
        // callbacks below reach the view through the subscriber passed to execute.
        LoginUseCase loginUseCase = new LoginUseCase(param, JobExecutor.getInstance(), new MainUI());
        loginUseCase.execute(new Subscriber<AuthPrincipalEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null, so loginFail may receive null text.
                iLoginView.loginFail(e.getMessage());
            }

            @Override
            public void onNext(AuthPrincipalEntity authPrincipalEntity) {
                Log.e("parents", authPrincipalEntity.toString());
                // Called once for each emitted entity, so more than one emission would open the
                // main screen more than once.
                iLoginView.loginSuccess();
            }
        });
    }
}
