/*
 * Serializable bean for one push message: the target item, the operate and service types, summary
 * text and cover, the operator's id, name, avatar and content, when it happened, a read flag and a
 * pos value. It holds data only; PushMessageCollection groups these by type and returns them from
 * getLastMsg.
 */
package com.hx.hbb.data.common.responseentity;

import java.io.Serializable;

public class PushMessageEntity implements Serializable {
    /**
     * Boxed types let every field stay null until set; is_readed is the one field given a default.
     */
    private Long pos;
    private String item_id;
    private Integer operate_type;

    /**
     * While this is unset, unboxing the getter's result in a caller throws NullPointerException.
     */
    private Integer service_type;

    private String summary_content;
    private String summary_cover;
    private String operator_id;
    private String operator_name;
    private String operator_avatar;

    /**
     * Starts false, so an entity built without setting it counts as unread; it becomes null only
     * if null is passed to setIs_readed, and unboxing that value would then throw.
     */
    private Boolean is_readed = false;

    private Long operated_at;
    private String operator_content;

    public Long getPos() {
        return pos;
    }

    public void setPos(Long pos) {
        this.pos = pos;
    }

    public Boolean getIs_readed() {
        return is_readed;
    }

    public void setIs_readed(Boolean is_readed) {
        this.is_readed = is_readed;
    }

    public Integer getService_type() {
        return service_type;
    }

    public void setService_type(Integer service_type) {
        this.service_type = service_type;
    }

    public Integer getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(Integer operate_type) {
        this.operate_type = operate_type;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getSummary_content() {
        return summary_content;
    }

    public void setSummary_content(String summary_content) {
        this.summary_content = summary_content;
    }

    public String getSummary_cover() {
        return summary_cover;
    }

    public void setSummary_cover(String summary_cover) {
        this.summary_cover = summary_cover;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getOperator_avatar() {
        return operator_avatar;
    }

    public void setOperator_avatar(String operator_avatar) {
        this.operator_avatar = operator_avatar;
    }

    public Long getOperated_at() {
        return operated_at;
    }

    public void setOperated_at(Long operated_at) {
        this.operated_at = operated_at;
    }

    public String getOperator_content() {
        return operator_content;
    }

    public void setOperator_content(String operator_content) {
        this.operator_content = operator_content;
    }
}
