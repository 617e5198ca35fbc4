/*
 * Performs password and avatar changes against the settings API as cold observables, so the
 * network work runs on subscribe. The password path serialises the request entity to JSON and
 * emits the response when its return code is not 1. The avatar path first uploads the image
 * through CommonRepoImpl, then posts the resulting remote URL with the user's role, school and id.
 * On success it writes the URL into the in-memory globals and the locally stored principal record.
 * Failures from either call go through ErrorParse.
 */
package com.hx.hbb.data.more.repository.impl;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.exception.CommonException;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.net.RestAdapterBuilder;
import com.hx.hbb.data.common.repository.impl.CommonRepoImpl;
import com.hx.hbb.data.common.responseentity.BaseResponse;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.common.utils.TypedJsonString;
import com.hx.hbb.data.more.net.SettingApi;
import com.hx.hbb.data.more.repository.SettingRepo;
import com.hx.hbb.data.more.requestentity.PwdRequestEntity;
import com.hx.hbb.data.more.responseentity.UpDatePwdResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class SettingRepoImpl implements SettingRepo {
    SettingApi  api;

    public SettingRepoImpl(){
        // Uses the plain rest adapter, unlike the JSON adapter in ContactBookApiClient.
        api = RestAdapterBuilder.restAdapter().create(SettingApi.class);
    }

    @Override
    public Observable<UpDatePwdResponse> updatePassword(final PwdRequestEntity pwdRequestEntity) {
        return Observable.create(new Observable.OnSubscribe<UpDatePwdResponse>(){

            @Override public void call(Subscriber<? super UpDatePwdResponse> subscriber) {
                String jsonStr = JsonParser.toJson(pwdRequestEntity);
                try {
                    UpDatePwdResponse pwdResponseEntity =  api.updatePassword(new TypedJsonString(jsonStr));
                    // Return code 1 marks failure here; any other code is treated as success and
                    // emitted.
                    if(pwdResponseEntity != null && pwdResponseEntity.getReturn_code()!=1){
                        subscriber.onNext(pwdResponseEntity);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new CommonException(pwdResponseEntity.getError_code(),pwdResponseEntity.getError_msg()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }


    @Override
    public Observable updateAvatar(final String photoPath) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                try {
                    //更新图片，得到url
                    CommonRepoImpl commonRepoImpl = new CommonRepoImpl();
                    // The upload happens before the avatar POST, so if the POST fails the image
                    // stays uploaded but the profile is not changed.
                    String  remoteImgPath = commonRepoImpl.updateImage(photoPath);

                    // The identity fields are read from GlobalConstants at subscribe time, not
                    // when the observable is created.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_role", GlobalConstants.client_role);
                    params.put("school_id", GlobalConstants.schoolId);
                    params.put("user_id", GlobalConstants.userId);
                    params.put("avatar", remoteImgPath);
                    String jsonInput = new Gson().toJson(params);
                   BaseResponse responseInfo = api.updatePhoto(new TypedJsonString(jsonInput));
                    // Here the return code is a string, and "1" means failure, matching the
                    // numeric 1 in updatePassword.
                    if (responseInfo.getReturn_code().equals("1"))
                        subscriber.onError(new Exception(responseInfo.getError_msg()));
                    else {
                        // Local state changes only when a principal entity is loaded in memory.
                        // Otherwise the response is still emitted, but no cached avatar changes.
                        if (GlobalConstants.principalEntity != null) {
                            GlobalConstants.principalEntity.setUser_avatar(remoteImgPath);
                            GlobalConstants.user_avatar = remoteImgPath;

                            updateUserAvatar(remoteImgPath);
                        }
                        subscriber.onNext(responseInfo);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorParse.parse(subscriber, e);
                }
            }
        });
    }

    /**
     * Patches the user_avatar key in the JSON stored in the current user's PrincipalModel row and
     * saves it. Errors are printed and swallowed, so the avatar call still succeeds.
     */
    private void updateUserAvatar(String avatar) {
        try {
            // executeSingle returns null when no row matches the user id, which skips the update.
            PrincipalModel pm = new Select().from(PrincipalModel.class).where("user_id=?", GlobalConstants.userId).executeSingle();
            if (pm != null) {
                String jsonStr = pm.data;
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonObject.put("user_avatar", avatar);
                pm.data = jsonObject.toString();
                pm.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
