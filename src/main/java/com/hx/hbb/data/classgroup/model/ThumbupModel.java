/*
 * Persists one thumbup on a moment as an ActiveAndroid row, linked to its parent moment.
 */
package com.hx.hbb.data.classgroup.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ThumbupModel")
public class ThumbupModel extends Model {
    @Column
    public String thumbup_id;
    /**
     * user_id and momentModel share unique group Group1, so a user has at most one thumbup row per
     * moment and saving another replaces it; thumbup_id itself is not unique.
     */
    @Column(onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = "Group1")
    public String user_id;
    @Column
    public String user_avatar;
    @Column
    public String user_display_name;
    @Column
    public long created_at;

    @Column(name = "Moment",
            onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE,
            onUniqueConflicts = Column.ConflictAction.REPLACE,
            uniqueGroups = "Group1")
    public MomentModel momentModel;

}
