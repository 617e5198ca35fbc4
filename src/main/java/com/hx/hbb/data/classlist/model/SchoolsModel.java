/*
 * ActiveAndroid table of schools; school_id is indexed and unique, so saving an existing id
 * replaces that row.
 */
package com.hx.hbb.data.classlist.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SchoolsModel")
public class SchoolsModel extends Model {

    @Column(index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String school_id;

    @Column
    public String school_name;
}
