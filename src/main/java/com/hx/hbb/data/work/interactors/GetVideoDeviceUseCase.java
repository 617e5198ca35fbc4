/*
 * Use case that fetches the video page address, building a new VideoRepository and API proxy on
 * every execute.
 */
package com.hx.hbb.data.work.interactors;

import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.work.repository.VideoRepository;

import rx.Observable;

/**
 * 获取视频页地址
 */
public class GetVideoDeviceUseCase extends BaseUseCase {

    @Override
    protected Observable buildUseCaseObservable() {
        return new VideoRepository().getVideoUrl();
    }
}
