/*
 * Describes one gift sent on a moment, recording the giver's id, display name and avatar, the gift
 * type and when it was sent.
 */
package com.hx.hbb.data.classgroup.responseentity;

/**
 * Description:礼物实体
 */
public class GiftEntity {
    private String gift_id; // 礼物id
    private String user_id; // 送礼人id
    private String user_display_name; // 送礼人昵称
    private String user_avatar; // 送礼人头像
    /**
     * gift_type is a String, not one of the int codes declared in Constant.
     */
    private String gift_type; // 礼物类型
    /**
     * A long timestamp that reads 0 if never set, the same type as created_at in CommentEntity and
     * MomentEntity.
     */
    private long created_at; // 送礼时间戳

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getUser_id() {
        return user_id;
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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

}
