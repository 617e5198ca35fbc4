/*
 * Holds a ConfigApi built by RestAdapterBuilder.restAdapter() in the constructor, which setRestApi
 * can replace. ConfigRepository uses restJsonAdapter instead.
 */
package com.hx.hbb.data.config.net;

import com.hx.hbb.data.common.net.RestAdapterBuilder;

public class ConfigApiClient {

    private ConfigApi restApi;

    public ConfigApiClient() {
        restApi = RestAdapterBuilder.restAdapter().create(ConfigApi.class);
    }

    public ConfigApi getRestApi() {
        return restApi;
    }

    public void setRestApi(ConfigApi restApi) {
        this.restApi = restApi;
    }

}
