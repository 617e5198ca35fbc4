/*
 * Parsed server reply that adds one data object to the base response fields; callers read the
 * address through getData().getUrl().
 */
package com.hx.hbb.data.work.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

/**
 * 视频页地址返回
 */
public class DataEntityResponse extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
