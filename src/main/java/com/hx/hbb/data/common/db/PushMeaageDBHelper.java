package com.hx.hbb.data.common.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.common.mapper.PushMessagerMapper;
import com.hx.hbb.data.common.model.PushMessageModel;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;
import com.hx.hbb.data.common.responseentity.PushMessageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push messages kept on the device (push_message_table).
 */
public class PushMeaageDBHelper {

    private static PushMeaageDBHelper instance;

    public static synchronized PushMeaageDBHelper getInstance() {
        if (instance == null) {
            instance = new PushMeaageDBHelper();
        }
        return instance;
    }

    /**
     * Unread messages of one service type, grouped by the PushMessageCollection TYPE_* keys
     * (TYPE_ALL holds all of them), each group in stored order. pos is the largest pos among them.
     */
    public PushMessageCollection getUnreadedMommentPushMessage(int serviceType) {
        List<PushMessageModel> models = new Select().from(PushMessageModel.class).where("is_readed=? and service_type=?", 0, serviceType).execute();
        PushMessageCollection collection = new PushMessageCollection();
        Map<String, List<PushMessageEntity>> messageMap = new HashMap<>();
        for (String type : new String[]{PushMessageCollection.TYPE_NEW, PushMessageCollection.TYPE_NOTICE,
                PushMessageCollection.TYPE_CONFIRM, PushMessageCollection.TYPE_NUM, PushMessageCollection.TYPE_ALL}) {
            messageMap.put(type, new ArrayList<PushMessageEntity>());
        }
        for (PushMessageModel model : models) {
            PushMessageEntity entity = PushMessagerMapper.modelToEntity(model);
            messageMap.get(PushMessageCollection.TYPE_ALL).add(entity);
            String type = getModelType(model.operate_type);
            if (type != null) {
                messageMap.get(type).add(entity);
            }
            if (model.pos != null && model.pos > collection.getPos()) {
                collection.setPos(model.pos);
            }
        }
        collection.setMessageMap(messageMap);
        return collection;
    }

    public void savePushMessage(List<PushMessageModel> models) {
        for (PushMessageModel model : models) {
            model.save();
        }
    }

    public boolean clearAllPushMessage() {
        try {
            new Delete().from(PushMessageModel.class).execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Marks the unread class moment messages of one TYPE_* group as read; TYPE_ALL marks them all.
     */
    public void setClassMomentMessageReaded(String modelType) {
        List<PushMessageModel> models = new Select().from(PushMessageModel.class)
                .where("is_readed=? and service_type=?", 0, Constant.SERVICE_TYPE_CLASSMOMENT).execute();
        for (PushMessageModel model : models) {
            if (PushMessageCollection.TYPE_ALL.equals(modelType) || modelType.equals(getModelType(model.operate_type))) {
                model.is_readed = 1;
                model.save();
            }
        }
    }

    /**
     * Deletes the messages about one item (item_id).
     */
    public boolean deleteMsgById(String msgId) {
        try {
            new Delete().from(PushMessageModel.class).where("item_id=?", msgId).execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The group of a class moment operate type: publish, notice, confirm, or thumbup and comment
     * together as TYPE_NUM (the "new messages" count). Null for any other type.
     */
    private String getModelType(Integer operateType) {
        if (operateType == null) {
            return null;
        }
        switch (operateType) {
            case Constant.OPERATE_TYPE_CLASSMOMENT_PUBLISH:
                return PushMessageCollection.TYPE_NEW;
            case Constant.OPERATE_TYPE_CLASSMOMENT_NOTICE:
                return PushMessageCollection.TYPE_NOTICE;
            case Constant.OPERATE_TYPE_CLASSMOMENT_CONFIRM:
                return PushMessageCollection.TYPE_CONFIRM;
            case Constant.OPERATE_TYPE_CLASSMOMENT_THUMB:
            case Constant.OPERATE_TYPE_CLASSMOMENT_COMMENT:
                return PushMessageCollection.TYPE_NUM;
            default:
                return null;
        }
    }
}
