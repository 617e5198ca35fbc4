/*
 * Carries the parameters of a request about a single moment, on top of whatever BaseParam
 * supplies. Its two constructors fill different subsets of the fields.
 */
package com.hx.hbb.data.classgroup.requestentity;

import com.hx.hbb.data.common.requestentity.BaseParam;

import java.util.List;

public class MomentParam extends BaseParam {
    private String moment_id;
    private String creator_id;
    private List<String> students;
    private String user_name;

    public MomentParam() {

    }

    /**
     * Fills only moment_id and creator_id, so students and user_name stay null. creator_id has no
     * getter or setter in this class, so this constructor is the only way it gets a value.
     */
    public MomentParam(String moment_id, String creator_id) {
        this.moment_id = moment_id;
        this.creator_id = creator_id;
    }

    /**
     * Fills moment_id, students and user_name and leaves creator_id null. The students list is
     * stored as passed, so later changes to that list show through this object.
     */
    public MomentParam(String moment_id, List<String> students, String user_name) {
        this.moment_id = moment_id;
        this.students = students;
        this.user_name = user_name;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public List<String> getStudents() {
        return students;
    }

    public void setStudents(List<String> students) {
        this.students = students;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
