/*
 * Callback for an avatar update: onSuccess, or onFail with the cause.
 */
package com.cmcc.hbb.android.phone.principal.setting;

public interface IUpdateAvatarView {
    void onSuccess();
    void onFail(Throwable t);
}
