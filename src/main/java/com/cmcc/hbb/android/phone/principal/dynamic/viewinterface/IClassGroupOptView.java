package com.cmcc.hbb.android.phone.principal.dynamic.viewinterface;

import com.hx.hbb.data.common.responseentity.PushMessageCollection;

/**
 * Shared callback for single operations such as delete, thumbs-up, resend and unread loading.
 */
public interface IClassGroupOptView {

    /**
     * Carries no data. Callers must know which operation they started.
     */
    void onSuccess();


     void onFail(Throwable e);
    void unreadMessageDataSucess(PushMessageCollection pushMessageCollection);
}
