package com.cmcc.hbb.android.phone.principal.dynamic.presenter;

import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupOptView;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupReadView;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupUnReadView;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupView;
import com.hx.hbb.data.classgroup.interactors.AddThumbupUseCase;
import com.hx.hbb.data.classgroup.interactors.ClassGroupListUseCase;
import com.hx.hbb.data.classgroup.interactors.DelClassMomentUseCase;
import com.hx.hbb.data.classgroup.interactors.DeletePublishErrorData;
import com.hx.hbb.data.classgroup.interactors.GetLocalMomentUseCase;
import com.hx.hbb.data.classgroup.interactors.ReadedAndUnReadUseCase;
import com.hx.hbb.data.classgroup.interactors.ResendMomentUseCase;
import com.hx.hbb.data.classgroup.interactors.UpdateMomentContenUseCase;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadEntity;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.interactors.DissmisClassmomentUseCase;
import com.hx.hbb.data.common.interactors.QueryPushMessageUseCase;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Presenter for the class group moment feed. It holds no state: each call builds a new use case
 * and reports results to the view passed in.
 */
public class ClassGroupPresenter {

    public ClassGroupPresenter() {
    }

    /**
     * 获取班级群 消息列表 本地 网络
     * @param classId
     * @param labelType
     * @param iClassGroupView
     */
    public void getClassGroupListLN(final String classId, final String labelType, final IClassGroupView iClassGroupView) {
        // Page size here is "20" and must match the count passed on to getClassGroupListN, so the
        // network request covers the same window as the local data.
        Map<String,String> params = new HashMap<>();
        params.put("class_id",classId);
        params.put("label_type",labelType);
        params.put("count", "20");

        ClassGroupListUseCase useCase = new ClassGroupListUseCase(params);
        useCase.execute(new FeedSubscriber<List<MomentEntity>>(){
            @Override
            public void onNext(List<MomentEntity> data) {
                // Local data is shown first. The network request starts only after it, and once
                // for each local emission.
                iClassGroupView.onLocalDataSuccess(data);
                // The local list is passed as uiOldDatas so the use case can compare network
                // results against what is already on screen.
                getClassGroupListN(classId, "20", labelType, data, iClassGroupView);
            }
        });
    }

