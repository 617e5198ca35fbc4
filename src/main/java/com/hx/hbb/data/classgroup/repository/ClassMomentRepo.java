package com.hx.hbb.data.classgroup.repository;

import com.hx.hbb.data.classgroup.requestentity.CommentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ResponseEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

/**
 * 获取/增加 /更新 /删除班级圈相关 ： 本地相关； 网络请求相关
 */
public interface ClassMomentRepo {

    /**
     * Selects where getOneClassMoment takes its data from. The constant names are used as spelled.
     */
    public enum GET_DATA_MODE {
        NETWORK,
        LOCAL,
        PRIOR_NEWWORK
    }

    public Observable addOneClassMoment(MomentRequestEntity momentRequestEntity);

    /**
     * Takes the same arguments as ClassMomentApiClient.getClassMomentList, which changes the map
     * it is given.
     */
    public Observable<ClassMomentCollection> getClassMomentList(Map<String, String> map, List<MomentEntity> uiOldDatas, boolean isFilter);

    /**
     * @param map
     * @param minPos
     * @param minTime
     * @return
     */
    public Observable getOldClassMomentList(Map<String, String> map, long minPos, long minTime);

    /**
     * Returns a typed ClassMomentCollection like getClassMomentList, but takes the same position
     * bounds as getOldClassMomentList.
     */
    public Observable<ClassMomentCollection> getClassMomentListFromNative(Map<String, String> map, long minPos, long minTime);

    /**
     * Only the moment id is passed; no user or school id is part of this call.
     */
    public Observable<JSONObject> delClassMoment(String momentId);

    /**
     * 更新 moment
     */
    public Observable<Boolean> updateMoment(Map<String, String> map, List<MomentEntity> uiOldDatas);

    /**
     * 删除moment中未发送完成的的新增记录
     *
     * @param id
     */
    public Observable deleteUncompleteData(long id);

    /**
     * 获取未发送完成的 moment 实体列表
     */
    public Observable<List<MomentEntity>> getUnSendMoment();

    // 发送上一次未完成的数据
    public Observable<ResponseEntity> sendUnCompleteMoment(long id);

    /**
     * 增加时光相关的礼物
     */
    public Observable addMomentGift(Map<String, String> extras);

    /**
     * 通过moment_id 获取 相关礼物
     *
     * @param userId
     * @param schoolId
     * @param momentId
     * @return
     */
    public Observable getMomentGiftList(String userId, String schoolId, String momentId);

    /**
     * 评论: 向时光增加评论
     *
     * @param commentRequestEntity
     * @return
     */
    public Observable<JSONObject> addMomentComment(CommentRequestEntity commentRequestEntity);


    /**
     * The query map is passed through as is, and the emitted type is not declared.
     */
    public Observable getMomentComment(Map<String, String> map);

    /**
     * Removes a comment by comment_id alone.
     */
    public Observable<JSONObject> delMomentComment(String comment_id);

    /**
     * 班级圈 点赞的api
     */
    public Observable<JSONObject> addMomentThumbup(ThumbupRequestEntity thumbupRequestEntity);

    /**
     * 班级圈 取消点赞
     *
     * @param userId
     * @param schoolId
     * @param momentId
     * @param thumpupId
     * @return
     */
    public Observable delMomentThumbup(String userId, String schoolId, String momentId, String thumpupId);

    /**
     * 获取点赞的人
     *
     * @param userId
     * @param schoolId
     * @param momentId
     * @return
     */
    public Observable getMomentThumbupList(String userId, String schoolId, String momentId);

    /**
     * 获取一条班级圈
     *
     * @param userId
     * @param schoolId
     * @param momentId
     * @return
     */
    public Observable<MomentEntity> getOneClassMoment(String userId, String schoolId, String momentId, GET_DATA_MODE mode);

    /**
     * 收藏一条班级圈
     *
     * @return
     */
    public Observable addOneCollection(Map<String, String> extras);

    /**
     * Raw Observable; nothing in the signature fixes what the collection list contains.
     */
    public Observable getCollectionList(String userId, String schoolId);

    /**
     * 删除一条收藏
     *
     * @param userId
     * @param school_id
     * @param moment_id
     * @return
     */
    public Observable delOneCollection(String userId, String school_id, String moment_id);
}
