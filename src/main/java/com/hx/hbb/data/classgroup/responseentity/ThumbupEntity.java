/*
 * Holds one thumbup on a moment: who gave it, under what display name and avatar, and when. Every
 * field can be set, but only the display name can be read back through this class.
 */
package com.hx.hbb.data.classgroup.responseentity;

/**
 * Description:点赞实体
 */
public class ThumbupEntity {
    /**
     * Both ids are write-only here, so code outside the class cannot read them back through this
     * class.
     */
    private String thumbup_id; // 点赞id
    private String user_id; // 点赞人id
    private String user_display_name; // 点赞人昵称
    private String user_avatar; // 点赞人头像
    private long created_at; // 点赞时间戳

    public void setThumbup_id(String thumbup_id) {
        this.thumbup_id = thumbup_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
