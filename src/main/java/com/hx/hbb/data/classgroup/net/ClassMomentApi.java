/*
 * Retrofit endpoints for class moments: creating, deleting, listing and fetching one moment,
 * adding comments and thumbups, and listing thumbups. Every call except the thumbup list blocks
 * and returns the response body as a String. The thumbup list instead returns an Observable whose
 * request runs only when it is subscribed.
 */
package com.hx.hbb.data.classgroup.net;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ClassMomentApi {
    /**
     * Overloaded with the form-encoded version below on the same path; this one sends a prebuilt
     * TypedInput body as is.
     */
    @PUT("/sb/moments")
    String addClassMoment(@Body TypedInput entity)
            throws Exception;

    @FormUrlEncoded
    @PUT("/sb/moments")
    String addClassMoment(@FieldMap Map<String, String> map)
            throws Exception;

    /**
     * The delete parameters travel in the query string, not in a body.
     */
    @DELETE("/sb/moments")
    String delClassMoment(@Query("user_id") String ownerid, @Query("school_id") String schoolId, @Query("moment_id") String momentId)
            throws Exception;

    @GET("/sb/moments")
    String getClassMomentList(@QueryMap Map<String, String> map)
            throws Exception;

    /**
     * Hits the same path with the same query map as getClassMomentList.
     */
    @GET("/sb/moments")
    String getClassMomentListNotObserable(@QueryMap Map<String, String> map)
            throws Exception;

    @PUT("/sb/moments/comments")
    String addClassMomentComment(@Body TypedInput entity)
            throws Exception;

    /**
     * The same two overloads as addClassMoment: form fields here, a raw TypedInput body below.
     */
    @FormUrlEncoded
    @PUT("/sb/moments/thumbups")
    String addClassMomentThumbup(@FieldMap Map<String, String> field)
            throws Exception;

    @PUT("/sb/moments/thumbups")
    String addClassMomentThumbup(@Body TypedInput entity)
            throws Exception;

    /**
     * Nothing is sent until subscription, and failures reach the subscriber through onError.
     */
    @GET("/sb/moments/thumbups")
    Observable<String> getClassMomentThumbupList(@Query("user_id") String userId, @Query("school_id") String schoolId, @Query("moment_id") String momentId)
            throws Exception;


    @GET("/sb/moments/findOne")
    String getOneClassMomentDetail(@Query("user_id") String userId, @Query("school_id") String schoolId, @Query("moment_id") String momentId)
            throws Exception;

}
