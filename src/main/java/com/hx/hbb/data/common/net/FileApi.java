/*
 * Retrofit interface for one blocking upload: the file is the POST body, time and key go as query
 * parameters, and the raw reply comes back as a String.
 */
package com.hx.hbb.data.common.net;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface FileApi {


    @POST("/upload")
    public String uploadPictureOne(@Body TypedFile file, @Query("time") String time, @Query("key") String key)throws Exception;


}
