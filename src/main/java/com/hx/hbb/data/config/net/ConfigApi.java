/*
 * Retrofit GET of the config endpoint that returns the raw body as a String.
 */
package com.hx.hbb.data.config.net;

import retrofit.http.GET;

public interface ConfigApi {

    @GET("/sb/common/config_info")
    String getConfigInfo() throws Exception;
}
