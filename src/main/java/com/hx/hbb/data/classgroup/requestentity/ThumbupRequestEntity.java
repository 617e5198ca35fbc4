package com.hx.hbb.data.classgroup.requestentity;

import com.hx.hbb.data.common.requestentity.BaseParam;

/**
 * Body of a thumbup. user_id comes from BaseParam; after a successful send the same fields are
 * copied by name into the local ThumbupModel.
 */
public class ThumbupRequestEntity extends BaseParam {
    private String moment_id; // 班级圈id
    private String thumbup_id; // 点赞id, from the server's reply
    private String user_display_name; // 点赞人昵称
    private String user_avatar; // 点赞人头像
    private long created_at = System.currentTimeMillis(); // 点赞时间, when the request was made

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setThumbup_id(String thumbup_id) {
        this.thumbup_id = thumbup_id;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }
}
