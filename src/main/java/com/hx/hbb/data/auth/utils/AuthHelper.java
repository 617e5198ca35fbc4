/*
 * Restores a saved login session. If the last login is under 30 days old and both stored user ids
 * exist, it initialises the database, puts the token and ids back into GlobalConstants, and turns
 * the cached PrincipalModel row back into an AuthPrincipalEntity. loginOverdue provides the age
 * check, and logout removes the stored token and user id.
 */
package com.hx.hbb.data.auth.utils;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.hx.hbb.data.auth.model.PrincipalModel;
import com.hx.hbb.data.auth.responseentity.AuthPrincipalEntity;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.db.DBHelper;
import com.hx.hbb.data.common.utils.JsonParser;
import com.hx.hbb.data.common.utils.SpUtils;

public class AuthHelper {

    private static AuthHelper helper = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AuthHelper getInstance() {
        if (helper == null) {
            helper = new AuthHelper();
        }
        return helper;
    }

    private AuthHelper() {

    }

    /**
     * 加载本地的用户数据
     */
    public AuthPrincipalEntity loadLastPrincipal() {
        // Stays null when the session is overdue or an id is missing. It also stays null when the
        // caught exception occurs before parsing finishes.
        AuthPrincipalEntity principalEntity = null;
        if (!loginOverdue()) {
            String user_id = SpUtils.getInstance().getCurrentUserId();
            String userId = SpUtils.getInstance().getUserId();
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_id)) {
                return null;
            }
            // Initialised with user_id before the Select below reads the PrincipalModel table,
            // while the row itself is looked up by userId.
            DBHelper.initDB(user_id, GlobalConstants.context);
            GlobalConstants.access_token = SpUtils.getInstance().getAccessToken();
            GlobalConstants.current_user_id = user_id;
            try {
                PrincipalModel principalModel = new Select().from(PrincipalModel.class).where("user_id=?", userId).executeSingle();
                String info = principalModel.data;
                principalEntity = JsonParser.parse(info,AuthPrincipalEntity.class);
                GlobalConstants.userId = principalEntity.getUser_id();
                GlobalConstants.user_avatar = principalEntity.getUser_avatar();
                GlobalConstants.user_name = principalEntity.getUser_display_name();
                GlobalConstants.schoolId = SpUtils.getInstance().getCurrentSchoolId();
                GlobalConstants.schoolName = SpUtils.getInstance().getCurrentSchoolName();
                SpUtils.getInstance().getCurrentUserId();
                if (principalEntity.getSchools() != null && principalEntity.getSchools().size() > 0) {
                    // Only the first school becomes GlobalConstants.entity, while the school id
                    // and name come from SpUtils instead.
                    GlobalConstants.entity = principalEntity.getSchools().get(0);
                }
                GlobalConstants.principalEntity = principalEntity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return principalEntity;
    }

    public static boolean loginOverdue() {
        boolean overdue = false;
        long login_time = SpUtils.getInstance().getLastLoginTime();
        // A zero time means there is no recorded login, so it counts as overdue. For example, a
        // login 31 days ago gives 2678400000 ms, which is above the 2592000000 limit, so it is
        // also overdue.
        if (login_time == 0) {
            overdue = true;
        }
        long time_now = System.currentTimeMillis();
        long login_period = time_now - login_time;
        // 30 days in milliseconds
        if (login_period > 2592000000L) {
            overdue = true;
        }
        return overdue;
    }

    public static String getUserName(){
       return SpUtils.getInstance().getUserName();
    }

    public  void logout(){
        SpUtils spUtils = SpUtils.getInstance();
        spUtils.removeData("access_token");
        spUtils.removeData("current_user_id");
    }
}
