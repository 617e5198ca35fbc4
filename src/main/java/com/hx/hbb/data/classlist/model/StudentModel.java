/*
 * ActiveAndroid row for one student, with every column stored as a String. Rows are grouped by
 * class_id and identified by user_id. ClassListDbHelper queries this table by either column, and
 * PrincipalConvert copies the rows into StudentEntity objects.
 */
package com.hx.hbb.data.classlist.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "StudentModel")
public class StudentModel extends Model {

    /**
     * Not unique, so many students share one class; ClassListDbHelper selects a class's students
     * by this column.
     */
    @Column
    public String class_id;

    /**
     * Unique with REPLACE on conflict: saving an existing user_id overwrites that row, so a
     * student listed in two classes keeps only the last saved class_id.
     */
    @Column(index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String user_id;

    @Column
    public String phone;

    @Column
    public String user_display_name;

    @Column
    public String birthday;

    @Column
    public String avatar_color;

    /**
     * PrincipalConvert adds the image domain only on its StudentEntity copy, not on this field.
     */
    @Column
    public String user_avatar;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAvatar_color(String avatar_color) {
        this.avatar_color = avatar_color;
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

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar_color() {
        return avatar_color;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

}
