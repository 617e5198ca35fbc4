/*
 * Creates an AuthApi proxy from RestAdapterBuilder on each call and runs the blocking leaders-info
 * and login requests. For login, it turns a LoginParam into query parameters.
 */
package com.hx.hbb.data.auth.net;

import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.auth.responseentity.LeaderInfoResponse;
import com.hx.hbb.data.auth.responseentity.LoginResponse;
import com.hx.hbb.data.common.net.RestAdapterBuilder;

import java.util.HashMap;
import java.util.Map;

public class AuthApiClient {
    private AuthApi infoApi;
    private AuthApi authApi;
    public LeaderInfoResponse getLeadersInfo() throws Exception {
        authApi = RestAdapterBuilder.restAdapter().create(AuthApi.class);
        return authApi.getLeadersInfo();
    }

    /**
     * Username and password go into the GET query map under the keys username and password.
     */
    public LoginResponse login(LoginParam loginParam) throws Exception {
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", loginParam.getUsername());
        param.put("password", loginParam.getPassword());
        infoApi = RestAdapterBuilder.restAdapter().create(AuthApi.class);
        return infoApi.login(param);
    }

    /**
     * Returns null until getLeadersInfo has run, because only that method assigns authApi.
     */
    public AuthApi getAuthApi() {
        return authApi;
    }
}
