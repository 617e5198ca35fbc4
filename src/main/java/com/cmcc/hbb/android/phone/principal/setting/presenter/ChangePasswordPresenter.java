/*
 * Sends a password change request built from the old and new passwords and passes the result on to
 * a view callback. The request runs through a use case, and its subscriber calls the view's
 * success or failure method once the result arrives.
 */
package com.cmcc.hbb.android.phone.principal.setting.presenter;

import com.cmcc.hbb.android.phone.principal.setting.IChangePasswordView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.more.interactors.ChangePasswordUseCase;
import com.hx.hbb.data.more.requestentity.PwdRequestEntity;
import com.hx.hbb.data.more.responseentity.UpDatePwdResponse;

public class ChangePasswordPresenter {

    public void changePassword(String oldPwd, String newPwd, final IChangePasswordView iView) {
        PwdRequestEntity pwdRequestEntity = new PwdRequestEntity();
        pwdRequestEntity.setPassword(oldPwd);
        pwdRequestEntity.setPasswordNew(newPwd);
        // The role value is fixed, so every request from this presenter carries the same role
        // whatever the input.
        pwdRequestEntity.setUser_role("2");
        ChangePasswordUseCase changePasswordUseCase = new ChangePasswordUseCase(pwdRequestEntity);
        changePasswordUseCase.execute(new FeedSubscriber<UpDatePwdResponse>() {
            @Override
            public void onSuccess(UpDatePwdResponse data) {
                super.onSuccess(data);
                iView.onSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                iView.onFail(throwable);
            }
        });
    }
}
