/*
 * Wraps the blocking video-URL call in an Observable, so the request runs on whichever thread
 * subscribes. A reply is passed on only when its code is "0" and its data is present. A missing
 * data part gives an EmptyException, any other code gives an Exception carrying the server's
 * message, and thrown errors go to ErrorParse.
 */
package com.hx.hbb.data.work.repository;

import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.net.RestAdapterBuilder;
import com.hx.hbb.data.work.net.VideoApi;
import com.hx.hbb.data.work.responseentity.DataEntityResponse;

import rx.Observable;
import rx.Subscriber;

public class VideoRepository {

    private VideoApi api;

    public VideoRepository() {
        // The API proxy is created once per repository from the shared rest adapter.
        api = RestAdapterBuilder.restAdapter().create(VideoApi.class);
    }

    public Observable<DataEntityResponse> getVideoUrl() {
        // Nothing is sent until something subscribes, and each subscription sends its own request.
        return Observable.create(new Observable.OnSubscribe<DataEntityResponse>() {
            @Override
            public void call(Subscriber<? super DataEntityResponse> subscriber) {
                try {
                    DataEntityResponse response = api.getVideoUrl();
                    // return_code "0" is success; the caller reads data.url without a check.
                    if ("0".equals(response.getReturn_code())) {
                        if (response.getData() == null) {
                            subscriber.onError(new EmptyException());
                        } else {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    } else {
                        subscriber.onError(new Exception(response.getError_msg()));
                    }
                } catch (Exception e) {
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }
}
