/*
 * Persists one comment on a moment as an ActiveAndroid table row, linked to its parent MomentModel
 * through a foreign key so that the row follows that moment's deletes and updates.
 */
package com.hx.hbb.data.classgroup.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CommentModel")
public class CommentModel extends Model {
    /**
     * Unique and indexed, so saving a comment whose comment_id is already stored replaces the old
     * row instead of adding a duplicate.
     */
    @Column(index = true, onUniqueConflict = Column.ConflictAction.REPLACE,
            unique = true)
    public String comment_id;
    @Column
    public String content;
    @Column
    public long created_at;
    @Column
    public String reply_to_user_id;
    @Column
    public String reply_to_user_avatar;
    @Column
    public String reply_to_user_display_name;
    @Column
    public String user_id;
    @Column
    public String user_avatar;
    @Column
    public String user_display_name;

    /**
     * Kept in a column named Moment; deleting the parent moment also removes its comments.
     */
    @Column(name = "Moment",
            onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE)
    public MomentModel momentModel;
}
