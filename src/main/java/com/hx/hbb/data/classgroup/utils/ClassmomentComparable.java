/*
 * Sorts moments newest first by created_at, e.g. 200 before 100; plain comparisons avoid
 * subtraction overflow, and equal times return 0.
 */
package com.hx.hbb.data.classgroup.utils;

import com.hx.hbb.data.classgroup.responseentity.MomentEntity;

import java.util.Comparator;

/**
 * 家园圈班级动态时间比较
 */
public class ClassmomentComparable implements Comparator<MomentEntity> {
    @Override
    public int compare(MomentEntity lhs, MomentEntity rhs) {
        long timeL = lhs.getCreated_at();
        long timeR = rhs.getCreated_at();
        return timeL > timeR ? -1 : (timeL < timeR ? 1 : 0);
    }
}
