/*
 * ActiveAndroid table row for one class. class_id is indexed and unique, so saving a row whose
 * class_id already exists replaces the old row instead of failing.
 */
package com.hx.hbb.data.classlist.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "ClassModel")
public class ClassModel extends Model {

    /**
     * REPLACE makes a repeated save of the same class an overwrite, so storing a fresh server list
     * updates classes that are already stored.
     */
    @Column(index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String class_id;

    @Column
    public String class_name;

    @Column
    public String class_type;

    /**
     * Not a column: the students are stored in StudentModel rows.
     */
    public List<StudentModel> students;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_type() {
        return class_type;
    }

    /**
     * Returns null until setStudents has been called.
     */
    public List<StudentModel> getStudents() {
        return students;
    }

    public void setStudents(List<StudentModel> students) {
        this.students = students;
    }
}
