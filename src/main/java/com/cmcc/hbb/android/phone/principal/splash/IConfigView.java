/*
 * Callbacks that report fetched configuration data or a failed fetch.
 */
package com.cmcc.hbb.android.phone.principal.splash;

import com.hx.hbb.data.config.responseentity.ConfigDataEntity;

public interface IConfigView {
    void onGetConfigSuccess(ConfigDataEntity data);

    void onGetConfigFailed();
}
