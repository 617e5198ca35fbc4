/*
 * Declares the class-group operations as Observables: loading the moment list, loading more of it,
 * reading a moment's read and unread receipts, updating a receipt's status and sending the
 * notification again.
 */
package com.hx.hbb.data.classgroup.repository;

import com.hx.hbb.data.classgroup.requestentity.MomentParam;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 与班級圈相關的服務接口
 */
public interface ClassGroupRepository {
    /**
     * Each return type is a raw Observable, so subscribers receive untyped items and must cast
     * them.
     */
    Observable getClassGroupListL(Map<String, String> schoolMap, long minTime);

    Observable getClassGroupListN(Map<String, String> schoolMap, List<MomentEntity> uiOldDatas);

    Observable getMoreClassGroupListLorN(Map<String, String> schoolMap, long minTime);

    Observable getReadedAndUnReadListL(String classId, String momentId);

    Observable getReadedAndUnReadListNL(String classId, String momentId);

    Observable updateNotificationStatus(MomentParam param);

    Observable notificationAgain(MomentParam param);

}
