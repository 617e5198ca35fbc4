/*
 * Retrofit declaration of three GET endpoints that return raw response strings. Two fetch teachers
 * or students filtered by user, class and school query values; the third fetches all of the
 * school's teachers with no parameters.
 */
package com.hx.hbb.data.contactbook.net;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ContactBookApi {

	@GET("/sb/common/teachers")
	String parentGetTeacherInfo(@Query("user_id") String userId, @Query("class_id") String classId, @Query("school_id") String schoolId) throws Exception;
	
	@GET("/sb/common/school_teachers")
	String teacherGetTeacherInfo() throws Exception;
	
	@GET("/sb/common/students")
	String getStudentsInfo(@Query("user_id") String userId, @Query("class_id") String classId, @Query("school_id") String schoolId) throws Exception;
}
