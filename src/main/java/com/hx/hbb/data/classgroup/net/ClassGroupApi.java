/*
 * Retrofit declarations for the class-group moment list and its read receipts: listing receipts,
 * posting a status update and pushing the notification again. Each call blocks until the response
 * comes back as a String.
 */
package com.hx.hbb.data.classgroup.net;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;

public interface ClassGroupApi {
    /**
     * Every entry in the map is sent as a query parameter.
     */
    @GET("/sb/moments")
    String getClassGroupList(@QueryMap Map<String, String> map)
            throws Exception;

    @GET("/sb/moments/receipts")
    String getReadedAndUnReadList(@Query("class_id") String classId, @Query("moment_id") String momentId)
            throws Exception;

    @POST("/sb/moments/receipts")
    String updateNotificationStatus(@Body TypedInput entity)
            throws Exception;

    @PUT("/sb/moments/receipts/push")
    String notificationAgain(@Body TypedInput entity)
            throws Exception;

}
