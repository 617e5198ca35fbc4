/*
 * Caches a moment's read and unread receipt data as text in jsonData, with one row per moment_id;
 * saving again for the same moment replaces the row.
 */
package com.hx.hbb.data.classgroup.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ReadedAnUnReadModel")
public class ReadedAnUnReadModel extends Model {
    @Column(index = true, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String moment_id;
    @Column
    public String jsonData;
}
