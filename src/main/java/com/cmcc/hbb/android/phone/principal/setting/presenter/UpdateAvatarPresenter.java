/*
 * Uploads a new avatar from a local image path through a use case and tells the given view whether
 * the update succeeded or failed.
 */
package com.cmcc.hbb.android.phone.principal.setting.presenter;

import com.cmcc.hbb.android.phone.principal.setting.IUpdateAvatarView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.more.interactors.UpdateUserAvatarUsecase;

public class UpdateAvatarPresenter {

    public void updateAvatar(String imgCompressCacheUri, final IUpdateAvatarView avatarView) {
        UpdateUserAvatarUsecase userAvatarUsecase = new UpdateUserAvatarUsecase(imgCompressCacheUri);
        userAvatarUsecase.execute(new FeedSubscriber() {
            @Override
            public void onSuccess(Object data) {
                avatarView.onSuccess();
            }

            @Override
            public void onFailed(Throwable throwable) {
                avatarView.onFail(throwable);
            }
        });
    }
}
