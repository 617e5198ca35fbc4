/*
 * Login reply body. The access token and current user id are read here, while the return code,
 * error code and error message come from getters inherited via BaseResponse.
 */
package com.hx.hbb.data.auth.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

public class LoginResponse extends BaseResponse {

    private String access_token;//(string): 访问API的access token
    private String current_user_id;//(string): 当前登录用户的user id

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(String current_user_id) {
        this.current_user_id = current_user_id;
    }
}
