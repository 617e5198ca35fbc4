/*
 * Process-wide login state and shared request values, kept in public static fields that any code
 * can read or overwrite. Nothing here sets them beyond their initial values.
 */
package com.hx.hbb.data.common.constant;

import android.content.Context;

import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;
import com.hx.hbb.data.auth.responseentity.SchoolEntity;

/**
 * 全局变量: 登录信息与公共请求参数
 */
public class GlobalConstants {

    public static Context context;

    public static String access_token = "";
    public static String current_user_id = "";

    public static String userId = "";
    public static String user_name = "";
    public static String user_avatar = "";

    public static String schoolId = "";
    public static String schoolName = "";

    public static String classId = "";

    // 客户端角色, 由应用启动时设置
    public static String client_role = "";

    /**
     * Both entities stay null until some other code assigns them, so readers must allow for null.
     */
    public static SchoolEntity entity;
    public static AuthPrincipalEntity principalEntity;
}
