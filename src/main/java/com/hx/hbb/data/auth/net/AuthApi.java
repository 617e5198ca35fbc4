/*
 * Retrofit endpoints for login and account info, where each method blocks and returns the parsed
 * body. getLeadersInfo and getPrincipal call the same path, and getPrincipal returns the result as
 * a raw String.
 */
package com.hx.hbb.data.auth.net;

import com.hx.hbb.data.auth.responseentity.LeaderInfoResponse;
import com.hx.hbb.data.auth.responseentity.LoginResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface AuthApi {
    @GET("/sb/common/leaders_info")
    LeaderInfoResponse getLeadersInfo() throws Exception;

    @GET("/sb/login")
    public LoginResponse login(@QueryMap Map<String, String> params) throws Exception;

    @GET("/sb/common/leaders_info")
    public String getPrincipal() throws Exception;

    @GET("/sb/common/parent_info")
    public String getParentInfo() throws Exception;

}
