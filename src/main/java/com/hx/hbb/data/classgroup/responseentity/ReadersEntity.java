package com.hx.hbb.data.classgroup.responseentity;

/**
 * One reader of a notice: the student and when the receipt was confirmed.
 */
public class ReadersEntity {
    private String student_id; // 学生id
    private long confirm_time; // 确认时间

    public String getStudent_id() {
        return student_id;
    }

    public long getConfirm_time() {
        return confirm_time;
    }
}
