/*
 * Holds a principal's id, display name, avatar and list of schools as read from a reply. Only the
 * avatar has a setter, so it is the only field the app can change after the object is filled.
 */
package com.hx.hbb.data.auth.responseentity;

import java.util.List;

/**
 * 校长信息, LeaderInfoResponse.LeaderInfoData 也用这些字段
 */
public class AuthPrincipalEntity {

    private String user_id;
    private String user_display_name;
    private String user_avatar;
    private List<SchoolEntity> schools;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public List<SchoolEntity> getSchools() {
        return schools;
    }
}
