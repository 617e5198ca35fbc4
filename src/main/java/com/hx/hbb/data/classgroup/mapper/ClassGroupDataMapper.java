/*
 * Parses a class-group moment list response and merges it into a copy of the list the UI already
 * shows. newMap reads the status fields through setBaseResponseInfo. On return code "0" it applies
 * the "del" and "update" arrays to the in-memory copy, deletes removed ids from the database, then
 * builds entities for the "add" array through jsonToMomentEntity, which uses convertMomentModel
 * and dealSubModel for comments, thumbups and gifts. With isRefresh set, moments and sub-items are
 * also saved and the new items go in front of the old ones; otherwise only the new items are
 * returned.
 */
package com.hx.hbb.data.classgroup.mapper;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.hx.hbb.data.classgroup.db.MomentDbHelper;
import com.hx.hbb.data.classgroup.model.CommentModel;
import com.hx.hbb.data.classgroup.model.GiftModel;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ThumbupModel;
import com.hx.hbb.data.classgroup.responseentity.ClassGroupListResponse;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.JsonConvertor;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.responseentity.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassGroupDataMapper {

    /**
     * Raw JSON text of the response, parsed anew by each newMap call.
     */
    private String res;

    /**
     * Also decides whether models are saved to the database and whether new items are prepended to
     * the old list or replace it.
     */
    private boolean isRefresh;// 是否是刷新

    /**
     * Written to every converted moment's class_id, and used with labelType to pick which cached
     * page is cleared.
     */
    private String classId;

    /**
     * Private copy of the caller's list: removals and replacements below change this list, not the
     * one passed in, though the entity objects are shared.
     */
    private List<MomentEntity> uiOldDatas;

    /**
     * Passed to the cache clear as its decimal text, so 3 becomes "3".
     */
    private int labelType;

    /**
     * A null or empty momentEntities leaves uiOldDatas empty but never null.
     */
    public ClassGroupDataMapper(String res,List<MomentEntity> momentEntities, boolean isRefresh, String classId, int labelType) {
        this.res = res;
        this.isRefresh = isRefresh;
        this .classId = classId;
        this.labelType = labelType;

        uiOldDatas = new ArrayList<>();
        if(momentEntities != null && momentEntities.size() > 0) {
            uiOldDatas.addAll(momentEntities);
        }
    }

    /**
     * Returns the merged list: on refresh the "add" items followed by the surviving old items,
     * otherwise the "add" items alone. Any exception, such as a missing status field or a moment
     * that fails to convert, is caught and printed. uiOldDatas is then returned in whatever state
     * it reached, so a caller may get a partly merged list.
     */
    public List<MomentEntity> newMap() throws NoSuchElementException {
        List<MomentEntity> momentEntities = null;

        try {
            JSONObject jsonObject = new JSONObject(res);

            ClassGroupListResponse response = new ClassGroupListResponse();

            setBaseResponseInfo(jsonObject,response);

            momentEntities = new ArrayList<>();
            // Only a "0" return code merges anything; for any other code momentEntities stays
            // empty, so a refresh returns the old list unchanged and a non-refresh call returns an
            // empty list.
            if ("0".equals(response.getReturn_code())) {
                JSONObject valueJSONOBject = jsonObject.getJSONObject("moments");
                if(valueJSONOBject == null) {
                    return momentEntities;
                }

                JSONArray addDatas = valueJSONOBject.optJSONArray("add");
                JSONArray updateDatas = valueJSONOBject.optJSONArray("update");
                JSONArray delDatas = valueJSONOBject.optJSONArray("del");

                // size counts the "add" items and stays 0 when that array is absent; it drives
                // both the cache clear and the gate below.
                int size = 0;
                if (addDatas != null) {
                    size = addDatas.length();

                    // Only a full page of exactly 10 during a refresh clears the cached moments
                    // for this class and label.
                    if(size == 10 && isRefresh) {
                        // 只缓存第一页的10条数据
                        MomentDbHelper.clearMomemtCache(classId,labelType+"");
                    }
                }

                // Deletions and updates apply only when fewer than 10 items were added. Example: 3
                // adds and 2 dels process both dels, while 10 adds skip the "del" and "update"
                // arrays entirely.
                if (size < 10) {

                    // The database delete is tied to the in-memory one: with an empty snapshot,
                    // the "del" ids are not removed from storage either.
                    if (delDatas != null && uiOldDatas != null && uiOldDatas.size() > 0) {
                        //遍历 内存 中数据
                        int count = delDatas.length();
                        // Collects quoted ids for an SQL IN list: ids a and b give "'a','b',", and
                        // the trailing comma is cut before the delete call.
                        StringBuilder sbDelMomentIds = new StringBuilder("");
                        for (int ii = 0; ii < count; ii++) {

                            String delMomentId = delDatas.getString(ii);

                            // 转义单引号，避免拼接的 SQL 被破坏
                            sbDelMomentIds.append("'"+delMomentId.replace("'", "''")+"',");

                            // Only the first matching entry is removed, and the break ends the
                            // for-each right after the removal, before its iterator steps again.
                            for (MomentEntity uiMomentEntity : uiOldDatas) {
                                if (delMomentId.equals(uiMomentEntity.getMoment_id())) {
                                    uiOldDatas.remove(uiMomentEntity);
                                    break;
                                }
                            }
                        }

                        String sqlWhereIn = sbDelMomentIds.toString();
                        // With no ids the builder stays empty and no delete runs.
                        if (sqlWhereIn.length() > 1) {
                            MomentDbHelper.deleteMomentDatas(sqlWhereIn.substring(0,sqlWhereIn.length() - 1));
                        }
                    }

                    if (updateDatas != null) {

                        int count = updateDatas.length();
                        for (int ii = 0; ii < count; ii++) {
                            // Converting an update also saves it when refreshing, exactly as for
                            // added items.
                            JSONObject everData = updateDatas.getJSONObject(ii);
                            MomentEntity everMomentEntity = jsonToMomentEntity(everData);

                            // The update is matched against every UI entry, whatever its index in
                            // the payload.
                            updateData(uiOldDatas,0,everMomentEntity);
                        }

                    }
                }

                // Added items keep their payload order; addDatas is only read here when it exists,
                // because size is 0 otherwise.
                for (int ii = 0; ii < size; ii++) {
                    JSONObject everData = addDatas.getJSONObject(ii);
                    MomentEntity everMomentEntity = jsonToMomentEntity(everData);
                    momentEntities.add(everMomentEntity);
                }

                List<MomentEntity> tempList = new ArrayList<>();

                // On refresh, drops only the leading run of old entries whose moment_id is empty.
                // The scan stops at the first entry that has an id, so ids ["", "", "m1", ""]
                // collect just the first two.
                if(isRefresh){

                    for(MomentEntity momentEntity : uiOldDatas){

                        if(!TextUtils.isEmpty(momentEntity.getMoment_id())){
                            break;
                        }

                        tempList.add(momentEntity);
                    }

                    uiOldDatas.removeAll(tempList);
                }

            }

            // Runs for any return code: a refresh prepends the new items in order, while a
            // non-refresh call replaces the snapshot with them.
            if(isRefresh) {
                uiOldDatas.addAll(0,momentEntities);
            } else {
                uiOldDatas = momentEntities;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  uiOldDatas;
    }

    /**
     * Builds one entity from a moment object: bean fields come from convertMomentModel, class and
     * school ids from this mapper and GlobalConstants, then comments, thumbups and gifts follow.
     * Each sub-array is optional here; a missing one leaves that list unset on the entity.
     */
    private MomentEntity jsonToMomentEntity(JSONObject jsonObject) throws Exception{
        MomentModel momentModel = convertMomentModel(jsonObject);
        momentModel.class_id = classId;
        momentModel.school_id = GlobalConstants.schoolId;

        // Saved before its sub-items, which dealSubModel links to this model as their parent.
        if(isRefresh) {
            momentModel.save();
        }

        MomentEntity momentEntity = ModelMapToEntity.mapToMomentEntity(momentModel);

        JSONArray commentArray = jsonObject.optJSONArray("comments");
        if (commentArray != null) {
            List commentEntityList = dealSubModel(CommentModel.class, commentArray, momentModel);
            momentEntity.setComments(commentEntityList);
        }
        JSONArray thumbupsArray = jsonObject.optJSONArray("thumbups");
        if (thumbupsArray != null) {
            List thumbipEntityList = dealSubModel(ThumbupModel.class, thumbupsArray, momentModel);
            momentEntity.setThumbups(thumbipEntityList);
        }
        JSONArray giftArray = jsonObject.optJSONArray("gifts");
        if (giftArray != null) {
            List giftEntityList = dealSubModel(GiftModel.class, giftArray, momentModel);
            momentEntity.setGifts(giftEntityList);
        }

        return momentEntity;
    }

    /**
     * Replaces the first entry from startDataIndex on that has the same moment_id, keeping its
     * position; an update whose id is not in the list is dropped.
     */
    private void updateData(List<MomentEntity> datas,int startDataIndex,MomentEntity momentEntity) {
        int size = datas.size();
        for(int i=startDataIndex;i<size;i++) {
            if(momentEntity.getMoment_id().equals(datas.get(i).getMoment_id())) {
                datas.set(i, momentEntity);
                break;
            }
        }
    }

    /**
     * Uses getString, so a response missing any of the three keys throws and newMap falls into its
     * catch.
     */
    private void setBaseResponseInfo(JSONObject jsonObject, BaseResponse baseResponse) throws Exception {

        //返回消息
        String returnMessage = jsonObject.getString("error_msg");
        //返回值码
        String returnCode = jsonObject.getString("return_code");
        //错误码
        String errorCode = jsonObject.getString("error_code");
        baseResponse.setError_msg(returnMessage);
        baseResponse.setReturn_code(returnCode);
        baseResponse.setError_code(errorCode);
    }

    /**
     * A converter returns null for a malformed item, and that item is left out, so one bad item
     * does not fail the whole moment.
     */
    public <T extends Model> List dealSubModel(Class<T> cls, JSONArray subArray, MomentModel momentModel) throws Exception {

        // Picks the converter by the class name of cls; a class other than the three handled gives
        // an empty list. Kept items are linked to momentModel and saved only on refresh.
        List data = new ArrayList();

        for (int m = 0; m < subArray.length(); m++) {
            JSONObject subModel = subArray.getJSONObject(m);
            if (cls.getName() == GiftModel.class.getName()) {
                GiftModel giftModel = convertGiftModel(subModel);
                if (giftModel == null) {
                    continue;
                }
                giftModel.momentModel = momentModel;
                if(isRefresh) {
                    giftModel.save();
                }
                data.add(ModelMapToEntity.mapToGiftEntity(giftModel));
            } else if (cls.getName() == CommentModel.class.getName()) {
                CommentModel commentModel = convertCommentModel(subModel);
                if (commentModel == null) {
                    continue;
                }
                commentModel.momentModel = momentModel;
                if(isRefresh) {
                    commentModel.save();
                }
                data.add(ModelMapToEntity.mapToCommentEntity(commentModel));
            } else if (cls.getName() == ThumbupModel.class.getName()) {
                ThumbupModel thumbupModel = convertThumbModel(subModel);
                if (thumbupModel == null) {
                    continue;
                }
                thumbupModel.momentModel = momentModel;
                if(isRefresh) {
                    thumbupModel.save();
                }
                data.add(ModelMapToEntity.mapToThumbupEntity(thumbupModel));
            }

        }

        return data;
    }




    /**
     * Every field is required: a missing key or a non-numeric created_at throws, and the whole
     * item becomes null.
     */
    public static ThumbupModel convertThumbModel(JSONObject subModel) {
        ThumbupModel thumbupModel = new ThumbupModel();
        try {
            thumbupModel.user_id = subModel.getString("user_id");
            thumbupModel.user_display_name = subModel.getString("user_display_name");
            thumbupModel.user_avatar = subModel.getString("user_avatar");
            thumbupModel.thumbup_id = subModel.getString("thumbup_id");
            thumbupModel.created_at = subModel.getLong("created_at");

        } catch (Exception e) {
            e.printStackTrace();
            thumbupModel = null;
        }
        return thumbupModel;
    }

    /**
     * The same all-or-nothing rule as convertThumbModel, over the six gift fields.
     */
    public static GiftModel convertGiftModel(JSONObject subModel) {
        GiftModel giftModel = new GiftModel();
        try {
            giftModel.gift_id = subModel.getString("gift_id");
            giftModel.user_id = subModel.getString("user_id");
            giftModel.user_display_name = subModel.getString("user_display_name");
            giftModel.user_avatar = subModel.getString("user_avatar");
            giftModel.gift_type = subModel.getString("gift_type");
            giftModel.created_at = subModel.getLong("created_at");

        } catch (Exception e) {
            e.printStackTrace();
            giftModel = null;
        }
        return giftModel;
    }

    /**
     * All nine fields are required, the reply_to_* ones included, so a comment lacking any reply
     * key becomes null and is then skipped by dealSubModel.
     */
    public static CommentModel convertCommentModel(JSONObject subModel) {
        CommentModel commentModel = new CommentModel();
        try {
            commentModel.comment_id = subModel.getString("comment_id");
            commentModel.user_id = subModel.getString("user_id");
            commentModel.user_display_name = subModel.getString("user_display_name");
            commentModel.user_avatar = subModel.getString("user_avatar");
            commentModel.created_at = subModel.getLong("created_at");
            commentModel.reply_to_user_id = subModel.getString("reply_to_user_id");
            commentModel.reply_to_user_display_name = subModel.getString("reply_to_user_display_name");
            commentModel.reply_to_user_avatar = subModel.getString("reply_to_user_avatar");
            commentModel.content = subModel.getString("content");


        } catch (Exception e) {
            e.printStackTrace();
            commentModel = null;
        }
        return commentModel;
    }

    /**
     * JsonConvertor fills the bean fields. relation_obj is then read with optString, which does
     * not throw on a missing key, so a nested object is stored as its JSON text.
     */
    public static MomentModel convertMomentModel(JSONObject jsonObject) {
        MomentModel momentModel = new MomentModel();
        JsonConvertor jsonConvertor = new JsonConvertor();
        momentModel = jsonConvertor.jsonToBean(jsonObject, momentModel);
        // relation_obj 为json对象 单独处理
        try {
            momentModel.relation_obj = jsonObject.optString("relation_obj");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return momentModel;
    }
}
