package com.hx.hbb.data.common.db;

import android.content.Context;

import com.activeandroid.ActiveAndroid;

/**
 * 数据库初始化: 每个登录用户一个数据库
 */
public class DBHelper {

    /**
     * Opens the database of this user; a database opened before (another login) is closed.
     */
    public static void initDB(String currentUserId, Context ctx) {
        ActiveAndroid.initialize(ctx, "hbb_principal_" + currentUserId + ".db");
    }
}
