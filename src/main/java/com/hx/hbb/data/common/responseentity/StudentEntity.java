/*
 * Plain bean for a student: id, display name, phone, birthday, avatar color and image, class id, a
 * pinyin name and a confirmation time. Unlike TeacherEntity it does not implement Serializable.
 */
package com.hx.hbb.data.common.responseentity;

public class StudentEntity {

    private String user_id;//学生ID
    private String user_display_name;//学生用户名称
    private String phone;//学生手机号码
    private String birthday;//学生生日
    private String avatar_color;//学生头像颜色
    private String class_id;
    private String user_avatar;
    /**
     * This field is public and also has accessors, so a direct write and setNamePinYin change the
     * same value.
     */
    public String namePinYin;//拼音
    /**
     * As a primitive long it reads 0 rather than null when no value was set, so callers cannot
     * tell unset from zero.
     */
    public long confirm_time;//确认时间

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public long getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar_color() {
        return avatar_color;
    }

    public void setAvatar_color(String avatar_color) {
        this.avatar_color = avatar_color;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

}
