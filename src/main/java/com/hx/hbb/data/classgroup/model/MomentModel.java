/*
 * Caches one class-group moment as an ActiveAndroid row, keyed by moment_id. Comment, gift and
 * thumbup rows point back to it through their Moment foreign key columns, so deleting a moment
 * also removes those rows.
 */
package com.hx.hbb.data.classgroup.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MomentModel")
public class MomentModel extends Model {

    /**
     * Unique and indexed, so saving a moment that was fetched again replaces the stored row rather
     * than duplicating it.
     */
    @Column(index = true, onUniqueConflict = Column.ConflictAction.REPLACE,
            unique = true)
    public String moment_id;
    @Column
    public String school_id;
    @Column
    public String class_id;
    @Column
    public String creator_id;
    @Column
    public String creator_avatar;
    @Column
    public String creator_display_name;
    @Column
    public int creator_role;
    @Column
    public long created_at;
    @Column
    public String content;
    @Column
    public String images;
    @Column
    public String video;
    @Column
    public int resource_type;
    @Column
    public String relation_obj;
    @Column
    public int label_type;
    @Column
    public long pos;
    @Column
    public int readers_count;
    @Column
    public int unreaders_count;
    @Column
    public String already_read;
    @Column
    public int already_thumbup;
    @Column
    public int already_sent_gift;
    @Column
    public int is_owner;

}
