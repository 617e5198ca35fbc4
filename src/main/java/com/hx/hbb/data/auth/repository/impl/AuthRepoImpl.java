/*
 * Performs login as a cold observable. On subscription it calls the login endpoint; on return code
 * "0" it stores the token and user id, sets up the database, fetches leader info, converts and
 * persists it as an AuthPrincipalEntity, and records the first school. It then emits that entity
 * and completes. Error codes 10100001 to 10100007 become a LoginException, other error replies
 * become a plain Exception, and thrown exceptions go through ErrorParse.
 */
package com.hx.hbb.data.auth.repository.impl;

import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.auth.net.AuthApiClient;
import com.hx.hbb.data.auth.repository.AuthRepo;
import com.hx.hbb.data.auth.requestentity.LoginParam;
import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;
import com.hx.hbb.data.auth.responseentity.LeaderInfoResponse;
import com.hx.hbb.data.auth.responseentity.LoginResponse;
import com.hx.hbb.data.auth.responseentity.SchoolEntity;
import com.hx.hbb.data.classgroup.transformer.convertor.BeanConvertor;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.db.DBHelper;
import com.hx.hbb.data.common.exception.ErrorParse;
import com.hx.hbb.data.common.exception.LoginException;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.common.utils.SpUtils;

import rx.Observable;
import rx.Subscriber;

public class AuthRepoImpl implements AuthRepo{
    AuthApiClient authApiClient=new AuthApiClient();

    @Override
    public Observable<AuthPrincipalEntity> login(final LoginParam loginParam) {
        return Observable.create(new Observable.OnSubscribe<AuthPrincipalEntity>() {
            @Override
            public void call(Subscriber<? super AuthPrincipalEntity> subscriber) {
                // The work runs synchronously on the subscribing thread, so the login and
                // leader-info requests happen one after the other.
                try {
                    LoginResponse response=authApiClient.login(loginParam);
                    // Success needs a non-null response whose return code is exactly the string
                    // "0".
                    if(response!=null&&"0".equals(response.getReturn_code())){
                        //登陆成功,保存登陆参数到本地
                        GlobalConstants.access_token = response.getAccess_token();
                        GlobalConstants.current_user_id = response.getCurrent_user_id();
                        SpUtils.getInstance().setAuthInfo(GlobalConstants.access_token, GlobalConstants.current_user_id, loginParam.getUsername(), System.currentTimeMillis());
                        // The database is initialised with the new user id before savePrincipal
                        // writes its row below.
                        DBHelper.initDB(GlobalConstants.current_user_id, GlobalConstants.context);
                        //获取用户信息
                        LeaderInfoResponse principal = authApiClient.getLeadersInfo();
                        LeaderInfoResponse.LeaderInfoData data = principal.getData();
                        AuthPrincipalEntity authPrincipalEntity=new AuthPrincipalEntity();
                        BeanConvertor convertor=new BeanConvertor();
                        AuthPrincipalEntity authPrincipal= convertor.toAnotherBean(data,authPrincipalEntity);
                        savePrincipal(authPrincipal);
                        // Two ids are stored: current_user_id from the login reply via
                        // setAuthInfo, and the leader data's user id via setUserId. AuthHelper
                        // reads both back.
                        SpUtils.getInstance().setUserId(data.getUser_id());
                        GlobalConstants.userId = data.getUser_id();
                        GlobalConstants.user_name = data.getUser_display_name();
                        GlobalConstants.user_avatar = data.getUser_avatar();
                        //保存校信息
                        if (authPrincipal.getSchools()!=null&&authPrincipal.getSchools().size()>0){
                            SchoolEntity schoolEntity = authPrincipal.getSchools().get(0);
                            SpUtils.getInstance().setCurrentSchoolId(schoolEntity.getSchool_id());
                            SpUtils.getInstance().setCurrentSchoolName(schoolEntity.getSchool_name());
                            GlobalConstants.schoolId = schoolEntity.getSchool_id();
                            GlobalConstants.schoolName = schoolEntity.getSchool_name();
                        }
                        subscriber.onNext(authPrincipal);
                        subscriber.onCompleted();
                    }
                    else{
                        try {
                            // A non-numeric error code makes parseInt throw, and the empty catch
                            // then falls through to the plain Exception. For example, 10100003
                            // yields a LoginException, while 10100008 yields a plain Exception.
                            int errorCode = Integer.parseInt(response.getError_code());
                            if (checkoutIsLoginError(errorCode)) {
                                subscriber.onError(new LoginException(response.getError_msg()));
                                return;
                            }
                        } catch (Exception e) {
                        }
                        subscriber.onError(new Exception(response.getError_msg()));
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    ErrorParse.parse(subscriber, ex);
                }
            }
        });
    }

    /**
     * Keeps the entity in GlobalConstants and saves it as JSON under its user id. The unique
     * column replaces any earlier row for that user.
     */
    private void savePrincipal(AuthPrincipalEntity principalEntity) {
        GlobalConstants.principalEntity = principalEntity;
        PrincipalModel model = new PrincipalModel();
        model.user_id = principalEntity.getUser_id();
        model.data = JsonParser.toJson(principalEntity);
        model.save();
    }
    /**
     * Inclusive range covering the seven login-failure codes.
     */
    private boolean checkoutIsLoginError(int error_code) {
        if (error_code >= 10100001 && error_code <= 10100007) {
            return true;
        }
        return false;
    }
}
