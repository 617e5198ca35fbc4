/*
 * ActiveAndroid row in push_message_table for one push notification: its service and operation
 * types, target item, summary, the operator and time of the operation, and a read flag.
 * PushMessagerMapper copies these fields into a PushMessageEntity.
 */
package com.hx.hbb.data.common.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "push_message_table")
public class PushMessageModel extends Model {
    @Column
    public Long pos;
    /**
     * Starts at 0 on construction, so a new row is saved as unread unless the flag is changed; a
     * row loaded from the database overwrites this value.
     */
    @Column
    public Integer is_readed = 0;
    /**
     * Numeric columns use boxed types, so a value can be null, and unboxing a null into an int
     * throws NullPointerException.
     */
    @Column
    public Integer service_type;
    @Column
    public Integer operate_type;
    @Column
    public String item_id;
    @Column
    public String summary_content;
    @Column
    public String summary_cover;
    @Column
    public String operator_id;
    @Column
    public String operator_name;
    @Column
    public String operator_avatar;
    @Column
    public Long operated_at;
    @Column
    public String operator_content;

    public Long getPos() {
        return pos;
    }

    public void setPos(Long pos) {
        this.pos = pos;
    }

    public Integer getIs_readed() {
        return is_readed;
    }

    public void setIs_readed(Integer is_readed) {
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

    /**
     * Holds the path as stored; PushMessagerMapper adds the image domain only on the entity it
     * builds and leaves this field unchanged.
     */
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

    /**
     * Also read raw by PushMessagerMapper, which writes the domain-prefixed form only to the
     * entity.
     */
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
