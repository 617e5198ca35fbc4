/*
 * Describes one comment on a moment: who wrote it, when, its text and, optionally, the user it
 * replies to. The author and the reply target are each stored as an id, a display name and an
 * avatar, side by side.
 */
package com.hx.hbb.data.classgroup.responseentity;

/**
 * Description:评论实体
 */
public class CommentEntity {
    private String comment_id; // 评论id
    private String user_id; // 评论人id
    private String user_display_name; // 评论人昵称
    private String user_avatar; // 评论人头像
    /**
     * A long timestamp, unlike the String created_at in MomentRequestEntity. It reads 0 when it
     * has never been set.
     */
    private long created_at; // 评论时间戳
    /**
     * The three reply_to fields describe the user being answered. They are independent nullable
     * Strings, and nothing here checks that they agree with each other.
     */
    private String reply_to_user_id; // 被回复人id
    private String reply_to_user_display_name; // 被回复人昵称
    private String reply_to_user_avatar; // 被回复人头像
    private String content; // 评论内容

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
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

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getReply_to_user_id() {
        return reply_to_user_id;
    }

    public void setReply_to_user_id(String reply_to_user_id) {
        this.reply_to_user_id = reply_to_user_id;
    }

    public String getReply_to_user_display_name() {
        return reply_to_user_display_name;
    }

    public void setReply_to_user_display_name(String reply_to_user_display_name) {
        this.reply_to_user_display_name = reply_to_user_display_name;
    }

    public String getReply_to_user_avatar() {
        return reply_to_user_avatar;
    }

    public void setReply_to_user_avatar(String reply_to_user_avatar) {
        this.reply_to_user_avatar = reply_to_user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
