/*
 * ActiveAndroid row for a queued operation: category_type names the business area, operation_type
 * the action, params its arguments, and failed_count how many times it has failed.
 */
package com.hx.hbb.data.common.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ProcessingModel")
public class ProcessingModel extends Model {
    @Column
    public int category_type;

    /**
     * Category codes are static fields, not columns, so they are never stored; the numbers overlap
     * the operation codes, so 1 is read against its own field.
     */
    public static int MOMENT = 1;
    public static int ATTENDANCE = 2;
    public static int HOME_CONTACT = 3;

    /**
     * 对于某个业务对象的操作（如时刻）
     */
    public static int ADD_MOMENT = 1;
    public static int ADD_THUMBS_UP = 2;
    @Column
    public int operation_type;


    @Column
    public String params;
    /**
     * 失败的次数
     */
    @Column
    public int failed_count;
}
