/*
 * Wrapper for the config response. The inherited BaseResponse supplies the error_code that
 * ConfigRepository checks, and data carries the payload.
 */
package com.hx.hbb.data.config.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

public class ConfigResponseEntity extends BaseResponse {

    private ConfigDataEntity data;

    public ConfigDataEntity getData() {
        return data;
    }

    public void setData(ConfigDataEntity data) {
        this.data = data;
    }
}
