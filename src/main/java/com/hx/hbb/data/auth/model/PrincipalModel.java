/*
 * ActiveAndroid table row that caches the logged-in principal as JSON in data. Because user_id is
 * unique with REPLACE, saving the same user_id again overwrites the earlier row.
 */
package com.hx.hbb.data.auth.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "PrincipalMode")
public class PrincipalModel extends Model {
    @Column(unique = true, index = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String user_id;                //(string): 当前登录用户的user id
    @Column
    public String data;                   //校领导信息
}
