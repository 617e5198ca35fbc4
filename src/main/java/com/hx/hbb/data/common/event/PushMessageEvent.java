/*
 * Event wrapping one push message entity, read back through its getter by whoever receives it.
 */
package com.hx.hbb.data.common.event;

import com.hx.hbb.data.common.responseentity.PushMessageEntity;

public class PushMessageEvent {
    private PushMessageEntity messageEntity;

    public PushMessageEvent(PushMessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    public PushMessageEntity getMessageEntity() {
        return messageEntity;
    }
}
