/*
 * Callback for a request answered with either a DataEntityResponse or a Throwable.
 */
package com.cmcc.hbb.android.phone.principal.work;

import com.hx.hbb.data.work.responseentity.DataEntityResponse;

public interface IVideoView {
    void onSuccess(DataEntityResponse dataEntity);

    void onFail(Throwable e);
}
