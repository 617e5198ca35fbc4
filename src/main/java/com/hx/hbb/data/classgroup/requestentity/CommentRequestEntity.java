package com.hx.hbb.data.classgroup.requestentity;

import com.hx.hbb.data.common.requestentity.BaseParam;

/**
 * Body of a comment. user_id comes from BaseParam; after a successful send the same fields are
 * copied by name into the local CommentModel. The reply_to_* fields stay empty when the comment
 * answers nobody.
 */
public class CommentRequestEntity extends BaseParam {
    private String moment_id; // 班级圈id
    private String comment_id; // 评论id, from the server's reply
    private String content; // 评论内容
    private String user_display_name; // 评论人昵称
    private String user_avatar; // 评论人头像
    private String reply_to_user_id = ""; // 被回复人id
    private String reply_to_user_display_name = ""; // 被回复人昵称
    private String reply_to_user_avatar = ""; // 被回复人头像
    private long created_at = System.currentTimeMillis(); // 评论时间, when the request was made

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setReply_to_user_id(String reply_to_user_id) {
        this.reply_to_user_id = reply_to_user_id;
    }

    public void setReply_to_user_display_name(String reply_to_user_display_name) {
        this.reply_to_user_display_name = reply_to_user_display_name;
    }

    public void setReply_to_user_avatar(String reply_to_user_avatar) {
        this.reply_to_user_avatar = reply_to_user_avatar;
    }
}
