/*
 * Pairs a moment's string id with a push time held as a long; both stay at their defaults, null
 * and 0, until the setters fill them.
 */
package com.hx.hbb.data.classgroup.event;

public class MomentPushIdBackEvent {
    private String momentId;
    private long pushTime;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
