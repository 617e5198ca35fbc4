/*
 * Wraps a ReadedAndUnReadDataEntity as the data payload of a BaseResponse; data stays null until
 * setData is called.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

public class ReadedAndUnReadResponse extends BaseResponse {
    private ReadedAndUnReadDataEntity data;

    public ReadedAndUnReadDataEntity getData() {
        return data;
    }

    public void setData(ReadedAndUnReadDataEntity data) {
        this.data = data;
    }

}
