// Stands in for ActiveAndroid's From: builds and runs a select or delete; the SQL clauses keep their order whatever order the calls come in.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private String[] mArgs;
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Arguments are bound as text; SQLite's column affinity makes numeric comparisons work. */
    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mArgs[i] = args[i] == null ? null : args[i].toString();
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /** The matching models; for a Delete, deletes the matching rows and returns null. */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            TableInfo.of(mType).delete(mWhere, mArgs);
            return null;
        }
        return TableInfo.of(mType).select(mWhere, mArgs, mOrderBy, mLimit);
    }

    /** The first matching model, or null. */
    public <T extends Model> T executeSingle() {
        List<T> list = TableInfo.of(mType).select(mWhere, mArgs, mOrderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        return TableInfo.of(mType).count(mWhere, mArgs);
    }
}
