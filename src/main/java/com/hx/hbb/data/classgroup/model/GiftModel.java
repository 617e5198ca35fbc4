/*
 * Persists one gift sent on a moment as an ActiveAndroid row, keyed by gift_id and linked to its
 * parent moment.
 */
package com.hx.hbb.data.classgroup.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "GiftModel")
public class GiftModel extends Model {
    /**
     * Saving a gift with a gift_id that is already stored replaces that row.
     */
    @Column(index = true, onUniqueConflict = Column.ConflictAction.REPLACE,
            unique = true)
    public String gift_id;
    @Column
    public String gift_type;
    @Column
    public String user_id;
    @Column
    public String user_avatar;
    @Column
    public String user_display_name;
    @Column
    public long created_at;

    /**
     * Deleting or updating the parent moment cascades to this row.
     */
    @Column(name = "Moment",
            onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE)
    public MomentModel momentModel;

}
