/*
 * Fetches video device data through GetVideoDeviceUseCase and passes the outcome to the given
 * IVideoView. A DataEntityResponse goes to onSuccess and a Throwable goes to onFail, and each is
 * logged at error level first.
 */
package com.cmcc.hbb.android.phone.principal.work.presenter;

import android.util.Log;

import com.cmcc.hbb.android.phone.principal.work.IVideoView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.work.interactors.GetVideoDeviceUseCase;
import com.hx.hbb.data.work.responseentity.DataEntityResponse;

public class VideoPresenter {
    /**
     * Every call builds a new use case. The subscriber captures the view, so the view receives
     * whichever callback fires.
     */
    public void getVideoDevices(final IVideoView iVideoView){
        GetVideoDeviceUseCase getVideoDeviceUseCase=new GetVideoDeviceUseCase();
        getVideoDeviceUseCase.execute(new FeedSubscriber<DataEntityResponse>(){
            @Override
            public void onSuccess(DataEntityResponse dataEntity) {
                Log.e("dataEntities",""+dataEntity);
                  iVideoView.onSuccess(dataEntity);
            }

            @Override
            public void onError(Throwable throwable) {
                  Log.e("throwable",""+throwable.getMessage());
                  iVideoView.onFail(throwable);
            }
        });
    }
}
