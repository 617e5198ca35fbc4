/*
 * Wraps the moment endpoints for callers. It builds the Retrofit interface once from the shared
 * JSON adapter. To load a list, it fills in paging and id parameters taken from the moments
 * already shown, then passes the raw response to ClassGroupMapper. getClassMomentList does this
 * lazily inside an Observable; getClassMomentListNoObservable does it inline and swallows errors.
 * Both write into the caller's params map, so the added keys stay there after the call.
 */
package com.hx.hbb.data.classgroup.net;

import android.text.TextUtils;

import com.hx.hbb.data.classgroup.mapper.ClassGroupMapper;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.Constant;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.net.RestAdapterBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit.mime.TypedInput;

import rx.Observable;
import rx.Subscriber;

public class ClassMomentApiClient {
    /**
     * Created once in the constructor and reused for every request.
     */
    private ClassMomentApi restApi;

    public ClassMomentApiClient() {
        restApi = RestAdapterBuilder.restJsonAdapter().create(ClassMomentApi.class);
    }

    public ClassMomentApi getRestApi() {
        return restApi;
    }

    /**
     * Nothing runs until subscription. Each subscription mutates params again, and a failure in
     * the request or the mapping reaches the subscriber through onError.
     */
    public Observable<ClassMomentCollection> getClassMomentList(final Map<String, String> params, final List<MomentEntity> uiOldDatas, final boolean isFilter) {
        return Observable.create(new Observable.OnSubscribe<ClassMomentCollection>() {
            @Override
            public void call(Subscriber<? super ClassMomentCollection> subscriber) {
                params.put("version", "1.1");
                // Sends up to 20 non-empty moment ids from uiOldDatas, in list order, as a JSON
                // array under ids; for example, entries with ids empty, m2 and m3 give
                // ["m2","m3"].
                if (uiOldDatas != null && uiOldDatas.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (MomentEntity momentEntity : uiOldDatas) {
                        if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                            continue;
                        }
                        // The length is checked before each put, so the array stops at 20 entries.
                        if (jsonArray.length() == 20) {
                            break;
                        }
                        jsonArray.put(momentEntity.getMoment_id());
                    }
                    //将 moments ID 按照json数组的格式 传递
                    params.put("ids", jsonArray.toString());
                }
                try {
                    ClassMomentCollection classMomentCollection;
                    String min_pos = params.get("min_pos");
                    // max_pos is added only when the caller gave no min_pos and is not filtering.
                    // It is the pos of the first entry that has a moment id; for example, entries
                    // (empty id) and (m2, pos 105) give max_pos 105.
                    if ((min_pos == null) && !isFilter) {//非过滤且没有 min_pos 时传递 max_pos
                        //计算 max_pos
                        if (uiOldDatas != null && uiOldDatas.size() > 0) {
                            //max_pos 取 uiOldDatas 中第一个 moment_id 不为空的元素的 pos
                            String max_pos = "";
                            for (MomentEntity momentEntity : uiOldDatas) {
                                if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                                    continue;
                                }
                                max_pos = "" + momentEntity.getPos();
                                break;
                            }
                            // If no entry has a moment id, max_pos is still put, as an empty
                            // string.
                            params.put("max_pos", max_pos);
                        }
                    }

                    String response = restApi.getClassMomentList(params);

                    // Stays 0 when label_type is missing or not numeric, because the resulting
                    // exception is caught and printed.
                    int label_type = 0;
                    try {
                        label_type = Integer.parseInt(params.get("label_type").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The four mapper calls differ only in two flags: whether label_type equals
                    // LABEL_TYPE_ALL, and whether min_pos was absent from the caller's params.
                    if (label_type == Constant.LABEL_TYPE_ALL) {
                        if (min_pos == null) {
                            classMomentCollection = new ClassGroupMapper(response, uiOldDatas, true, true, isFilter, label_type).newMap();
                        } else {
                            classMomentCollection = new ClassGroupMapper(response, uiOldDatas, true, false, isFilter, label_type).newMap();
                        }
                    } else {
                        if (min_pos == null) {
                            classMomentCollection = new ClassGroupMapper(response, uiOldDatas, false, true, isFilter, label_type).newMap();
                        } else {
                            classMomentCollection = new ClassGroupMapper(response, uiOldDatas, false, false, isFilter, label_type).newMap();
                        }
                    }

                    // Emits a single collection and then completes.
                    subscriber.onNext(classMomentCollection);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 删除一条班级圈
     *
     * @param userId
     * @param schoolId
     * @param momentId
     * @return
     */
    public String delClassMoment(String userId, String schoolId, String momentId) throws Exception {
        // Exceptions from the request propagate to the caller unchanged.
        return restApi.delClassMoment(userId, schoolId, momentId);
    }

    /**
     * 不带文件的时候，使用表单字段上传数据
     *
     * @param params
     * @return
     */
    public String addClassMoment(Map<String, String> params) throws Exception {
        return restApi.addClassMoment(params);
    }

    /**
     * 带文件的时候，使用 typeInput 上传数据
     *
     * @param entity
     * @return
     */
    public String addClassMoment(final TypedInput entity)
            throws Exception {
        return restApi.addClassMoment(entity);
    }

    /**
     * Synchronous counterpart of getClassMomentList with no isFilter flag: max_pos is added
     * whenever min_pos is missing, and ids is built afterwards with the same 20-id cap.
     */
    public List<MomentEntity> getClassMomentListNoObservable(Map<String, String> params, List<MomentEntity> uiOldDatas) {
        params.put("version", "1.1");
        List<MomentEntity> moments = new ArrayList<>();
        try {
            String min_pos = params.get("min_pos");
            if (min_pos == null) {
                //计算 max_pos
                if (uiOldDatas != null && uiOldDatas.size() > 0) {
                    String max_pos = "";
                    for (MomentEntity momentEntity : uiOldDatas) {
                        if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                            continue;
                        }
                        max_pos = "" + momentEntity.getPos();
                        break;
                    }
                    params.put("max_pos", max_pos);
                }
            }
            if (uiOldDatas != null && uiOldDatas.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (MomentEntity momentEntity : uiOldDatas) {
                    if (TextUtils.isEmpty(momentEntity.getMoment_id())) {
                        continue;
                    }
                    if (jsonArray.length() == 20) {
                        break;
                    }
                    jsonArray.put(momentEntity.getMoment_id());
                }
                params.put("ids", jsonArray.toString());
            }

            String response = restApi.getClassMomentList(params);
            moments = new ClassGroupMapper(response).stringToMometsEntity();

        } catch (Exception e) {
            // Any failure is printed and the empty list created above is returned, so callers
            // cannot tell an error from an empty result.
            e.printStackTrace();
        }

        return moments;
    }
}
