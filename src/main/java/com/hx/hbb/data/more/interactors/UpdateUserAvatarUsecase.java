/*
 * Uploads the image at the given local path and sets it as the user's avatar, through a new
 * SettingRepoImpl on each build.
 */
package com.hx.hbb.data.more.interactors;

import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.more.repository.impl.SettingRepoImpl;

import rx.Observable;

public class UpdateUserAvatarUsecase extends BaseUseCase {

    private String photoPath;

    public UpdateUserAvatarUsecase(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return new SettingRepoImpl().updateAvatar(photoPath);
    }
}