    /**
     * 获取数据
     * @param classId
     * @param count
     * @param labelType
     * @param uiOldDatas
     */
    public void getClassGroupListN(String classId, String count,String labelType,final List<MomentEntity> uiOldDatas, final IClassGroupView iClassGroupView) {

        Map<String,String> params = new HashMap<>();
        params.put("class_id",classId);
        params.put("label_type",labelType);
        params.put("count", count);

        // Only this constructor takes uiOldDatas. The load-more and plain local paths use other
        // overloads.
        ClassGroupListUseCase useCase = new ClassGroupListUseCase(params, uiOldDatas);
        useCase.execute(new FeedSubscriber<List<MomentEntity>>(){
            @Override
            public void onSuccess(List<MomentEntity> data) {
                iClassGroupView.onNetworkDataSuccess(data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                iClassGroupView.onFail(throwable);
            }
        });
    }

    /**
     * 请求更多数据
     * @param classId
     * @param labelType
     * @param minPos
     * @param minTime
     * @param iClassGroupView
     */
    public void getMoreClassGroupListLorN(final String classId, final String labelType, final long minPos, final long minTime, final IClassGroupView iClassGroupView) {
        // Load-more pages are 10 items, while the first page is 20.
        Map<String,String> params = new HashMap<>();
        // minPos is sent as its decimal string, e.g. 1234 becomes "1234".
        params.put("min_pos", minPos+"");
        params.put("class_id", classId);
        params.put("label_type", labelType);
        params.put("count", "10");

        ClassGroupListUseCase useCase = new ClassGroupListUseCase(params, minTime);
        useCase.execute(new FeedSubscriber<List<MomentEntity>>(){
            @Override
            public void onCompleted() {
                iClassGroupView.onNoMoreData();
            }

            @Override
            public void onFailed(Throwable throwable) {
                iClassGroupView.onFail(throwable);
            }

            @Override
            public void onSuccess(List<MomentEntity> data) {
                iClassGroupView.onLoadMoreSuccess(data);
            }
        });
    }

    /**
     * 获取已读列表
     * @param classId
     * @param momentId
     */
    public void getReadedListNL(String classId, String momentId, final IClassGroupReadView iView) {
        // Both the read and unread queries use type 4. Each view takes only its own list from the
        // shared ReadedAndUnReadEntity.
        int type = 4;
        ReadedAndUnReadUseCase useCase = new ReadedAndUnReadUseCase(type, classId, momentId);
        useCase.execute(new FeedSubscriber<ReadedAndUnReadEntity>(){
            @Override
            public void onNext(ReadedAndUnReadEntity data) {
                super.onNext(data);
                // Only the readers list is passed on. The unreaders list in the same entity is
                // ignored here.
                iView.onReaderSuccess(data.readers);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                iView.onReaderFail(throwable);
            }
        });
    }


    /**
     * 获取未读列表
     * @param classId
     * @param momentId
     */
    public void getUnReadedListNL(String classId, String momentId, final IClassGroupUnReadView iView) {
        int type = 4;

        ReadedAndUnReadUseCase useCase = new ReadedAndUnReadUseCase(type, classId, momentId);
        useCase.execute(new FeedSubscriber<ReadedAndUnReadEntity>(){
            @Override
            public void onNext(ReadedAndUnReadEntity data) {
                super.onNext(data);
                // Only the unreaders list is passed on.
                iView.onUnReaderSuccess(data.unreaders);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                iView.onUnReaderFail(throwable);
            }
        });
    }

    /**
     * 读取本地缓存的消息列表
     */
    public void getDataLocal(final String class_id, final String label_type, final IClassGroupView iClassGroupView){
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("label_type", label_type);

        GetLocalMomentUseCase getLocalMomentUseCase = new GetLocalMomentUseCase(param, -1L, -1L);
        getLocalMomentUseCase.execute(new FeedSubscriber<ClassMomentCollection>(){
            @Override
            public void onNext(ClassMomentCollection collection) {
                // A non-zero return code reports nothing to the view, neither success nor failure.
                if(collection.getReturn_code() == 0){
                    List<MomentEntity> momentEntities = collection.getMoments();
                    // A null or empty local list is reported through onFail, so onLocalDataSuccess
                    // never receives an empty list from this path.
                    if(null != momentEntities && momentEntities.size() != 0){
                        iClassGroupView.onLocalDataSuccess(collection.getMoments());
                    }else{
                        iClassGroupView.onFail(new Exception("没有更多数据"));
                    }
                }
            }
        });

    }

    /**
     * 删除班级群历史推送消息
     * @param moment_id
     * @param iClassGroupOptView
     */
    public void deleteClassGroup(String moment_id, final IClassGroupOptView iClassGroupOptView) {
        DelClassMomentUseCase delClassMomentUseCase = new DelClassMomentUseCase(moment_id);
        delClassMomentUseCase.execute(new FeedSubscriber<JSONObject>(){
            @Override
            public void onFailed(Throwable throwable) {
                iClassGroupOptView.onFail(throwable);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onSuccess(JSONObject o) {
                try {
                    // getInt throws JSONException if "return_code" is missing or not numeric. That
                    // case is reported as a failure, the same as a non-zero code.
                    int return_code = o.getInt("return_code");
                    if(return_code == 0){
                        iClassGroupOptView.onSuccess();
                    }else{
                        iClassGroupOptView.onFail(new Exception("操作失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iClassGroupOptView.onFail(new Exception("操作失败"));
                }
            }
        });
    }

    /**
     * 添加点赞
     * @param moment_id
     * @param iClassGroupOptView
     */
    public void addThumbup(String moment_id, final IClassGroupOptView iClassGroupOptView) {
        ThumbupRequestEntity entity = new ThumbupRequestEntity();
        entity.setMoment_id(moment_id);
        // The display name and avatar are read from GlobalConstants when the call is made, so they
        // reflect the current user at that moment.
        entity.setUser_display_name(GlobalConstants.user_name);
        entity.setUser_avatar(GlobalConstants.user_avatar);

        AddThumbupUseCase addThumbupUseCase = new AddThumbupUseCase(entity);
        addThumbupUseCase.execute(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iClassGroupOptView.onFail(e);
            }

            @Override
            public void onNext(JSONObject o) {
                try {
                    int return_code = o.getInt("return_code");
                    // Only return_code 0 counts as success. Any other code, or a parse error, goes
                    // to onFail with a generic exception.
                    if(return_code == 0){
                        iClassGroupOptView.onSuccess();
                    }else{
                        iClassGroupOptView.onFail(new Exception("操作失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iClassGroupOptView.onFail(new Exception("操作失败"));
                }
            }
        });

    }

    /**
     * 加载未读消息
     */
    public void loadUnreadMessage(final IClassGroupOptView iClassGroupOptView) {
        QueryPushMessageUseCase queryPushMessageUseCase = new QueryPushMessageUseCase(1);
        queryPushMessageUseCase.execute(new Subscriber<PushMessageCollection>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iClassGroupOptView.onFail(e);
            }

            @Override
            public void onNext(PushMessageCollection o) {
                // The whole collection is passed through unfiltered.
                iClassGroupOptView.unreadMessageDataSucess(o);
            }
        });

    }

    /**
     * 标记信息已读
     * @param type
     * @param iClassGroupView
     */
    public void setClassmomentMessageReaded(String type, final IClassGroupOptView iClassGroupView) {
        DissmisClassmomentUseCase mDissmisClassmomentUseCase = new DissmisClassmomentUseCase(type);

        mDissmisClassmomentUseCase.execute(new FeedSubscriber() {

            // A failure to mark as read is not reported to the view.
            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onSuccess(Object o) {
                // After a successful mark-read, the unread messages are reloaded so the view
                // receives the updated collection through unreadMessageDataSucess.
                loadUnreadMessage(iClassGroupView);
            }
        });

    }

    /**
     * 重新发送失败推送
     */
    public void resendMomemt(long momentPkId,final int position,final IClassGroupOptView callback) {

            new ResendMomentUseCase(momentPkId).execute(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.onFail(e);
                }

                @Override
                public void onNext(Object o) {
                    // Any emitted value counts as success. The payload is not inspected for a
                    // return code.
                    callback.onSuccess();
                }
            });

    }

    /**
     * 删除数据
     * @param moment_id
     * @param iClassGroupOptView
     */
    public void delUncompleteData(long moment_id,final IClassGroupOptView iClassGroupOptView) {

        final DeletePublishErrorData deletePublishErrorData = new DeletePublishErrorData(moment_id);

        deletePublishErrorData.execute(new FeedSubscriber() {
            @Override
            public void onFailed(Throwable throwable) {
                // The callback may be null. Results are then dropped without error.
                if(iClassGroupOptView != null){
                    iClassGroupOptView.onFail(throwable);
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onSuccess(Object o) {
                if(iClassGroupOptView != null){
                    iClassGroupOptView.onSuccess();
                }
            }
        });
    }

    /**
     * 更新消息body 内容的时候
     * @param class_id
     * @param count
     * @param label_type
     * @param uiOldDatas
     */
    public void updateMomentContent(final String class_id, final String count, final String label_type, List<MomentEntity> uiOldDatas, boolean isFilter, final IClassGroupView iClassGroupView){
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("label_type", label_type);
        param.put("count", count);

        UpdateMomentContenUseCase updateMomentContenUseCase = new UpdateMomentContenUseCase();
        // Parameters are set on the use case before execute. isFilter is passed through unchanged.
        updateMomentContenUseCase.setParamData(param, uiOldDatas, isFilter);
        updateMomentContenUseCase.execute(new FeedSubscriber<Boolean>(){

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onSuccess(Boolean updated) {
                // Only a true result reaches the view. A false result, an empty result or a
                // failure all stay silent.
                if(updated) {
                    iClassGroupView.onUpdateSuccess();
                }
            }
        });
    }

}
