/*
 * Shared string keys for a class id, a class name and a label type.
 */
package com.cmcc.hbb.android.phone.principal.base.constant;

public class IntentConstants {
    /**
     * 班级id
     */
    public static final String CLASS_ID_STR = "class_id_str";

    public static final String CLASS_NAME_STR = "class_name_str";

    public static final String LABEL_TYPE_INT = "label_type_int";
}
