/*
 * Carries the username and password for a login request, with a getter and setter for each and no
 * checks on either value.
 */
package com.hx.hbb.data.auth.requestentity;

/**
 * 登录参数
 */
public class LoginParam {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
