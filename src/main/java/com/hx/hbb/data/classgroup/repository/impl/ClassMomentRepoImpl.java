/*
 * Implements the class moment repository on top of an API client, an ActiveAndroid-backed local
 * store and RxJava. Publishing goes through a stored ProcessingModel row: addOneClassMoment saves
 * the row and calls publish, which deletes it on success or raises its failed_count on failure.
 * getUnSendMoment, sendUnCompleteMoment and deleteUncompleteData then work on the rows left
 * behind. History reads try the cache before the server, and a single moment picks its source from
 * GET_DATA_MODE. Most work is wrapped in fromCallable or defer, so nothing runs until
 * subscription.
 */
package com.hx.hbb.data.classgroup.repository.impl;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.hx.hbb.data.classgroup.db.MomentDBHelperOperation;
import com.hx.hbb.data.classgroup.db.MomentDbHelper;
import com.hx.hbb.data.classgroup.mapper.ClassGroupMapper;
import com.hx.hbb.data.classgroup.mapper.ModelMapToEntity;
import com.hx.hbb.data.classgroup.model.CommentModel;
import com.hx.hbb.data.classgroup.model.GiftModel;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.model.ThumbupModel;
import com.hx.hbb.data.classgroup.net.ClassMomentApiClient;
import com.hx.hbb.data.classgroup.repository.ClassMomentRepo;
import com.hx.hbb.data.classgroup.requestentity.CommentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ResponseEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.model.ProcessingModel;
import com.hx.hbb.data.common.repository.impl.CommonRepoImpl;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.common.utils.TypedJsonString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 班级圈: moments from the server (ClassMomentApiClient) and the local cache. A moment being
 * published is first stored as a ProcessingModel row; the row's id is the unsent moment's _id,
 * by which it can be sent again or deleted.
 */
public class ClassMomentRepoImpl implements ClassMomentRepo {
    /**
     * One API client, made in the constructor, serves every request in this repository.
     */
    private ClassMomentApiClient apiClient;

    public ClassMomentRepoImpl() {
        apiClient = new ClassMomentApiClient();
    }

