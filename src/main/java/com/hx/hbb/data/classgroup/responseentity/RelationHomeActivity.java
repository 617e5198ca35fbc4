package com.hx.hbb.data.classgroup.responseentity;

/**
 * The activity a moment is linked to, parsed from its relation_obj JSON. Type "1" is a family
 * exercise.
 */
public class RelationHomeActivity {
    private String type; // 关联类型

    public String getType() {
        return type;
    }
}
