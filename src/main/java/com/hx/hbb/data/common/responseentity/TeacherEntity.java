/*
 * Serializable bean for a teacher's id, phone, display name, avatar and avatar color, with only
 * getters and setters.
 */
package com.hx.hbb.data.common.responseentity;

import com.hx.hbb.data.classgroup.transformer.anno.ConvertRange;
import com.hx.hbb.data.classgroup.transformer.anno.NotConvert;

import java.io.Serializable;

public class TeacherEntity implements Serializable {

    /**
     * The value is fixed at 1, so instances serialized earlier still deserialize after compatible
     * field changes; the NotConvert annotation marks this field with ConvertRange.NOT_TO_ALL.
     */
    @NotConvert(ConvertRange.NOT_TO_ALL)
    private static final long serialVersionUID = 1L;
    private String user_id;
    private String phone;
    //    用户名字
    private String user_display_name;
    //    用户头像
    private String user_avatar;
    private String avatar_color;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getAvatar_color() {
        return avatar_color;
    }

    public void setAvatar_color(String avatar_color) {
        this.avatar_color = avatar_color;
    }
}
