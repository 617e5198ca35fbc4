/*
 * Change-password request body. It has no getters, so its fields are only read when the object is
 * serialized.
 */
package com.hx.hbb.data.more.requestentity;

/**
 * 修改密码请求体, 字段名即 json key
 */
public class PwdRequestEntity {

    private String password;
    private String passwordNew;
    private String user_role;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordNew(String passwordNew) {
        this.passwordNew = passwordNew;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
