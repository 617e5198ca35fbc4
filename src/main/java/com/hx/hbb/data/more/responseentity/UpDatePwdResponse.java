/*
 * Change-password reply. Unlike BaseResponse its codes are ints, so an absent code reads as 0.
 */
package com.hx.hbb.data.more.responseentity;

/**
 * 修改密码返回: return_code 为 1 表示失败
 */
public class UpDatePwdResponse {

    private int return_code;
    private int error_code;
    private String error_msg;

    public int getReturn_code() {
        return return_code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
