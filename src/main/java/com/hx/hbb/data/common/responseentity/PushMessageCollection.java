/*
 * Serializable holder for push messages grouped under string type keys, with helpers that count a
 * type's messages and fetch its last one; a missing map or a missing key reads as empty.
 */
package com.hx.hbb.data.common.responseentity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PushMessageCollection implements Serializable {

    public final static String TYPE_NEW = "type_new";
    public final static String TYPE_NOTICE = "type_notice";
    public final static String TYPE_ALL = "type_all";
    public final static String TYPE_CONFIRM = "type_confirm";
    public final static String TYPE_NUM = "type_num";


    /**
     * Defaults to -1 until it is set.
     */
    private long pos = -1;
    private Map<String, List<PushMessageEntity>> messageMap;

    public long getPos() {
        return pos;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    public Map<String, List<PushMessageEntity>> getMessageMap() {
        return messageMap;
    }

    public void setMessageMap(Map<String, List<PushMessageEntity>> messageMap) {
        this.messageMap = messageMap;
    }


    /**
     * 得到未读消息个数
     */
    public int getCount(String modelType) {
        // A null map or an absent key yields 0, so callers need no null checks.
        if (null != messageMap) {
            List<PushMessageEntity> entities = messageMap.get(modelType);
            if (null != entities) {
                return entities.size();
            }
        }
        return 0;
    }

    /**
     * 得到某条类型最后一条的消息体
     */
    public PushMessageEntity getLastMsg(String modelType) {
        if (null != messageMap) {
            List<PushMessageEntity> pushMessageEntities = messageMap.get(modelType);
            // The last message is the one with the highest index, so a list of three returns index
            // 2; a null map, an absent key or an empty list gives null.
            if (null != pushMessageEntities && pushMessageEntities.size() > 0) {
                return pushMessageEntities.get(pushMessageEntities.size() - 1);
            } else {
                return null;
            }
        }
        return null;
    }

}
