/*
 * Caches class-circle moments with ActiveAndroid, where comment, thumbup and gift rows point to
 * their moment through a "Moment" column that holds the moment row's local id. Save methods copy a
 * request entity onto a new model with BeanConvertor and save it. Thumbups and comments are linked
 * to the moment row found by moment_id, so that moment must already be stored for the link to be
 * set. Read methods select moment rows, convert each one, then load its child rows by local id and
 * attach them as lists.
 */
package com.hx.hbb.data.classgroup.db;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.mapper.ModelMapToEntity;
import com.hx.hbb.data.classgroup.model.CommentModel;
import com.hx.hbb.data.classgroup.model.GiftModel;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ThumbupModel;
import com.hx.hbb.data.classgroup.requestentity.CommentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.CommentEntity;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.classgroup.responseentity.GiftEntity;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ThumbupEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;

import java.util.ArrayList;
import java.util.List;

public class MomentDBHelperOperation {

    public MomentDBHelperOperation() {
    }


    /**
     * Finds the row by the server moment_id, but looks up children by getId(), the local row id,
     * because child rows store that id in their Moment column.
     */
    public MomentEntity getMomentEntity(String id) {
        MomentModel momentModel = new Select().from(MomentModel.class).where("moment_id=?", id).executeSingle();
        BeanConvertor<Object, Object> beanConvertor = new BeanConvertor<>();
        MomentEntity momentEntity = beanConvertor.toAnotherBean(momentModel, new MomentEntity());
        long momentId = momentModel.getId();
        momentEntity.setComments(parseToEntities(new CommentEntity(), CommentModel.class, momentId));
        momentEntity.setThumbups(parseToEntities(new ThumbupEntity(), ThumbupModel.class, momentId));
        momentEntity.setGifts(parseToEntities(new GiftEntity(), GiftModel.class, momentId));
        return momentEntity;
    }

