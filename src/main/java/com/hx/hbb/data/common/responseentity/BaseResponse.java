/*
 * Common fields of every API reply, named exactly as their JSON keys.
 */
package com.hx.hbb.data.common.responseentity;

/**
 * 接口返回的公共部分
 */
public class BaseResponse {

    /**
     * VideoRepository treats the value "0" as success and reports error_msg for any other value.
     */
    private String return_code;
    private String error_code;
    private String error_msg;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
