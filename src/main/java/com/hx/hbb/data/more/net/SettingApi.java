/*
 * Retrofit declaration of two POST endpoints that take a prebuilt JSON body. One changes the
 * password and returns UpDatePwdResponse; the other sets an avatar and returns BaseResponse.
 */
package com.hx.hbb.data.more.net;

import com.hx.hbb.data.common.responseentity.BaseResponse;
import com.hx.hbb.data.more.responseentity.UpDatePwdResponse;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public interface SettingApi {

    @POST("/sb/common/password")
   UpDatePwdResponse updatePassword(
            @Body TypedInput input) throws Exception;

    @POST("/sb/common/student/avatar")
    BaseResponse updatePhoto(
            @Body TypedInput input) throws Exception;
}
