/*
 * Maps class-group moment responses into entities in two ways. stringToMometsEntity returns only
 * the moments in the "update" array and touches no UI list. newMap merges a response into a copy
 * of the shown list: dels and updates change the copy, each add evicts a same-id entry at pos 0,
 * and isFilter can drop the old entries or narrow them by label. The result is wrapped in a
 * ClassMomentCollection. Moments are saved only when both isClassGroup and isRefresh hold,
 * sub-items whenever isRefresh holds.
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
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.JsonConvertor;
import com.hx.hbb.data.common.responseentity.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassGroupMapper {

    /**
     * Raw JSON text of the response, parsed anew by each mapping call.
     */
    private String res;

    /**
     * Together with isRefresh, decides whether a moment is saved in jsonToMomentEntity; it has no
     * effect on sub-items.
     */
    private boolean isClassGroup;
    private boolean isRefresh;// 是否是刷新
    /**
     * On success it empties the old list before merging; on a non-zero return code it narrows the
     * old list to label_type.
     */
    private boolean isFilter;
    /**
     * Compared to each entity's label type when filtering; Constant.LABEL_TYPE_ALL turns that
     * filtering off.
     */
    private int label_type;
    /**
     * Private copy of the list passed in, changed in place by newMap; it stays null when the
     * one-argument constructor is used.
     */
    private List<MomentEntity> uiOldDatas;

    /**
     * A null or empty uiOldDatas argument leaves the copy empty but non-null.
     */
    public ClassGroupMapper(String res,List<MomentEntity> uiOldDatas,boolean isClassGroup, boolean isRefresh,boolean isFilter,int label_type) {
        this.res = res;
        this.isClassGroup = isClassGroup;
        this.isRefresh = isRefresh;
        this.isFilter = isFilter;
        this.label_type = label_type;

        this.uiOldDatas = new ArrayList<>();
        if(uiOldDatas != null && uiOldDatas.size() > 0) {
            this.uiOldDatas.addAll(uiOldDatas);
        }
    }

    /**
     * Leaves every flag false and uiOldDatas null. stringToMometsEntity never reads uiOldDatas,
     * and with isRefresh false it saves nothing.
     */
    public ClassGroupMapper(String res) {
        this.res = res;
    }

    /**
     * Returns entities for the "update" array only; "add" and "del" are ignored. On a non-zero
     * return code the list is empty, and after an exception mid-way the entities built before it
     * are still returned.
     */
    public List<MomentEntity> stringToMometsEntity() {
        List<MomentEntity> momentEntities = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(res);

            ClassGroupListResponse response = new ClassGroupListResponse();

            setBaseResponseInfo(jsonObject,response);

            if ("0".equals(response.getReturn_code())) {
                JSONObject valueJSONOBject = jsonObject.getJSONObject("moments");
                if(valueJSONOBject == null) {
                    return momentEntities;
                }

                JSONArray updateDatas = valueJSONOBject.optJSONArray("update");

                if (updateDatas != null) {
                    int size = updateDatas.length();

                    for (int ii = 0; ii < size; ii++) {
                        JSONObject everData = updateDatas.getJSONObject(ii);
                        MomentEntity everMomentEntity = jsonToMomentEntity(everData);
                        momentEntities.add(everMomentEntity);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  momentEntities;
    }

    /**
     * Any exception is printed, and the collection is returned without setMoments having been
     * called.
     */
    public ClassMomentCollection newMap() throws NoSuchElementException {
        ClassMomentCollection classMomentCollection = new ClassMomentCollection();
        try {
            JSONObject jsonObject = new JSONObject(res);

            ClassGroupListResponse response = new ClassGroupListResponse();

            setBaseResponseInfo(jsonObject,response);

            List<MomentEntity> momentEntities = new ArrayList<>();
            if ("0".equals(response.getReturn_code())) {
                JSONObject valueJSONOBject = jsonObject.getJSONObject("moments");
                if(valueJSONOBject == null) {
                    return classMomentCollection;
                }

                JSONArray addDatas = valueJSONOBject.optJSONArray("add");
                JSONArray updateDatas = valueJSONOBject.optJSONArray("update");
                JSONArray delDatas = valueJSONOBject.optJSONArray("del");

                // size is 0 when "add" is missing, which also opens the gate below.
                int size = 0;
                if (addDatas != null) {
                    size = addDatas.length();

                    if(size == 10 && isClassGroup && isRefresh) {
                    }
                }

                // Dels and updates apply only when fewer than 10 items were added; a full page of
                // 10 skips both.
                if (size < 10) {

                    // The database delete is tied to the in-memory one: with no old entries, the
                    // "del" ids are not removed from storage.
                    if (delDatas != null && uiOldDatas != null && uiOldDatas.size() > 0) {
                        //遍历 内存 中数据
                        int count = delDatas.length();
                        // Builds the IN list: ids a and b give "'a','b'," before the trailing
                        // comma is cut.
                        StringBuilder sbDelMomentIds = new StringBuilder("");
                        for (int ii = 0; ii < count; ii++) {

                            String delMomentId = delDatas.getString(ii);

                            // 转义单引号，避免拼接的 SQL 被破坏
                            sbDelMomentIds.append("'"+delMomentId.replace("'", "''")+"',");

                            // The break right after remove ends the for-each before its iterator
                            // steps again.
                            for (MomentEntity uiMomentEntity : uiOldDatas) {
                                if (delMomentId.equals(uiMomentEntity.getMoment_id())) {
                                    uiOldDatas.remove(uiMomentEntity);
                                    break;
                                }
                            }
                        }

                        String sqlWhereIn = sbDelMomentIds.toString();
                        if (sqlWhereIn.length() > 1) {
                            MomentDbHelper.deleteMomentDatas(sqlWhereIn.substring(0,sqlWhereIn.length() - 1));
                        }
                    }

                    if (updateDatas != null) {

                        int count = updateDatas.length();
                        for (int ii = 0; ii < count; ii++) {
                            JSONObject everData = updateDatas.getJSONObject(ii);
                            // Each update needs all three sub-arrays; if one is missing, the call
                            // throws and abandons the rest of the merge.
                            MomentEntity everMomentEntity = jsonToMomentEntity(everData);

                            // The update is matched against every UI entry, whatever its index in
                            // the payload.
                            updateData(uiOldDatas,0,everMomentEntity);

                        }

                    }
                }

                // Each added moment first evicts an old entry with the same id if that entry's pos
                // is 0, then is queued in payload order.
                for (int ii = 0; ii < size; ii++) {
                    JSONObject everData = addDatas.getJSONObject(ii);
                    MomentEntity everMomentEntity = jsonToMomentEntity(everData);

                    removeUINoUpdateData(uiOldDatas,everMomentEntity);

                    momentEntities.add(everMomentEntity);

                }

                // With isFilter set, the old list is dropped entirely, so a refresh returns the
                // added items alone.
                if(isFilter) {
                    uiOldDatas.clear();
                }

                List<MomentEntity> tempList = new ArrayList<>();

                // On refresh, removes only the leading run of old entries with an empty moment_id;
                // the scan stops at the first entry that has one.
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
            else {
                // 按 label_type 过滤内存中的数据
                if(isFilter && uiOldDatas.size() > 0 && label_type != Constant.LABEL_TYPE_ALL) {
                    // Reached on a non-zero return code. It keeps the old entries whose label
                    // equals label_type, so label_type 2 over labels [1,2,2] keeps two. It then
                    // clears the old list so that these are the only entries left.
                    for(MomentEntity entity : uiOldDatas) {
                        if(label_type == entity.getLabel_type()) {
                            momentEntities.add(entity);
                        }
                    }

                    uiOldDatas.clear();
                }

            }

            // A refresh puts the new or filtered items in front of what remains of the old list;
            // otherwise only those items are set. Example: a non-zero code without filtering
            // leaves momentEntities empty, so a refresh returns the old list unchanged and a
            // non-refresh call returns an empty one.
            if(isRefresh) {
                uiOldDatas.addAll(0,momentEntities);

                classMomentCollection.setMoments(uiOldDatas);
            } else {
                classMomentCollection.setMoments(momentEntities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return classMomentCollection;
    }

    /**
     * 删除UI上不更新的数据
     * */
    private void removeUINoUpdateData(List<MomentEntity> datas, MomentEntity momentEntity) {
        // Removes at most one entry: the first with the same moment_id and pos 0. An entry with
        // that id and any other pos stays, so both copies can appear after a refresh prepends the
        // new one.
        for(MomentEntity uiMomentEntity : datas) {
            if(momentEntity.getMoment_id().equals(uiMomentEntity.getMoment_id())) {
                if(uiMomentEntity.getPos() == 0) {
                    datas.remove(uiMomentEntity);
                    break;
                }
            }
        }
    }

    /**
     * Every moment mapped here gets class_id "-1". The comments, gifts and thumbups arrays are
     * read with getJSONArray, so each must be present or the call throws.
     */
    private MomentEntity jsonToMomentEntity(JSONObject jsonObject) throws Exception {
        MomentModel momentModel = convertMomentModel(jsonObject);
        momentModel.class_id = "-1";

        // The moment is saved only when both flags hold, while dealSubModel saves sub-items on
        // isRefresh alone.
        if(isClassGroup) {
            if(isRefresh) {
                momentModel.save();
            }
        }

        MomentEntity momentEntity = ModelMapToEntity.mapToMomentEntity(momentModel);

        JSONArray commentArray = jsonObject.getJSONArray("comments");
        List commentEntityList = dealSubModel(CommentModel.class, commentArray, momentModel);
        momentEntity.setComments(commentEntityList);

        JSONArray giftArray = jsonObject.getJSONArray("gifts");
        List giftEntityList = dealSubModel(GiftModel.class, giftArray, momentModel);
        momentEntity.setGifts(giftEntityList);

        JSONArray thumbupsArray = jsonObject.getJSONArray("thumbups");
        List thumbipEntityList = dealSubModel(ThumbupModel.class, thumbupsArray, momentModel);
        momentEntity.setThumbups(thumbipEntityList);

        return momentEntity;
    }

    /**
     * Replaces, in place, the first entry from startDataIndex on that has the same moment_id; an
     * id that is not in the list changes nothing.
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
     * A missing error_msg, return_code or error_code throws, sending either mapping method into
     * its catch block.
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
     * key becomes null and is skipped by dealSubModel.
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
     * JsonConvertor fills the bean fields first. relation_obj is then read with getString, so a
     * missing key throws, and the catch keeps whatever JsonConvertor set for that field.
     */
    public static MomentModel convertMomentModel(JSONObject jsonObject) {
        MomentModel momentModel = new MomentModel();
        JsonConvertor jsonConvertor = new JsonConvertor();
        momentModel = jsonConvertor.jsonToBean(jsonObject, momentModel);
        // relation_obj 为json对象 单独处理
        try {
            momentModel.relation_obj = jsonObject.getString("relation_obj");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return momentModel;
    }
}