    /**
     * Converts every R row whose Moment equals momentId, passing t as the target bean to
     * BeanConvertor for each row. The result list is empty when no rows match.
     */
    private <T, R extends Model> List<T> parseToEntities(T t, Class<R> rClass, long momentId) {
        List<R> rList = new Select().from(rClass).where("Moment=?", momentId).execute();
        List<T> entities = new ArrayList<>();
        for (R r : rList) {
            BeanConvertor<Object, Object> beanConvertor = new BeanConvertor<>();

            T entity = beanConvertor.toAnotherBean(r, t);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Starts as false and becomes true only after save() returns, so a failure in conversion or
     * saving yields false.
     */
    public boolean saveMomentToDB(MomentRequestEntity momentRequestEntity) {
        boolean isSuccess = false;
        try {
            MomentModel momentModel = new MomentModel();
            BeanConvertor<Object, Object> beanConvertor = new BeanConvertor<Object, Object>();
            momentModel = beanConvertor.toAnotherBean(momentRequestEntity, momentModel);
            // A class_id of "-1" marks moments stored by this method, and the paged queries in
            // getClassMomentMoreCollection filter on that same value.
            momentModel.class_id = "-1";
            momentModel.save();
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    public boolean saveThumbupToDB(ThumbupRequestEntity thumbupRequestEntity) {
        // Starts as true and is set to false only in the catch, so any exception from the lookup,
        // conversion or save reports failure.
        boolean isSuccess = true;
        try {
            MomentModel moment = new Select().from(MomentModel.class).where("moment_id=?", thumbupRequestEntity.getMoment_id()).executeSingle();
            ThumbupModel thumbupModel = new ThumbupModel();
            BeanConvertor<Object, Object> beanConvertor = new BeanConvertor<Object, Object>();
            thumbupModel = beanConvertor.toAnotherBean(thumbupRequestEntity, thumbupModel);
            // Links the thumbup to the moment row found above; if no row matched, the link is
            // null.
            thumbupModel.momentModel = moment;
            thumbupModel.save();
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    public boolean saveCommentToDB(CommentRequestEntity commentRequestEntity) {
        boolean isSuccess = true;
        try {
            MomentModel moment = new Select().from(MomentModel.class).where("moment_id=?", commentRequestEntity.getMoment_id()).executeSingle();
            CommentModel commentModel = new CommentModel();
            BeanConvertor<Object, Object> beanConvertor = new BeanConvertor<Object, Object>();
            commentModel = beanConvertor.toAnotherBean(commentRequestEntity, commentModel);
            // Links the comment to the moment row, as in saveThumbupToDB.
            commentModel.momentModel = moment;
            commentModel.save();
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 取得本地缓存中的更多班牌信息
     * @param limit
     * @param minTime
     */
    @NonNull
    public ClassMomentCollection getClassMomentMoreCollection(int limit, String minTime, int label_type) {

        ClassMomentCollection classMomentCollection = new ClassMomentCollection();
        // A limit of 0 falls back to 10 rows.
        if (limit == 0) {
            limit = 10;
        }
        List<MomentModel> momentModelList = new ArrayList<>();

        // Picks one of four queries, newest first. A minTime of "-1" asks for the first page, and
        // any other value asks for rows older than minTime. For example, LABEL_TYPE_ALL with
        // minTime "-1" and limit 0 returns the 10 newest moments with no class_id filter.
        if(label_type == Constant.LABEL_TYPE_ALL) {
            if (minTime.equals("-1")) {
                momentModelList = new Select().from(MomentModel.class).limit(limit).orderBy("created_at desc").execute();
            } else {
                // Later pages also require class_id "-1", the value set by saveMomentToDB.
                momentModelList = new Select().from(MomentModel.class).where("created_at <? and class_id=?", minTime, "-1").limit(limit).orderBy("created_at desc").execute();
            }
        }else{
            if (minTime.equals("-1")) {
                // The first page of a specific label filters only on label_type.
                momentModelList = new Select().from(MomentModel.class).where("label_type=?"
                         ,label_type).limit(limit).orderBy("created_at desc").execute();
            } else {
                momentModelList = new Select().from(MomentModel.class).where("label_type=? and created_at <? and class_id=?"
                        , label_type, minTime, "-1").limit(limit).orderBy("created_at desc").execute();
            }
        }
        List<MomentEntity> momentEntityList = getMomentEntities(momentModelList);
        classMomentCollection.setMoments(momentEntityList);
        // These fixed status fields are always set this way, because this collection comes only
        // from the local cache.
        classMomentCollection.setError_code(0);
        classMomentCollection.setSource_form(1);
        classMomentCollection.setReturn_code(0);
        classMomentCollection.setError_msg("从本地取得数据");
        return classMomentCollection;
    }


    @NonNull
    private List<MomentEntity> getMomentEntities(List<MomentModel> momentModelList) {
        List<MomentEntity> momentEntityList = new ArrayList<>();
        for (MomentModel momentModelTmp : momentModelList) {
            long momentModelId = momentModelTmp.getId();
            MomentEntity momentEntityTmp = ModelMapToEntity.mapToMomentEntity(momentModelTmp);
            List<CommentModel> commentModels = new Select().from(CommentModel.class).where("Moment = ?"
                    , momentModelTmp.getId()).execute();
            List<GiftModel> giftModels = new Select().from(GiftModel.class).where("Moment = ?", momentModelTmp.getId()).execute();
            List<ThumbupModel> thumbupModels = new Select().from(ThumbupModel.class).where("Moment = ?", momentModelTmp.getId()).orderBy("created_at").execute();
            momentEntityTmp.setGifts(ModelMapToEntity.mapToGiftEntities(giftModels));
            momentEntityTmp.setComments(ModelMapToEntity.mapToCommentEntities(commentModels));
            momentEntityTmp.setThumbups(ModelMapToEntity.mapToThumbupEntities(thumbupModels));
            momentEntityList.add(momentEntityTmp);
        }
        return momentEntityList;
    }
}
