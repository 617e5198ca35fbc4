/*
 * Carries the state of one moment publish: a numeric id, a push status, the moment entities
 * involved, and an optional server moment id, position and publish time. Both constructors stamp
 * publishTime with the current epoch milliseconds as a decimal string. The three-argument form
 * chains to the two-argument one, then replaces the default empty list with the supplied one.
 */
package com.hx.hbb.data.classgroup.event;

import com.hx.hbb.data.classgroup.responseentity.MomentEntity;

import java.util.ArrayList;
import java.util.List;

public class MomentPublishEvent {

    private List<MomentEntity> momentEntities = new ArrayList<>();
    private long id;
    private String momentId;
    private String publishTime;
    private long pos;

    public List<MomentEntity> getMomentEntities() {
        return momentEntities;
    }

    public void setMomentEntities(List<MomentEntity> momentEntities) {
        this.momentEntities = momentEntities;
    }

    public static enum PUSH_STATUS {
        STATUS_UPLOADING, STATUS_SUCCESS, STATUS_FAILURE
    }

    private PUSH_STATUS status;

    public MomentPublishEvent(long id, PUSH_STATUS type) {
        // Epoch milliseconds as text, e.g. 1700000000000 becomes "1700000000000"; setPublishTime
        // can replace it later.
        publishTime = System.currentTimeMillis() + "";
        status = PUSH_STATUS.STATUS_SUCCESS;
        this.id = id;
        // Status ends up holding the caller's type, since this assignment comes last.
        status = type;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getPos() {
        return pos;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    public MomentPublishEvent(long id, PUSH_STATUS type, List<MomentEntity> entities) {
        this(id, type);
        // Stores the caller's list reference, so a null argument makes getMomentEntities return
        // null instead of the empty list.
        this.momentEntities = entities;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public PUSH_STATUS getStatus() {
        return status;
    }

    public void setStatus(PUSH_STATUS status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }
}
