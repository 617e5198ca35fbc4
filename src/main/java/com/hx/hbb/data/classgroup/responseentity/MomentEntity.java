/*
 * Holds one class-circle moment. It combines the content, the creator's details, per-viewer flags
 * and read counts, and nested lists of comments, gifts and thumb-ups. Fields marked NotConvert
 * with range NOT_TO_ALL are singled out for the transformer: the key, the related activity, the
 * video, the three nested lists and failed_count. images instead names ArrayList through
 * GenericType. The flags are ints rather than booleans, and every numeric field defaults to 0
 * except _id.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.classgroup.transformer.anno.ConvertRange;
import com.hx.hbb.data.classgroup.transformer.anno.GenericType;
import com.hx.hbb.data.classgroup.transformer.anno.NotConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 班级圈主数据
 */
public class MomentEntity {
    /**
     * Initialized to -1 rather than the default 0, so an entity whose key was never assigned
     * through set_id reads -1.
     */
    @NotConvert(ConvertRange.NOT_TO_ALL)//数据库主键
    private long _id = -1L;
    private String moment_id; // 班级圈id
    private String school_id;//幼儿园id
    private String class_id;
    /**
     * A long position value that defaults to 0. Nothing in this class keeps it unique or ordered.
     */
    private long pos; // 位置
    private int label_type; // 标签类型
    private String content; // 文字内容
    private int resource_type; // 资源类型
    private String creator_id; // 发布人id
    private String creator_display_name; // 发布人昵称
    private String creator_avatar; // 发布人头像
    /**
     * An int here, while MomentRequestEntity holds creator_role as a long, so values copied from a
     * request must fit in an int.
     */
    private int creator_role; // 发布人角色
    private long created_at; // 发布时间
    /**
     * is_owner, already_thumbup and already_sent_gift are int flags that default to 0. This class
     * does not limit them to 0 and 1.
     */
    private int is_owner; // 是否主人
    private int already_thumbup; // 是否已点赞
    private int already_sent_gift; // 是否已送礼
    /**
     * already_read is a String, while readers_count and unreaders_count are ints. The class does
     * not keep the two counts consistent with each other or with any reader list.
     */
    private String already_read; // 已读回执
    private int unreaders_count; // 未读回执数
    private int readers_count; // 已读回执数
    /**
     * GenericType names ArrayList as the concrete class for this List field; it is the only list
     * in the class marked this way.
     */
    @GenericType(instantiate = ArrayList.class)
    private List<String> images; // 图片列表
    /**
     * The related activity, the video and the three nested lists below share the NOT_TO_ALL
     * marking. Whatever the transformer does for that range applies to all of them, but not to
     * images.
     */
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private RelationHomeActivity relation_obj; // 关联家园公告
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private VideoEntity video; // 视频字段
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private List<CommentEntity> comments; // 评论列表 不传
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private List<GiftEntity> gifts; // 礼物列表 不传
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private List<ThumbupEntity> thumbups; // 点赞列表 不传

    /**
     * failed_count starts at 0 and changes only through setFailed_count; nothing in this class
     * increments or resets it.
     */
    @NotConvert(ConvertRange.NOT_TO_ALL)
    //记录上传失败次数
    private int failed_count = 0;

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public long getPos() {
        return pos;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    public int getLabel_type() {
        return label_type;
    }

    public void setLabel_type(int label_type) {
        this.label_type = label_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getResource_type() {
        return resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }


    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_display_name() {
        return creator_display_name;
    }

    public void setCreator_display_name(String creator_display_name) {
        this.creator_display_name = creator_display_name;
    }

    public String getCreator_avatar() {
        return creator_avatar;
    }

    public void setCreator_avatar(String creator_avatar) {
        this.creator_avatar = creator_avatar;
    }

    public int getCreator_role() {
        return creator_role;
    }

    public void setCreator_role(int creator_role) {
        this.creator_role = creator_role;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getAlready_thumbup() {
        return already_thumbup;
    }

    public void setAlready_thumbup(int already_thumbup) {
        this.already_thumbup = already_thumbup;
    }

    public int getAlready_sent_gift() {
        return already_sent_gift;
    }

    public void setAlready_sent_gift(int already_sent_gift) {
        this.already_sent_gift = already_sent_gift;
    }

    public String getAlready_read() {
        return already_read;
    }

    public void setAlready_read(String already_read) {
        this.already_read = already_read;
    }

    public int getReaders_count() {
        return readers_count;
    }

    public void setReaders_count(int readers_count) {
        this.readers_count = readers_count;
    }

    public int getUnreaders_count() {
        return unreaders_count;
    }

    public void setUnreaders_count(int unreaders_count) {
        this.unreaders_count = unreaders_count;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public RelationHomeActivity getRelation_obj() {
        return relation_obj;
    }

    public void setRelation_obj(RelationHomeActivity relation_obj) {
        this.relation_obj = relation_obj;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftEntity> gifts) {
        this.gifts = gifts;
    }

    public List<ThumbupEntity> getThumbups() {
        return thumbups;
    }

    public void setThumbups(List<ThumbupEntity> thumbups) {
        this.thumbups = thumbups;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Returns -1 until set_id has assigned a key.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public int getFailed_count() {
        return failed_count;
    }

    public void setFailed_count(int failed_count) {
        this.failed_count = failed_count;
    }
}
