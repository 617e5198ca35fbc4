// Stands in for ActiveAndroid's Model: one row of the table described by its subclass's @Table and @Column fields.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /** Row id (column Id); null until saved. Transient so Gson leaves it out. */
    private transient Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row when it has no id yet, else updates it. Returns the id, -1 if the insert failed. */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        if (mId == null) {
            long id = db.insert(table.name, null, table.toValues(this));
            mId = id == -1 ? null : id;
            return id;
        }
        db.update(table.name, table.toValues(this), "Id=?", new String[]{mId.toString()});
        return mId;
    }

    public final void delete() {
        TableInfo.of(getClass()).delete("Id=?", new String[]{String.valueOf(mId)});
        mId = null;
    }
}
