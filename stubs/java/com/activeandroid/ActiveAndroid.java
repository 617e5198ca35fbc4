// Stands in for ActiveAndroid's entry point: opens the SQLite database the models are stored in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteDatabase sDatabase;
    /** Model classes whose table exists in sDatabase. */
    private static final Set<Class<?>> sCreated = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens (or creates) the database file databaseName, closing any database opened before.
     * A model's table and indexes are created on its first use.
     */
    public static synchronized void initialize(Context context, String databaseName) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sCreated.clear();
        sDatabase = context.getApplicationContext().openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        sDatabase.setForeignKeyConstraintsEnabled(true);
    }

    static synchronized SQLiteDatabase getDatabase(TableInfo table) {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        create(table);
        return sDatabase;
    }

    private static void create(TableInfo table) {
        if (!sCreated.add(table.type)) {
            return;
        }
        // A referenced table must exist before rows can point at it.
        for (Class<? extends Model> referenced : table.references()) {
            create(TableInfo.of(referenced));
        }
        for (String sql : table.createSql()) {
            sDatabase.execSQL(sql);
        }
    }
}
