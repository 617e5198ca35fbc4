/*
 * Response wrapper that adds one CommonDataEntity payload to the fields inherited from
 * BaseResponse.
 */
package com.hx.hbb.data.common.responseentity;

public class CommonDataResponse extends BaseResponse {

    private CommonDataEntity data;

    public CommonDataEntity getData() {
        return data;
    }

    public void setData(CommonDataEntity data) {
        this.data = data;
    }
}
