package com.hx.hbb.data.classgroup.repository.impl;

import android.text.TextUtils;

import com.hx.hbb.data.classgroup.db.MomentDbHelper;
import com.hx.hbb.data.classgroup.mapper.ClassGroupDataMapper;
import com.hx.hbb.data.classgroup.net.ClassGroupApi;
import com.hx.hbb.data.classgroup.repository.ClassGroupRepository;
import com.hx.hbb.data.classgroup.requestentity.MomentParam;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadResponse;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.net.RestAdapterBuilder;
import com.hx.hbb.data.common.responseentity.BaseResponse;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.common.utils.TypedJsonString;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 班级圈
 */
public class ClassGroupRepositoryImpl implements ClassGroupRepository {
    private ClassGroupApi api;

    public ClassGroupRepositoryImpl() {
        // One API proxy is built per repository instance and reused by every request.
        api = RestAdapterBuilder.restJsonAdapter().create(ClassGroupApi.class);
    }

    @Override
    public Observable getClassGroupListN(final Map<String, String> params, final List<MomentEntity> uiOldDatas) {
        return Observable.create(new Observable.OnSubscribe<List<MomentEntity>>() {
            @Override
            public void call(Subscriber<? super List<MomentEntity>> subscriber) {
                // This writes into the caller's map, so "version", "ids" and "max_pos" stay in it
                // after the call.
                params.put("version", "1.1");
                if (uiOldDatas != null && uiOldDatas.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (MomentEntity momentEntity : uiOldDatas) {

                        if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                            continue;
                        }

                        if (momentEntity.getPos() == 0) {
                            continue;
                        }

                        // The limit is checked before adding, so at most 20 ids are sent; entries
                        // without a moment id or with pos 0 are skipped and never count toward it.
                        if (jsonArray.length() == 20) {
                            break;
                        }
                        jsonArray.put(momentEntity.getMoment_id());
                    }
                    // ids are sent only when old data exists; with no old data the request carries
                    // no ids key from this call.
                    params.put("ids", jsonArray.toString());
                }

                try {
                    // min_pos is read before the request because its absence marks a refresh and
                    // its presence marks a load-more; the mapper gets a different flag for each.
                    String minPos = params.get("min_pos");
                    if (minPos == null) {//如果minPos还不存在，则说明不是下啦加载
                        if (uiOldDatas != null && uiOldDatas.size() > 0) {
                            params.put("max_pos", getMaxPos(uiOldDatas));
                        }
                    }

                    // This is a blocking call and runs on whatever thread subscribes.
                    String res = api.getClassGroupList(params);

                    List<MomentEntity> momentEntities;
                    int label_type = 0;
                    String class_id = "0";
                    try {
                        // If label_type is missing or not a number, parseInt throws before
                        // class_id is read, so class_id stays "0" even when the map holds one.
                        label_type=Integer.parseInt(params.get("label_type"));
                        class_id = params.get("class_id");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (minPos == null) {//触发此条件，是刷新数据
                        momentEntities = new ClassGroupDataMapper(res, uiOldDatas, true,class_id,label_type).newMap();
                    } else {//触发此条件，是加载更多数据
                        momentEntities = new ClassGroupDataMapper(res, uiOldDatas, false,class_id,label_type).newMap();
                    }

                    subscriber.onNext(momentEntities);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }



    @Override
    public Observable getClassGroupListL(final Map<String, String> params,final long minTime) {
        return Observable.create(new Observable.OnSubscribe<List<MomentEntity>>() {
            @Override
            public void call(Subscriber<? super List<MomentEntity>> subscriber) {
                int count = 20;
                int label_type = 0;
                String class_id = "0";
                    try {
                        // Order matters here: a missing or bad count is read last, so it leaves
                        // only count at its default of 20.
                        class_id = params.get("class_id");
                        label_type=Integer.parseInt(params.get("label_type"));
                        count=Integer.parseInt(params.get("count"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                List<MomentEntity> momentEntities = MomentDbHelper.getClassGroupList(count,minTime,class_id,label_type);

                subscriber.onNext(momentEntities);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<MomentEntity>> getMoreClassGroupListLorN(final Map<String, String> params,final long minTime) {
        // Local cache first; fall back to the network if it is empty
        Observable local = getClassGroupListL(params,minTime);
        // The network path gets the same params map but no old data, so it adds no ids and no
        // max_pos. minTime applies only to the local query.
        Observable network = getClassGroupListN(params, null);

        // concat subscribes to the network source only after the local one completes. takeFirst
        // then emits the first non-null, non-empty list, so the network is called only when the
        // cache returns nothing. If both are empty, the result completes without emitting.
        return Observable.concat(local, network)
                .takeFirst(new Func1<List<MomentEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<MomentEntity> momentEntities) {
                        if(momentEntities != null && momentEntities.size() > 0){
                            return true;
                        }else {
                            return false;
                        }

                    }
                });
    }

    @Override
    public Observable updateNotificationStatus(final MomentParam param) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                try {
                    String jsonParams = JsonParser.toJson(param);
                    String res = api.updateNotificationStatus(new TypedJsonString(jsonParams));
                    BaseResponse commonResponse = JsonParser.parse(res, BaseResponse.class);
                    if (commonResponse != null && "0".equals(commonResponse.getReturn_code())) {
                        // The local read status is changed only after the server answers with
                        // return code "0".
                        MomentDbHelper.updateReadedStatus(param.getMoment_id());
                        subscriber.onNext(commonResponse);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception(commonResponse.getError_msg()));
                    }
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    @Override
    public Observable notificationAgain(final MomentParam param) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                try {
                    String jsonParams = JsonParser.toJson(param);
                    String res = api.notificationAgain(new TypedJsonString(jsonParams));
                    BaseResponse commonResponse = JsonParser.parse(res, BaseResponse.class);
                    if (commonResponse != null && "0".equals(commonResponse.getReturn_code())) {
                        subscriber.onNext(commonResponse);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception(commonResponse.getError_msg()));
                    }
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    @Override
    public Observable getReadedAndUnReadListNL(final String classId, final String momentId) {
        return Observable.create(new Observable.OnSubscribe<ReadedAndUnReadEntity>() {
            @Override
            public void call(Subscriber<? super ReadedAndUnReadEntity> subscriber) {
                try {
                    String res = api.getReadedAndUnReadList(classId,momentId);
                    ReadedAndUnReadResponse response = JsonParser.parse(res,ReadedAndUnReadResponse.class);
                    if(response != null && "0".equals(response.getReturn_code())){
                        // The raw response is cached before the entity is built, so the local path
                        // can rebuild the same entity later.
                        MomentDbHelper.saveReadedAndUnRead(momentId,res);
                        ReadedAndUnReadEntity entity = MomentDbHelper.getReadedAndUnReadStudents(classId,response);
                        subscriber.onNext(entity);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new Exception(response.getError_msg()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ReadedAndUnReadEntity>>() {
            @Override
            public Observable<? extends ReadedAndUnReadEntity> call(Throwable throwable) {
                return getReadedAndUnReadListL(classId,momentId);
            }
        });
    }

    @Override
    public Observable getReadedAndUnReadListL(String classId, final String momentId) {
        return Observable.create(new Observable.OnSubscribe<ReadedAndUnReadEntity>() {
            @Override
            public void call(Subscriber<? super ReadedAndUnReadEntity> subscriber) {
                // Reads the raw JSON stored by getReadedAndUnReadListNL and parses it the same way
                // the network path does.
                String jsonRes = MomentDbHelper.getReadedAndUnRead(momentId);
                ReadedAndUnReadResponse response = JsonParser.parse(jsonRes,ReadedAndUnReadResponse.class);
                ReadedAndUnReadEntity entity = MomentDbHelper.getReadedAndUnReadStudents(classId,response);
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns the pos of the first entry that has a moment id and a non-zero pos, so list order
     * decides the value, not the largest pos. For pos values [0, 35, 50] it returns "35". If no
     * entry qualifies, it returns "".
     */
    private String getMaxPos(List<MomentEntity> uiOldDatas) {
        String max_pos = "";
        for (MomentEntity momentEntity : uiOldDatas) {

            if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                continue;
            }

            if (momentEntity.getPos() == 0) {
                continue;
            }

            max_pos =  momentEntity.getPos() + "";
            break;
        }
        return max_pos;
    }
}
