/*
 * ActiveAndroid row in the Teacher table keyed by a unique _id; the teacher's details are kept as
 * a JSON string in data, which TeacherDBHelper parses after selecting rows by school_id.
 */
package com.hx.hbb.data.common.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

//************表名**************
@Table(name = "Teacher")
public class TeacherModel extends Model {
    /**
     * Saving a row whose _id already exists replaces the old row instead of failing, so repeated
     * saves of the same teacher leave one row.
     */
    @Column(index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String  _id;
    @Column
    public String school_id;

    //data字段用于存放json字段数据
    @Column
    public String data;

    //************get/set方法**************
    public String get_id() {
        return _id;
    }
    public void set_id( String _id) {
        this._id = _id;
    }
    public String getData() {
        return data;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setData(String data) {
        this.data = data;
    }
}
