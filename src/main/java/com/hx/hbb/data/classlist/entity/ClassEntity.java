/*
 * Plain class record with id, name and type. classType has a setter but no getter, so it is
 * written but never read back through this class.
 */
package com.hx.hbb.data.classlist.entity;

/**
 * 班级
 */
public class ClassEntity {

    private String classId;
    private String className;
    private String classType;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }
}
