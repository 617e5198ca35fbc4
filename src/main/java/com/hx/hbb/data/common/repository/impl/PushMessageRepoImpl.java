/*
 * Local-storage implementation of PushMessageRepo. Each method wraps one call on the
 * PushMeaageDBHelper singleton in Observable.create, so nothing touches the database until
 * subscription. The work runs on whichever scheduler the subscriber uses, and every new
 * subscription repeats it. Results reach the subscriber through onNext.
 */
package com.hx.hbb.data.common.repository.impl;

import com.google.gson.Gson;
import com.hx.hbb.data.common.db.PushMeaageDBHelper;
import com.hx.hbb.data.common.mapper.PushMessagerMapper;
import com.hx.hbb.data.common.model.PushMessageModel;
import com.hx.hbb.data.common.repository.PushMessageRepo;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;
import com.hx.hbb.data.common.responseentity.PushMessageEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PushMessageRepoImpl implements PushMessageRepo {
    @Override
    public Observable getUnreadedMessage(final int serviceType) {
        // The Observable is declared raw, but subscribers receive a PushMessageCollection, or
        // onError if the helper throws.
        return Observable.create(new Observable.OnSubscribe<PushMessageCollection>() {
            @Override
            public void call(Subscriber<? super PushMessageCollection> subscriber) {

                try {
                    // serviceType is passed straight to the helper as its filter.
                    PushMessageCollection unreadPushMessageCollection = PushMeaageDBHelper.getInstance().getUnreadedMommentPushMessage(serviceType);
                    subscriber.onNext(unreadPushMessageCollection);

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }

        });
    }

    @Override
    public Observable<PushMessageEntity> savePushMessage(final String json) {
        return Observable.create(new Observable.OnSubscribe<PushMessageEntity>() {
            @Override
            public void call(Subscriber<? super PushMessageEntity> subscriber) {

                Gson gson = new Gson();
                // The JSON is parsed into the storage model first, and that same model is both
                // saved and mapped to the emitted entity.
                PushMessageModel model = gson.fromJson(json, PushMessageModel.class);

                // The helper's save method takes a list, so the single message is wrapped in a
                // one-element list.
                List<PushMessageModel> models = new ArrayList<>();
                models.add(model);

                PushMeaageDBHelper.getInstance().savePushMessage(models);

                // This is emitted only after the save call returns, so subscribers receive a
                // message that has already been written.
                PushMessageEntity pushMessageEntity = PushMessagerMapper.modelToEntity(model);
                subscriber.onNext(pushMessageEntity);

            }
        });
    }

    @Override
    public Observable<Boolean> clearAllPushMessage() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // Emits the status the helper returns.
                Boolean state = PushMeaageDBHelper.getInstance().clearAllPushMessage();
                subscriber.onNext(state);
            }
        });
    }

    @Override
    public Observable<Boolean> setClassMomentMessageReaded(final String modelType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // The emitted true does not come from the helper; it is sent whenever the helper
                // call returns without throwing.
                PushMeaageDBHelper.getInstance().setClassMomentMessageReaded(modelType);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteMsgById(final String msgId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // Emits the helper's result and then completes, so a subscriber gets exactly one
                // item.
                boolean isSuccess = PushMeaageDBHelper.getInstance().deleteMsgById(msgId);
                subscriber.onNext(isSuccess);
                subscriber.onCompleted();
            }
        });
    }

}
