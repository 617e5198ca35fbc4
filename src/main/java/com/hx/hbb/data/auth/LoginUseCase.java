/*
 * Wraps the login request as a use case. The LoginParam is kept from construction, the executor
 * and post-execution thread go to the BaseUseCase constructor, and buildUseCaseObservable returns
 * a fresh AuthRepoImpl's login observable.
 */
package com.hx.hbb.data.auth;

import com.hx.hbb.data.auth.repository.impl.AuthRepoImpl;
import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.common.executor.PostExecutionThread;
import com.hx.hbb.data.common.executor.ThreadExecutor;
import com.hx.hbb.data.common.interactors.BaseUseCase;

import rx.Observable;

public class LoginUseCase extends BaseUseCase {
    private LoginParam param;
    public LoginUseCase(LoginParam param,ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.param=param;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new AuthRepoImpl().login(param);
    }
}
