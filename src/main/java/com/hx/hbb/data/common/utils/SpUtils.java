/*
 * Stores and reads the signed-in user's session fields and the current school in the preferences
 * file "sp_config", through the put and get helpers inherited from BaseSpUtils. getInstance
 * creates one shared instance lazily, and getContext gives the base class GlobalConstants.context.
 * Each getter and setter is tied to one fixed key. setAuthInfo writes the four login fields
 * together.
 */
package com.hx.hbb.data.common.utils;

import android.content.Context;

import com.hx.hbb.data.common.constant.GlobalConstants;

/**
 * preferences工具类
 *
 */
public class SpUtils extends BaseSpUtils {

    /**
     * Reads GlobalConstants.context on every call rather than storing it, so the base class gets
     * whatever that field holds at that moment.
     */
    @Override
    protected Context getContext() {
        return GlobalConstants.context;
    }

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SpUtils instance = null;

    private SpUtils() {
        super("sp_config");
    }

    public static SpUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (SpUtils.class) {
                if (null == instance) {
                    instance = new SpUtils();
                }
            }
        }

        return instance;
    }

    /**
     * 保存验证信息
     *
     * @param access_token     token
     * @param current_user_id  用户id
     * @param userName  用户名
     * @param lastLoginTime  上次登录时间
     */
    public void setAuthInfo(String access_token, String current_user_id, String userName, long lastLoginTime) {
        // Each value is written under its own key, in this order, through the single setters
        // below.
        setAccessToken(access_token);
        setCurrentUserId(current_user_id);
        setUserName(userName);
        setLastLoginTime(lastLoginTime);
    }

    /**
     * 保存access_token
     */
    public void setAccessToken(String access_token) {
        putString("access_token", access_token);
    }

    /**
     * 获取access_token
     */
    public String getAccessToken() {
        // Unlike the id and school getters, this passes no default, so the value for a missing key
        // comes from BaseSpUtils.
        return getString("access_token");
    }

    /**
     * 设置当前用userId
     */
    public void setCurrentUserId(String current_user_id) {
        putString("current_user_id", current_user_id);
    }

    /**
     * 获取当前用userId
     */
    public String getCurrentUserId() {
        // Returns "" when no user id has been saved.
        return getString("current_user_id", "");
    }

    /**
     * 设置userName
     */
    public void setUserName(String userName) {
        putString("user_name", userName);
    }

    /**
     * 获取userName
     */
    public String getUserName() {
        return getString("user_name");
    }

    /**
     * 设置上次登录时间
     */
    public void setLastLoginTime(long lastLoginTime) {
        putLong("last_login_time", lastLoginTime);

    }

    /**
     * 获取上次登录时间
     */
    public long getLastLoginTime() {
        // Passes no default, like getAccessToken.
        return getLong("last_login_time");
    }

    /**
     * 当前学校id
     */
    public void setCurrentSchoolId(String id) {
        putString("current_school_id", id);
    }

    /**
     * 当前学校id
     */
    public String getCurrentSchoolId() {
        return getString("current_school_id", "");
    }

    /**
     * 学校名name
     */
    public void setCurrentSchoolName(String schoolName) {
        putString("current_school_name", schoolName);
    }

    /**
     * 学校name
     */
    public String getCurrentSchoolName() {
        return getString("current_school_name", "");
    }

    /**
     * 用户id
     */
    public void setUserId(String userId) {
        // "user_id" is a different key from "current_user_id", which setAuthInfo writes, so
        // setting one leaves the other as it was.
        putString("user_id", userId);
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        return getString("user_id", "");
    }
}
