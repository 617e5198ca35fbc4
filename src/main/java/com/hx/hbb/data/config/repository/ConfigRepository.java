/*
 * Fetches the config through ConfigApi, parses it with JsonParser and emits one ConfigDataEntity
 * through an RxJava Observable. The HTTP call and the parse both run inside OnSubscribe, so
 * nothing happens until subscription, and the work runs on the subscribing thread. ConfigUseCase
 * is what supplies this observable.
 */
package com.hx.hbb.data.config.repository;

import com.hx.hbb.data.common.exception.EmptyException;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.net.RestAdapterBuilder;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.config.net.ConfigApi;
import com.hx.hbb.data.config.responseentity.ConfigDataEntity;
import com.hx.hbb.data.config.responseentity.ConfigResponseEntity;

import rx.Observable;
import rx.Subscriber;

public class ConfigRepository {

    private ConfigApi api;

    public ConfigRepository() {
        // Builds its own ConfigApi from restJsonAdapter, not the restAdapter used by
        // ConfigApiClient.
        api = RestAdapterBuilder.restJsonAdapter().create(ConfigApi.class);
    }

    public Observable<ConfigDataEntity> getConfigInfo() {
        return Observable.create(new Observable.OnSubscribe<ConfigDataEntity>() {
            @Override
            public void call(Subscriber<? super ConfigDataEntity> sub) {
                try {
                    String responseData = api.getConfigInfo();
                    ConfigResponseEntity responseEntity = JsonParser.parse(responseData, ConfigResponseEntity.class);
                    // A null parse result or a missing data field is reported as EmptyException
                    // before error_code is checked.
                    if (null == responseEntity || null == responseEntity.getData()) {
                        sub.onError(new EmptyException());
                    } else {
                        // Only error_code "0" counts as success: the data is emitted once and then
                        // completed. Any other code, including null, ends with a plain Exception.
                        if ("0".equals(responseEntity.getError_code())) {
                            sub.onNext(responseEntity.getData());
                            sub.onCompleted();
                        } else {
                            sub.onError(new Exception());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the request, the parse or the subscriber's onNext are
                    // handed, together with the subscriber, to ErrorParse.
                    ErrorParse.parse(sub, e);
                }
            }
        });
    }

}
