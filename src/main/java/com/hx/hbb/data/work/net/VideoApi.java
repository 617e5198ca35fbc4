/*
 * Retrofit interface for the blocking GET that returns the video page address.
 */
package com.hx.hbb.data.work.net;

import com.hx.hbb.data.work.responseentity.DataEntityResponse;

import retrofit.http.GET;

public interface VideoApi {

    @GET("/sb/common/video_url")
    DataEntityResponse getVideoUrl() throws Exception;
}