    @Override
    public Observable<String> addOneClassMoment(final MomentRequestEntity momentRequestEntity) {
        // The row save and the whole publish wait until subscription, and any exception thrown
        // inside reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // created_at orders the unsent moments, so it is set before the row is stored.
                if (TextUtils.isEmpty(momentRequestEntity.getCreated_at())) {
                    momentRequestEntity.setCreated_at(System.currentTimeMillis() + "");
                }
                // The row is saved before publish runs. If sending fails or is cut short,
                // getUnSendMoment still lists the moment.
                ProcessingModel processingModel = new ProcessingModel();
                processingModel.category_type = ProcessingModel.MOMENT;
                processingModel.operation_type = ProcessingModel.ADD_MOMENT;
                processingModel.params = JsonParser.toJson(momentRequestEntity);
                processingModel.save();
                return publish(processingModel);
            }
        });
    }

    /**
     * Uploads the images of a stored moment, then sends it: as a JSON body with images, as form
     * fields without. On success the row is deleted; on any failure its failed_count goes up and
     * the exception is thrown on.
     */
    private String publish(ProcessingModel processingModel) throws Exception {
        try {
            // Each attempt rebuilds the request from the stored params, so a retry starts again
            // from the original image list rather than from an earlier upload result.
            MomentRequestEntity entity = JsonParser.parse(processingModel.params, MomentRequestEntity.class);
            String response;
            // With at least one image, uploadImageList runs first and its result replaces the
            // image list in the JSON body. An upload failure lands in the catch below like any
            // other failure.
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                entity.setImages(new CommonRepoImpl().uploadImageList(entity.getImages()));
                response = apiClient.addClassMoment(new TypedJsonString(JsonParser.toJson(entity)));
            } else {
                // Without images, the request is flattened into string form fields, one per
                // top-level JSON key; nested values are sent as their JSON text through toString.
                JSONObject json = new JSONObject(JsonParser.toJson(entity));
                // created_at is marked NOT_TO_MAP: it stays on the device.
                json.remove("created_at");
                Map<String, String> fields = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, json.get(key).toString());
                }
                response = apiClient.addClassMoment(fields);
            }
            // A reply that parses but carries a return_code other than "0" becomes an exception
            // here, so the row is kept and counted as failed.
            checkReturnCode(new JSONObject(response));
            processingModel.delete();
            return response;
        } catch (Exception e) {
            // Any failure, whether from parsing, upload, network or return code, increments
            // failed_count and saves the row before rethrowing, so the count survives for
            // getUnSendMoment to report.
            processingModel.failed_count++;
            processingModel.save();
            throw e;
        }
    }

    /**
     * return_code is compared as text, and optString turns a numeric 0 into "0", so both the
     * number and the string pass. A missing code fails, with error_msg as the exception message.
     */
    private static void checkReturnCode(JSONObject json) throws Exception {
        if (!"0".equals(json.optString("return_code"))) {
            throw new Exception(json.optString("error_msg"));
        }
    }

    @Override
    public Observable<ClassMomentCollection> getClassMomentList(Map<String, String> map, List<MomentEntity> uiOldDatas, boolean isFilter) {
        return apiClient.getClassMomentList(map, uiOldDatas, isFilter);
    }

    /**
     * History page older than minTime from the local cache, or else from the server from minPos
     * on. EmptyException when neither has any.
     */
    @Override
    public Observable getOldClassMomentList(final Map<String, String> map, final long minPos, long minTime) {
        // minPos does not limit the cache page; only the server request below uses it.
        Observable<ClassMomentCollection> local = getClassMomentListFromNative(map, minPos, minTime);
        // defer adds min_pos to the caller's map, changing that map in place, only when the server
        // is actually asked, that is after the cache gave no usable page.
        Observable<ClassMomentCollection> network = Observable.defer(new Func0<Observable<ClassMomentCollection>>() {
            @Override
            public Observable<ClassMomentCollection> call() {
                map.put("min_pos", minPos + "");
                return apiClient.getClassMomentList(map, null, false);
            }
        });
        // concat subscribes to the server only if the cache completes without a page that has
        // moments, and takeFirst stops at the first such page. For example, a cache page with 0
        // moments falls through to the server. If the server page also has 0 moments, the stream
        // ends empty and switchIfEmpty turns that into EmptyException. An error from either source
        // is passed on unchanged.
        return Observable.concat(local, network).takeFirst(new Func1<ClassMomentCollection, Boolean>() {
            @Override
            public Boolean call(ClassMomentCollection collection) {
                return collection.getMoments() != null && collection.getMoments().size() > 0;
            }
        }).switchIfEmpty(Observable.<ClassMomentCollection>error(new EmptyException()));
    }

    /**
     * A page of the local cache: count moments (10 if not given) of the map's label_type older than
     * minTime, or the newest ones when minTime is -1.
     */
    @Override
    public Observable<ClassMomentCollection> getClassMomentListFromNative(final Map<String, String> map, long minPos, final long minTime) {
        return Observable.fromCallable(new Callable<ClassMomentCollection>() {
            @Override
            public ClassMomentCollection call() throws Exception {
                // count and label_type go through parseInt, so a missing or unparsable value
                // arrives as 0. minTime is passed as its decimal text, for example -1 as "-1".
                return new MomentDBHelperOperation().getClassMomentMoreCollection(
                        parseInt(map.get("count")), String.valueOf(minTime), parseInt(map.get("label_type")));
            }
        });
    }

    /**
     * Returns 0 instead of throwing for null or non-numeric text: "12" gives 12 and "abc" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Observable<JSONObject> delClassMoment(final String momentId) {
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                // The local copy is removed only when return_code is 0; a missing code counts as
                // -1 and keeps it. The reply is emitted either way, so callers must check it
                // themselves.
                JSONObject json = new JSONObject(apiClient.delClassMoment(GlobalConstants.userId, GlobalConstants.schoolId, momentId));
                if (json.optInt("return_code", -1) == 0) {
                    MomentDbHelper.deleteMomentDatas(momentId);
                }
                return json;
            }
        });
    }

    /**
     * Replaces, in uiOldDatas itself, the moments the server reports as updated. Emits whether any
     * was replaced.
     */
    @Override
    public Observable<Boolean> updateMoment(final Map<String, String> map, final List<MomentEntity> uiOldDatas) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean changed = false;
                // The API call runs synchronously inside the callable. Each returned moment
                // replaces the first old entry with the same moment_id, and an update with no
                // match is dropped. For example, old ids [a, b, c] with updates [b, x] replace
                // index 1 and return true. Each update's moment_id must be non-null, because
                // equals is called on it.
                for (MomentEntity update : apiClient.getClassMomentListNoObservable(map, uiOldDatas)) {
                    for (int i = 0; i < uiOldDatas.size(); i++) {
                        if (update.getMoment_id().equals(uiOldDatas.get(i).getMoment_id())) {
                            uiOldDatas.set(i, update);
                            changed = true;
                            break;
                        }
                    }
                }
                return changed;
            }
        });
    }

    /**
     * @param id the local id of the unsent moment
     */
    @Override
    public Observable deleteUncompleteData(final long id) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Deletes by primary key without checking the row's category or operation type,
                // and emits true even when no row had that id.
                new Delete().from(ProcessingModel.class).where("Id=?", id).execute();
                return true;
            }
        });
    }

    /**
     * The moments whose publishing has not finished, without moment_id, with _id = their local id
     * and their failed_count.
     */
    @Override
    public Observable<List<MomentEntity>> getUnSendMoment() {
        return Observable.fromCallable(new Callable<List<MomentEntity>>() {
            @Override
            public List<MomentEntity> call() throws Exception {
                List<ProcessingModel> models = new Select().from(ProcessingModel.class)
                        .where("category_type=? and operation_type=?", ProcessingModel.MOMENT, ProcessingModel.ADD_MOMENT).execute();
                List<MomentEntity> entities = new ArrayList<>();
                for (ProcessingModel model : models) {
                    // BeanConvertor copies the stored request's fields onto a new MomentEntity.
                    // The list keeps the order the query returns; no sort is applied.
                    MomentEntity entity = BeanConvertor.toAnotherBean(JsonParser.parse(model.params, MomentRequestEntity.class), new MomentEntity());
                    entity.set_id(model.getId());
                    entity.setFailed_count(model.failed_count);
                    entities.add(entity);
                }
                return entities;
            }
        });
    }

    /**
     * @param id the local id of the unsent moment
     */
    @Override
    public Observable<ResponseEntity> sendUnCompleteMoment(final long id) {
        return Observable.fromCallable(new Callable<ResponseEntity>() {
            @Override
            public ResponseEntity call() throws Exception {
                // A missing row, for example one already sent or deleted, ends in EmptyException
                // without any publish attempt.
                ProcessingModel processingModel = new Select().from(ProcessingModel.class).where("Id=?", id).executeSingle();
                if (processingModel == null) {
                    throw new EmptyException();
                }
                JSONObject json = new JSONObject(publish(processingModel));
                ResponseEntity responseEntity = new ResponseEntity();
                // return_code is set to 0 without reading it from the reply, because publish has
                // already thrown for any other code. error_code and error_msg fall back to
                // optInt's and optString's defaults when the reply lacks them.
                responseEntity.setReturn_code(0);
                responseEntity.setError_code(json.optInt("error_code"));
                responseEntity.setError_msg(json.optString("error_msg"));
                return responseEntity;
            }
        });
    }

    @Override
    public Observable addMomentGift(Map<String, String> extras) {
        // Gift, comment-list, comment-delete and thumbup-delete and thumbup-list methods here
        // complete at once with no item and no error.
        return Observable.empty();
    }

    @Override
    public Observable getMomentGiftList(String userId, String schoolId, String momentId) {
        return Observable.empty();
    }

    /**
     * On success the comment, with the comment_id the server gives it, is also kept locally. A reply
     * with another return_code is emitted as it is.
     */
    @Override
    public Observable<JSONObject> addMomentComment(final CommentRequestEntity commentRequestEntity) {
        return post(true, commentRequestEntity, new Action1<JSONObject>() {
            @Override
            public void call(JSONObject json) {
                // The server's comment_id is written onto the request before the local save, so
                // the stored comment carries it; a reply without one stores null.
                commentRequestEntity.setComment_id(json.optString("comment_id", null));
                new MomentDBHelperOperation().saveCommentToDB(commentRequestEntity);
            }
        });
    }

    /**
     * Sends entity as a comment, else as a thumbup, and hands a reply with return_code 0 to save.
     */
    private Observable<JSONObject> post(final boolean comment, final Object entity, final Action1<JSONObject> save) {
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                TypedJsonString body = new TypedJsonString(JsonParser.toJson(entity));
                JSONObject json = new JSONObject(comment ? apiClient.getRestApi().addClassMomentComment(body)
                        : apiClient.getRestApi().addClassMomentThumbup(body));
                // save runs inside the callable, so a subscriber only gets the reply after the
                // local write has finished. An exception thrown by save becomes onError.
                if (json.optInt("return_code", -1) == 0) {
                    save.call(json);
                }
                return json;
            }
        });
    }

    @Override
    public Observable getMomentComment(Map<String, String> map) {
        return Observable.empty();
    }

    @Override
    public Observable<JSONObject> delMomentComment(String comment_id) {
        return Observable.empty();
    }

    /**
     * On success the thumbup is also kept locally. A reply with another return_code is emitted as
     * it is.
     */
    @Override
    public Observable<JSONObject> addMomentThumbup(final ThumbupRequestEntity thumbupRequestEntity) {
        return post(false, thumbupRequestEntity, new Action1<JSONObject>() {
            @Override
            public void call(JSONObject json) {
                // thumbup_id from the reply, or null when absent, is set before the local save, as
                // for comments.
                thumbupRequestEntity.setThumbup_id(json.optString("thumbup_id", null));
                new MomentDBHelperOperation().saveThumbupToDB(thumbupRequestEntity);
            }
        });
    }

    @Override
    public Observable delMomentThumbup(String userId, String schoolId, String momentId, String thumpupId) {
        return Observable.empty();
    }

    @Override
    public Observable getMomentThumbupList(String userId, String schoolId, String momentId) {
        return Observable.empty();
    }

    /**
     * LOCAL reads the cache, NETWORK asks the server, PRIOR_NEWWORK asks the server and falls back
     * to the cache on failure.
     */
    @Override
    public Observable<MomentEntity> getOneClassMoment(final String userId, final String schoolId, final String momentId, GET_DATA_MODE mode) {
        // Both sources are cold. Only the source the mode picks runs, plus the cache after a
        // network error in the fallback mode.
        Observable<MomentEntity> local = Observable.fromCallable(new Callable<MomentEntity>() {
            @Override
            public MomentEntity call() throws Exception {
                return new MomentDBHelperOperation().getMomentEntity(momentId);
            }
        });
        Observable<MomentEntity> network = Observable.fromCallable(new Callable<MomentEntity>() {
            @Override
            public MomentEntity call() throws Exception {
                String res = apiClient.getRestApi().getOneClassMomentDetail(userId, schoolId, momentId);
                JSONObject json = new JSONObject(res);
                // Checked before any mapping, so a non-zero return_code raises an error; in the
                // fallback mode that error switches to the cache.
                checkReturnCode(json);
                JSONObject momentJson = json.getJSONObject("data");
                // The mapper gets the whole reply, and each sub-list is built from its own array
                // in data against the same MomentModel. A missing comments, thumbups or gifts
                // array makes getJSONArray throw.
                ClassGroupMapper mapper = new ClassGroupMapper(res);
                MomentModel momentModel = ClassGroupMapper.convertMomentModel(momentJson);
                MomentEntity momentEntity = ModelMapToEntity.mapToMomentEntity(momentModel);
                momentEntity.setComments(mapper.dealSubModel(CommentModel.class, momentJson.getJSONArray("comments"), momentModel));
                momentEntity.setThumbups(mapper.dealSubModel(ThumbupModel.class, momentJson.getJSONArray("thumbups"), momentModel));
                momentEntity.setGifts(mapper.dealSubModel(GiftModel.class, momentJson.getJSONArray("gifts"), momentModel));
                return momentEntity;
            }
        });
        // Any mode other than LOCAL or NETWORK takes the fallback branch. onErrorResumeNext
        // subscribes to the cache only after the network source fails.
        return mode == GET_DATA_MODE.LOCAL ? local
                : mode == GET_DATA_MODE.NETWORK ? network : network.onErrorResumeNext(local);
    }

    @Override
    public Observable addOneCollection(Map<String, String> extras) {
        // None of the three collection methods does any work; each completes with no items.
        return Observable.empty();
    }

    @Override
    public Observable getCollectionList(String userId, String schoolId) {
        return Observable.empty();
    }

    @Override
    public Observable delOneCollection(String userId, String school_id, String moment_id) {
        return Observable.empty();
    }
}
