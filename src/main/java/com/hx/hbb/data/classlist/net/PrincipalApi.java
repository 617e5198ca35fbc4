/*
 * Retrofit endpoints that return raw response bodies as Strings, for the class list and for leader
 * info.
 */
package com.hx.hbb.data.classlist.net;

import retrofit.http.GET;

/**
 * 获取班级列表
 */
public interface PrincipalApi {

    @GET("/sb/common/school_students")
    String getClassList() throws Exception;

    @GET("/sb/common/leaders_info")
    String getPrincipal() throws Exception;
}
