/*
 * Holds the fields sent when a class-circle moment is created, as a plain bean with one getter and
 * setter per field. Three fields carry annotations from the transformer package: the two string
 * lists name ArrayList as their concrete type, and created_at is marked NotConvert with range
 * NOT_TO_MAP. That marking sets created_at apart from every other field in the class. All other
 * fields default to null or 0 until their setters are called.
 */
package com.hx.hbb.data.classgroup.requestentity;

import com.hx.hbb.data.classgroup.transformer.anno.ConvertRange;
import com.hx.hbb.data.classgroup.transformer.anno.GenericType;
import com.hx.hbb.data.classgroup.transformer.anno.NotConvert;

import java.util.ArrayList;
import java.util.List;

// 班级圈requestentity
public class MomentRequestEntity {
    private String school_id; // 学校id
    private String class_id; // 班级id
    /**
     * GenericType names ArrayList as the class to instantiate for this List field, because a List
     * interface type cannot be created directly; notice_list below uses the same annotation.
     */
    @GenericType(instantiate = ArrayList.class)
    private List<String> images; // 图片列表
    private int resource_type; // 资源类型
    private int label_type; // 标签类型
    private String content; // 文字内容
    private String user_id; // 用户id
    /**
     * Declared as long here, while MomentEntity keeps creator_role as an int, so copying a request
     * value into a MomentEntity needs a narrowing cast and the value must fit in an int.
     */
    private long creator_role; // 创建者角色
    private String creator_id; // 创建者id
    private String creator_display_name; // 创建者昵称
    private String creator_avatar; // 创建者头像
    /**
     * created_at is a String here, but CommentEntity, GiftEntity and MomentEntity hold it as a
     * long timestamp. Moving the value between the request and response types therefore needs a
     * conversion.
     */
    @NotConvert(ConvertRange.NOT_TO_MAP)
    private String created_at; // 创建时间
    @GenericType(instantiate = ArrayList.class)
    private List<String> notice_list; // 通知列表
    /**
     * Stored as a String rather than a boolean or int, and this class places no restriction on its
     * value.
     */
    private String need_send_sms;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String create_at) {
        this.created_at = create_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getResource_type() {
        return resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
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

    public long getCreator_role() {
        return creator_role;
    }

    public void setCreator_role(long creator_role) {
        this.creator_role = creator_role;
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


    public List<String> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<String> notice_list) {
        this.notice_list = notice_list;
    }

    public String getNeed_send_sms() {
        return need_send_sms;
    }

    public void setNeed_send_sms(String need_send_sms) {
        this.need_send_sms = need_send_sms;
    }
}
