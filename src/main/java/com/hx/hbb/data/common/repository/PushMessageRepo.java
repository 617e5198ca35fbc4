package com.hx.hbb.data.common.repository;

import com.hx.hbb.data.common.responseentity.PushMessageEntity;

import rx.Observable;

/**
 * 推送消息
 */
public interface PushMessageRepo {

    /**
     * 获取所有未读消息
     */
    Observable getUnreadedMessage(final int serviceType);

    /**
     * 保存消息
     */
    Observable<PushMessageEntity> savePushMessage(final String json);

    /**
     * 清空消息
     */
    Observable<Boolean> clearAllPushMessage();


    /**
     * 设置班级动态所有消息已读
     */
    Observable<Boolean> setClassMomentMessageReaded(final String modelType);

    /**
     * 根据msgId删除消息
     */
    Observable<Boolean> deleteMsgById(final String msgId);

}
