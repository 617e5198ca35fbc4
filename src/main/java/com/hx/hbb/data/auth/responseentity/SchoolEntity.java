/*
 * One school's id and name, with getters only, as listed in a principal's schools.
 */
package com.hx.hbb.data.auth.responseentity;

/**
 * 学校信息
 */
public class SchoolEntity {

    private String school_id;
    private String school_name;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }
}
